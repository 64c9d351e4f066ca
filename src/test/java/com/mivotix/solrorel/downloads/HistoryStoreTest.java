/*
 * Saves finished sessions through PlaybackRecordTask the way the player does, then checks what the
 * history DAO reads back, in what order, and what it deletes. played() builds a record and saves
 * it, and all() reads every row through getAll. Each test first runs freshDatabase, which fetches
 * the DAO from PlaybackRecordDatabase's instance for the app that DownloadsTestSupport.freshApp
 * returns. Every suspend DAO call is driven with runBlocking on the IO dispatcher, so each
 * assertion sees the finished effect of the call before it.
 */
package com.mivotix.solrorel.downloads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mivotix.solrorel.ui.history.PlaybackRecordDao;
import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase;
import com.mivotix.solrorel.ui.history.PlaybackRecordEntity;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import playback.PlaybackRecord;
import playback.PlaybackRecordTask;

/** The history store: what the player saves is what the history reads, newest first, and deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryStoreTest {
    private Context app;
    private PlaybackRecordDao dao;

    @Before
    public void freshDatabase() throws Exception {
        // freshApp is given no server, since these tests only touch the local database.
        app = DownloadsTestSupport.freshApp(null);
        dao = PlaybackRecordDatabase.Companion.getInstance(app).playbackDao();
    }

    /**
     * The start time is used as the record's first field and as the session start, and the end is
     * start plus seconds in milliseconds. The eleventh argument is seconds * 100 / 600 in integer
     * division, so 45 seconds gives 7.
     */
    private void played(String title, long startTime, int seconds) throws Exception {
        PlaybackRecord record = new PlaybackRecord(startTime, "zone_shuian_xiuxi", "睡前休憩专区", "a1", title, title + ".flac",
                startTime, startTime + seconds * 1000L, seconds, 600, seconds * 100 / 600, false, 2, 7, 80, 70, 60);
        // as the player does: PlaybackRecordTask on the IO dispatcher
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> new PlaybackRecordTask(app, record).invoke(scope, continuation));
    }

    /**
     * getAll is a suspend function and is handed the continuation runBlocking supplies;
     * runBlocking returns Object, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private List<PlaybackRecordEntity> all() throws Exception {
        return (List<PlaybackRecordEntity>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> dao.getAll(continuation));
    }

    @Test
    public void savedSessionsReadBackNewestFirstAndDeleteBySelection() throws Exception {
        // Sessions are saved out of time order (1, 3, then 2 million ms), so the newest-first
        // order on read comes from sorting, not from insertion order.
        played("雨夜", 1_000_000L, 90);
        played("溪流", 3_000_000L, 600);
        played("竹林", 2_000_000L, 45);

        List<PlaybackRecordEntity> records = all();
        assertEquals(3, records.size());
        assertEquals("溪流", records.get(0).getAudioTitle());
        assertEquals("竹林", records.get(1).getAudioTitle());
        assertEquals("雨夜", records.get(2).getAudioTitle());
        // The newest record carries what played() passed: 600 duration seconds, pause count 2 and
        // 70 as the average left volume.
        PlaybackRecordEntity first = records.get(0);
        assertEquals("the session's start time is its id", 3_000_000L, first.getId());
        assertEquals(600, first.getDurationSeconds());
        assertEquals(2, first.getPauseCount());
        assertEquals(70, first.getAvgLeftVolumePercent());

        // The newest and oldest are deleted by id in one call, which leaves only the middle
        // session 竹林.
        List<Long> ids = List.of(records.get(0).getId(), records.get(2).getId());
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> dao.deleteByIds(ids, continuation));
        records = all();
        assertEquals(1, records.size());
        assertEquals("竹林", records.get(0).getAudioTitle());
        // count comes back boxed through runBlocking, so it is compared with Integer.valueOf(1).
        assertEquals(Integer.valueOf(1), BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> dao.count(continuation)));

        // Deleting the single remaining id empties the table.
        long left = records.get(0).getId();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> dao.deleteById(left, continuation));
        assertEquals(0, all().size());
    }

    @Test
    public void clearAllEmptiesTheHistory() throws Exception {
        played("雨夜", 1_000_000L, 90);
        played("溪流", 2_000_000L, 600);
        // clearAll takes no ids and removes both rows.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> dao.clearAll(continuation));
        assertEquals(0, all().size());
    }
}
