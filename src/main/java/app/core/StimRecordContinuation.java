/*
 * Holds the state of a suspended StimUploader.uploadRecords call between resumptions, including
 * its date format, record iterator and current record.
 */
package app.core;

import com.mivotix.solrorel.ui.electro.StimRecordEntity;

import java.text.SimpleDateFormat;
import java.util.Iterator;

public final class StimRecordContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StimUploader owner;
    public Object pending;
    public Object state;
    public Object lastValue;
    public SimpleDateFormat dateFormat;
    public Iterator iterator;
    public StimRecordEntity record;
    public Object result;
    public int stateFlags;

    public StimRecordContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object invoked;
        this.result = result;
        // Setting the sign bit marks the re-entry as a resumption, so uploadRecords continues from
        // its saved state rather than starting over.
        this.stateFlags |= Integer.MIN_VALUE;
        StimUploader uploader = StimUploader.INSTANCE;
        invoked = uploader.uploadRecords(null, this);
        return invoked;
    }
}
