/*
 * Declares suspend-style operations on playback records; each takes a Kotlin Continuation and
 * returns Object, the result or a suspension marker.
 */
package com.mivotix.solrorel.ui.history;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface PlaybackRecordDao {
    Object clearAll(Continuation continuation);

    Object count(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object deleteByIds(List<Long> ids, Continuation continuation);

    Object getAll(Continuation continuation);

    Object insert(PlaybackRecordEntity record, Continuation continuation);
}
