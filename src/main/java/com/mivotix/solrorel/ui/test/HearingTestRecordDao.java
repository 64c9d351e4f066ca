/*
 * Room DAO for the hearing test records, written as Kotlin suspend functions: each method takes a
 * Continuation and returns either its result or the coroutine suspension marker, so it must be
 * called from a coroutine.
 */
package com.mivotix.solrorel.ui.test;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface HearingTestRecordDao {
    Object clearAll(Continuation<? super Unit> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object getAllRecords(Continuation<? super List<HearingTestRecordEntity>> continuation);

    Object insert(HearingTestRecordEntity hearingTestRecordEntity, Continuation<? super Unit> continuation);

    Object insertAll(List<HearingTestRecordEntity> list, Continuation<? super Unit> continuation);
}
