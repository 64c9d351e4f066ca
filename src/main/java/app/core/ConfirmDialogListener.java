package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.Y_2;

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

import p3.B_2;
import kotlin.collections.CollectionsKt;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Arguments come as (host, kind); host must match the activity type that kind casts to.
     */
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
                    // The dialog is dismissed before the coroutine is launched, so it is gone
                    // while the work runs.
                    B_2.p(Y_2.g(activity), null, new ClearStimHistoryCoroutine(activity, null), 3);
                    return;
                }
            case 1:
                {
                    HistoryCenterActivity activity = (HistoryCenterActivity) activityRef;
                    dialogInterface.dismiss();
                    List list = CollectionsKt.toList(activity.selectedIds);
                    B_2.p(Y_2.g(activity), null, new DeleteHistoryCoroutine(activity, list, null), 3);
                    return;
                }
            case 2:
                {
                    ComprehensiveReportActivity activity = (ComprehensiveReportActivity) activityRef;
                    // Kind 2 launches its coroutine without dismissing the dialog here.
                    B_2.p(Y_2.g(activity), null, new ReportDialogCoroutine(activity, null), 3);
                    return;
                }
            case 3:
                {
                    HearingTestRecordsActivity activity = (HearingTestRecordsActivity) activityRef;
                    dialogInterface.dismiss();
                    B_2.p(Y_2.g(activity), null, new ClearRecordsCoroutine(activity, null), 3);
                    return;
                }
            default:
                {
                    Context context = (TestCenterActivity) activityRef;
                    // Default serves kind 4 and above: it opens UserProfileActivity and leaves the
                    // dialog as it is.
                    context.startActivity(new Intent(context, UserProfileActivity.class));
                    return;
                }
        }
    }
}
