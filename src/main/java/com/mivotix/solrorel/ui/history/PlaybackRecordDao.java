package com.mivotix.solrorel.ui.history;

import X2.d_2;

import java.util.List;

/**
 * Every operation takes a continuation as its last argument and returns Object.
 */
public interface PlaybackRecordDao {
    Object clearAll(d_2 continuation);

    Object count(d_2 continuation);

    Object deleteById(long id, d_2 continuation);

    Object deleteByIds(List<Long> ids, d_2 continuation);

    Object getAll(d_2 continuation);

    Object insert(PlaybackRecordEntity record, d_2 continuation);
}
