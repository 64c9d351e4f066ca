/*
 * Handles the confirming button of several dialogs, choosing the work by kind. Kinds 0, 1 and 3
 * close the dialog and start a clear or delete coroutine, and kind 2 starts a report coroutine.
 * Any other kind opens the user profile screen. The coroutines run in the host activity's
 * lifecycle scope, so they are cancelled when the host is destroyed. NavigationItemHandler builds
 * kind 0 for the stim history clear dialog and kind 3 for the records clear dialog, and the host
 * must be the activity type its kind casts to.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.history.DeleteHistoryCoroutine;
import app.test.ui.ClearRecordsCoroutine;
import app.test.ui.ReportDialogCoroutine;

import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.history.HistoryCenterActivity;
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity;
import com.mivotix.solrorel.ui.test.TestCenterActivity;
import com.mivotix.solrorel.ui.test.profile.UserProfileActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * Chosen by the dialog's creator. Values 0 to 3 are listed cases, and every other value goes
     * to the profile branch.
     */
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity host;

    public ConfirmDialogListener(androidx.appcompat.app.AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.kind;
        androidx.appcompat.app.AppCompatActivity activityRef = this.host;
        switch (type) {
            case 0:
                {
                    StimHistoryActivity activity = (StimHistoryActivity) activityRef;
                    dialogInterface.dismiss();
                    // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT
                    // start schedules the coroutine at once rather than waiting for a start call.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearStimHistoryCoroutine(activity, null));
                    return;
                }
            case 1:
                {
                    HistoryCenterActivity activity = (HistoryCenterActivity) activityRef;
                    dialogInterface.dismiss();
                    // Takes a copy of the selected ids before launching. The delete then works on
                    // the selection as it was at confirmation, even if the activity's set changes
                    // while the coroutine runs.
                    List list = CollectionsKt.toList(activity.selectedIds);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteHistoryCoroutine(activity, list, null));
                    return;
                }
            case 2:
                {
                    ComprehensiveReportActivity activity = (ComprehensiveReportActivity) activityRef;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportDialogCoroutine(activity, null));
                    return;
                }
            case 3:
                {
                    HearingTestRecordsActivity activity = (HearingTestRecordsActivity) activityRef;
                    dialogInterface.dismiss();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearRecordsCoroutine(activity, null));
                    return;
                }
            default:
                {
                    // Reached by kind 4 and any other unlisted value. The host must be a
                    // TestCenterActivity, which also serves as the Context that builds the Intent.
                    Context context = (TestCenterActivity) activityRef;
                    context.startActivity(new Intent(context, UserProfileActivity.class));
                    return;
                }
        }
    }
}
