/*
 * Handles the positive button of dialogs that carry a view and a payload, choosing the work by
 * kind. Kind 0 saves the stim upload server host typed into an EditText, kind 1 repays an order,
 * and kinds 2 and 3 delete a hearing test record or a test result. Any other kind opens the
 * install-from-unknown-sources settings page. The repay and delete branches launch coroutines in
 * the activity's lifecycle scope, so the work stops with the activity. The constructor takes view,
 * payload, then kind, and each branch casts both to the types it expects, so a mismatched pair
 * throws ClassCastException.
 */
package app.core;

import app.activation.OrderItem;
import app.billing.OrderRepayJobKt;
import app.test.ui.DeleteRecordCoroutine;
import app.test.ui.DeleteResultCoroutine;
import app.test.ui.HearingTestRecord;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mivotix.solrorel.databinding.ActivityOrderHistoryBinding;
import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.member.OrderHistoryActivity;
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity;
import com.mivotix.solrorel.ui.test.TestResultDetailActivity;
import com.mivotix.solrorel.ui.test.report.TestResultEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.R;

public final class EditDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so it can hold either a widget or an activity, since both
     * implement that interface. Kind 0 stores the EditText here, and the other kinds store the
     * calling activity.
     */
    public final KeyEvent.Callback view;
    /**
     * Kind 0 stores the StimHistoryActivity here. Kinds 1 to 3 store the item acted on, and the
     * settings branch stores a Context.
     */
    public final Object payload;

    public EditDialogListener(KeyEvent.Callback view, Object payload, int kind) {
        this.kind = kind;
        this.view = view;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.kind;
        String input = null;
        Object obj = this.payload;
        KeyEvent.Callback callback = this.view;
        switch (type) {
            case 0:
                {
                    // Saves the trimmed server host typed by the user.
                    EditText text = (EditText) callback;
                    Context context = (StimHistoryActivity) obj;
                    Editable editable = text.getText();
                    if (editable != null) {
                        input = editable.toString();
                    }
                    // A missing Editable becomes an empty string, so trim never sees null. For
                    // input "  my-host  " the host becomes "my-host".
                    String host = StringsKt.trim(input == null ? "" : input).toString();
                    StimUploadSettings settings = StimUploadSettings.INSTANCE;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(host, "host");
                    // The value is trimmed again before storing, which leaves an already trimmed
                    // host unchanged. apply() writes asynchronously, so the toast can appear
                    // before the write reaches disk.
                    context.getApplicationContext().getSharedPreferences("stim_upload", 0).edit()
                            .putString("server_host", StringsKt.trim(host).toString()).apply();
                    // An empty host is stored as the empty string and reported as cleared, without
                    // calling onServerHostChanged as the non-empty path does.
                    if (host.length() == 0) {
                        Toast.makeText(context, R.string.stim_server_host_cleared, 0).show();
                    } else {
                        settings.onServerHostChanged(context);
                        Toast.makeText(context, R.string.stim_server_host_saved, 0).show();
                    }
                    dialogInterface.dismiss();
                    return;
                }
            case 1:
                {
                    OrderHistoryActivity activity = (OrderHistoryActivity) callback;
                    OrderItem order = (OrderItem) obj;
                    ActivityOrderHistoryBinding binding = activity.binding;
                    // Reading binding before the activity has set it throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Makes the progress indicator visible before the repay job starts, so it
                    // shows while the job runs.
                    binding.progress.setVisibility(0);
                    // The lambda hands the activity, the order and the coroutine's continuation
                    // straight to OrderRepayJob, which does the suspended work.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> OrderRepayJobKt.OrderRepayJob(activity, order, (kotlin.coroutines.Continuation) cont));
                    return;
                }
            case 2:
                {
                    HearingTestRecordsActivity activity = (HearingTestRecordsActivity) callback;
                    HearingTestRecord session = (HearingTestRecord) obj;
                    // Dismisses before launching, so the record delete runs after the dialog is
                    // already gone.
                    dialogInterface.dismiss();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteRecordCoroutine(activity, session, null));
                    return;
                }
            case 3:
                {
                    TestResultDetailActivity activity = (TestResultDetailActivity) callback;
                    TestResultEntity entity = (TestResultEntity) obj;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteResultCoroutine(activity, entity, null));
                    return;
                }
            default:
                {
                    // Opens the system page that allows installing apps from this source.
                    Activity activity = (FragmentActivity) callback;
                    Context context = (Context) obj;
                    try {
                        // The package: URI points the settings page at this app, using the package
                        // name of the Context held in payload.
                        activity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                Uri.parse("package:" + context.getPackageName())));
                    } catch (Throwable throwable) {
                        // Any failure, such as no activity handling the action, is wrapped into a
                        // result value that is then dropped, so the click does nothing instead of
                        // crashing.
                        ResultKt.createFailure(throwable);
                    }
                    return;
                }
        }
    }
}
