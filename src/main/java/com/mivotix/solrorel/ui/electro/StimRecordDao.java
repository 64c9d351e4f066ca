/*
 * Declares the data-access operations on stim records: insert, lookups, upload tracking, deletion
 * and counting. Each method is a Kotlin suspend function seen from Java, so it takes a
 * Continuation and returns either its result or the suspension marker.
 */
package com.mivotix.solrorel.ui.electro;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface StimRecordDao {
    Object insert(StimRecordEntity record, Continuation<? super kotlin.Unit> continuation);

    Object getAll(Continuation<? super List<StimRecordEntity>> continuation);

    Object getById(long id, Continuation<? super StimRecordEntity> continuation);

    Object getPendingUploads(int limit, Continuation<? super List<StimRecordEntity>> continuation);

    Object markUploaded(List<Long> ids, Continuation<? super kotlin.Unit> continuation);

    Object deleteById(long id, Continuation<? super kotlin.Unit> continuation);

    Object clearAll(Continuation<? super kotlin.Unit> continuation);

    Object count(Continuation<? super Integer> continuation);
}
