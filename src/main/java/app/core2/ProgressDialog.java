/*
 * Inflates the update-progress layout, keeps its progress bar and message views, and wraps them in
 * a titled AlertDialog that is shown as soon as the object is constructed. The coroutines in this
 * package reach these fields to update the progress and to dismiss the dialog.
 */
package app.core2;

import com.mivotix.solrorel.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class ProgressDialog {
    
    public final FragmentActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ProgressBar progressBar;
    public final TextView messageView;
    
    public ProgressDialog(FragmentActivity activity) {
        this.activity = activity;
        // Inflated with a null root because AlertDialog supplies the parent once setView is
        // applied.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_update_progress, null);
        this.progressBar = (ProgressBar) view.findViewById(R.id.update_progress_bar);
        this.messageView = (TextView) view.findViewById(R.id.update_message);
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(activity.getString(R.string.update_dialog_title));
        alertDialogBuilder.setView(view);
        // Back presses and outside taps cannot close the dialog, so code must dismiss it through
        // the dialog field.
        alertDialogBuilder.setCancelable(false);
        this.dialog = alertDialogBuilder.create();
        // Constructing the object shows the dialog, so creating one has a visible effect.
        this.dialog.show();
    }
}
