/*
 * Click handler for the customer-service screen: action 0 closes the activity, and any other
 * action sends the current text of etInput through sendMessage.
 */
package app.ui.search;

import android.view.View;
import android.widget.EditText;

import com.mivotix.solrorel.ui.info.CustomerServiceActivity;

public final class CustomerServiceClickListener implements View.OnClickListener {
    public final int action;
    public final CustomerServiceActivity activity;

    public CustomerServiceClickListener(CustomerServiceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                {
                    // The text is read at click time, so it holds whatever is typed when the
                    // button is pressed.
                    EditText input = activity.etInput;
                    activity.sendMessage(input.getText().toString());
                    return;
                }
        }
    }
}
