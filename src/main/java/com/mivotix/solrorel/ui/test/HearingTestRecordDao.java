package com.mivotix.solrorel.ui.test;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Every call takes a continuation and returns Object, so its result may be delivered later through
 * that continuation instead of being returned.
 */
public interface HearingTestRecordDao {
    Object clearAll(Continuation continuation);

    Object count(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object getAllRecords(Continuation continuation);

    Object insert(HearingTestRecordEntity hearingTestRecordEntity, Continuation continuation);

    Object insertAll(List<HearingTestRecordEntity> list, Continuation continuation);
}
