package com.mivotix.solrorel.ui.test;

import X2.d_2;

import java.util.List;

/**
 * Every call takes a continuation and returns Object, so its result may be delivered later through
 * that continuation instead of being returned.
 */
public interface HearingTestRecordDao {
    Object clearAll(d_2 continuation);

    Object count(d_2 continuation);

    Object deleteById(long id, d_2 continuation);

    Object getAllRecords(d_2 continuation);

    Object insert(HearingTestRecordEntity hearingTestRecordEntity, d_2 continuation);

    Object insertAll(List<HearingTestRecordEntity> list, d_2 continuation);
}
