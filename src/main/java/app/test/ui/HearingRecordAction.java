/*
 * Acts as a bound function reference whose behaviour depends on mode: opening a report for a
 * record, asking to confirm a record's deletion, or handing a callback to a Compose node owner.
 * The receiver is read from the inherited reference field on each call, and each branch returns
 * Unit.
 */
package app.test.ui;

import android.content.Intent;

import com.mivotix.solrorel.ui.test.HearingReportActivity;
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity;

import java.util.ArrayList;

import app.core.DismissDialogListener;
import app.core.EditDialogListener;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

/**
 * Runs one of three actions picked by mode. Modes 0 and 1 expect a HearingTestRecord argument and
 * a HearingTestRecordsActivity receiver. Any other mode expects an kotlin.jvm.functions.Function0 argument and a u0.t_2
 * receiver. A mode paired with the wrong types fails with a ClassCastException.
 */
public final class HearingRecordAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final int mode;

    /**
     * Forwards the reference metadata to FunctionReferenceImpl, which keeps receiver in the
     * inherited field that invoke reads.
     */
    public HearingRecordAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (this.mode) {
            case 0: {
                HearingTestRecord record = (HearingTestRecord) obj;
                // A null record fails here with the Kotlin null-parameter exception naming p0,
                // before any intent is built.
                Intrinsics.checkNotNullParameter(record, "p0");
                HearingTestRecordsActivity hearingTestRecordsActivity = (HearingTestRecordsActivity) receiver;
                // The report screen gets the record as three extras. Each value list is copied
                // into a new ArrayList because putIntegerArrayListExtra takes an ArrayList, so any
                // List the record holds works.
                Intent intent = new Intent(hearingTestRecordsActivity, (Class<?>) HearingReportActivity.class);
                intent.putExtra("extra_name", record.name);
                intent.putIntegerArrayListExtra("extra_left_values", new ArrayList<>(record.leftValues));
                intent.putIntegerArrayListExtra("extra_right_values", new ArrayList<>(record.rightValues));
                hearingTestRecordsActivity.startActivity(intent);
                return unit;
            }
            case 1: {
                HearingTestRecord deletedRecord = (HearingTestRecord) obj;
                Intrinsics.checkNotNullParameter(deletedRecord, "p0");
                HearingTestRecordsActivity hearingTestRecordsActivity2 = (HearingTestRecordsActivity) receiver;
                // Nothing is deleted in this branch. It only shows a dialog whose message includes
                // the record name. The positive button passes the activity and record to an
                // EditDialogListener in mode 2, and cancel uses a DismissDialogListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(hearingTestRecordsActivity2);
                builder.setTitle(R.string.records_clear_title);
                builder.setMessage(hearingTestRecordsActivity2.getString(R.string.hearing_record_delete_message, new Object[]{deletedRecord.name}));
                builder.setPositiveButton(R.string.hearing_record_delete_confirm, new EditDialogListener(hearingTestRecordsActivity2, deletedRecord, 2));
                builder.setNegativeButton(R.string.dialog_cancel, new DismissDialogListener(8));
                builder.show();
                return unit;
            }
            default: {
                // Registers the listener once, skipping it when already present
                kotlin.jvm.functions.Function0 listener = (kotlin.jvm.functions.Function0) obj;
                ((androidx.compose.ui.node.Owner) receiver).registerOnEndApplyChangesListener(listener);
                return unit;
            }
        }
    }
}
