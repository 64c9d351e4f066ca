package aftersales;

import android.content.Intent;
import android.view.View;

import com.mivotix.solrorel.ui.info.CustomerServiceActivity;
import com.mivotix.solrorel.ui.service.AfterSalesServiceActivity;

/**
 * The after-sales screen's buttons: kind 0 is the back arrow, kind 1 the customer-service button and kind 2
 * the five service cards below it, which also lead to the customer-service chat.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final AfterSalesServiceActivity activity;
    public final int kind;

    public ButtonClickListener(AfterSalesServiceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.startActivity(new Intent(this.activity, CustomerServiceActivity.class));
                return;
        }
    }
}
