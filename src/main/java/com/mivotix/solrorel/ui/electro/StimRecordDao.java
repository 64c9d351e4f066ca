package com.mivotix.solrorel.ui.electro;

import coroutine.Continuation;

import java.util.List;

/**
 * Continuation-based access. Every method takes a Continuation and returns a plain Object, so
 * callers must cast results.
 */
public interface StimRecordDao {
    Object insert(StimRecordEntity record, Continuation continuation);

    Object getAll(Continuation continuation);

    Object getById(long id, Continuation continuation);

    Object getPendingUploads(int limit, Continuation continuation);

    Object markUploaded(List<Long> ids, Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object clearAll(Continuation continuation);

    Object count(Continuation continuation);
}
