/*
 * Handles the comprehensive report page's buttons: mode 0 closes the page, mode 1 toggles
 * selecting every record, and any other mode asks for confirmation before deleting the selection.
 * Selection is kept as two id collections, one for self-test results and one for hearing test
 * records, and every count used here is the sum of both. After a toggle, renderRecords redraws the
 * list. The delete dialog's positive button is handled by ConfirmDialogListener mode 2.
 */
package app.test.ui;

import android.view.View;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.report.TestResultEntity;

import java.util.ArrayList;

import app.core.ConfirmDialogListener;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import com.mivotix.solrorel.R;

/**
 * 综合报告页的操作点击监听器。
 * mode 0 = 关闭页面，1 = 全选/取消全选，其余 = 删除选中。
 */
public final class ReportActionClickListener implements View.OnClickListener {
    public final ComprehensiveReportActivity activity;
    public final int mode;

    public ReportActionClickListener(ComprehensiveReportActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i2 = ComprehensiveReportActivity.REQUEST_CODE;
                this.activity.finish();
                return;
            case 1:
                int totalData = this.activity.testResults.size() + this.activity.hearingTestRecords.size();
                // Everything is selected unless the selected count already equals a positive
                // total, in which case the selection is cleared. Example: 3 results and 2 records
                // with 4 selected gives select all, while 5 selected clears. With no records, the
                // select branch runs, adds nothing and still shows the deselect label.
                if (this.activity.selectedSelfTestIds.size() + this.activity.selectedHearingIds.size() != totalData || totalData <= 0) {
                    ComprehensiveReportActivity a = this.activity;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(a.testResults, 10));
                    for (TestResultEntity testResultEntity : a.testResults) {
                        arrayList.add(Long.valueOf(testResultEntity.getId()));
                    }
                    a.selectedSelfTestIds.addAll(arrayList);
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(a.hearingTestRecords, 10));
                    for (HearingTestRecord hearingTestRecord : a.hearingTestRecords) {
                        arrayList2.add(Long.valueOf(hearingTestRecord.id));
                    }
                    a.selectedHearingIds.addAll(arrayList2);
                    a.binding.btnSelectAll.setText(a.getString(R.string.report_deselect_all));
                } else {
                    ComprehensiveReportActivity a2 = this.activity;
                    a2.selectedSelfTestIds.clear();
                    a2.selectedHearingIds.clear();
                    a2.binding.btnSelectAll.setText(a2.getString(R.string.report_select_all));
                }
                this.activity.renderRecords();
                return;
            default:
                int selectedCount = this.activity.selectedSelfTestIds.size() + this.activity.selectedHearingIds.size();
                // With nothing selected the button does nothing. Otherwise the message includes
                // the selected count, and the cancel button, having a null listener, only
                // dismisses the dialog.
                if (selectedCount != 0) {
                    new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.report_delete_title)).setMessage(this.activity.getString(R.string.report_delete_message, Integer.valueOf(selectedCount))).setPositiveButton(this.activity.getString(R.string.report_delete_confirm), new ConfirmDialogListener(this.activity, 2)).setNegativeButton(this.activity.getString(R.string.btn_cancel_text), null).show();
                    return;
                }
                return;
        }
    }
}
