/*
 * Turns a prepared Room query against the playback record database into a plain Java result. The
 * row path maps each cursor row into a PlaybackRecordEntity, and the scalar path returns the first
 * column as a boxed Integer. Both paths close the cursor and release the query in finally blocks,
 * so one instance is good for one call, and its query must not be run again afterwards. The
 * database is taken from the dao's db field and cast to PlaybackRecordDatabase_Impl.
 */
package playback;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase_Impl;
import com.mivotix.solrorel.ui.history.PlaybackRecordEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

// Runs a playback record query: 0 reads all rows, any other value reads a single int
public final class PlaybackQueryCallable implements Callable {
    public final int queryType;
    public final EmojiMetadata dao;
    public final RoomSQLiteQuery query;

    /**
     * queryType must match the SQL in query: 0 expects every column named below, and other values
     * expect a number in column 0.
     */
    public PlaybackQueryCallable(EmojiMetadata dao, RoomSQLiteQuery query, int n) {
        this.queryType = n;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                PlaybackRecordDatabase_Impl db = (PlaybackRecordDatabase_Impl)this.dao.db;
                RoomSQLiteQuery query = this.query;
                // false makes Room return the cursor directly without copying it, and null
                // supplies no cancellation signal.
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    // Column indexes are resolved once by name before the loop. A missing column
                    // throws IllegalArgumentException before any row is read, and the finally
                    // block still closes the cursor and releases the query.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int zoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zoneId");
                    int zoneNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zoneName");
                    int audioIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioId");
                    int audioTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioTitle");
                    int audioFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioFile");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int durationSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationSeconds");
                    int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalSeconds");
                    int completionPercentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completionPercent");
                    int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int pauseCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseCount");
                    int pauseTotalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseTotalSeconds");
                    int avgMasterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgMasterVolumePercent");
                    int avgLeftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgLeftVolumePercent");
                    int avgRightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgRightVolumePercent");
                    int count = cursor.getCount();
                    // getCount sizes the list up front; an empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(count);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String zoneId = cursor.getString(zoneIdIndex);
                        String zoneName = cursor.getString(zoneNameIndex);
                        String audioId = cursor.getString(audioIdIndex);
                        String audioTitle = cursor.getString(audioTitleIndex);
                        String audioFile = cursor.getString(audioFileIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        int durationSeconds = cursor.getInt(durationSecondsIndex);
                        int totalSeconds = cursor.getInt(totalSecondsIndex);
                        int completionPercent = cursor.getInt(completionPercentIndex);
                        // SQLite has no boolean column type, so completed is read as an integer;
                        // any nonzero value, such as 1 or 2, counts as true.
                        boolean completed = cursor.getInt(completedIndex) != 0;
                        int pauseCount = cursor.getInt(pauseCountIndex);
                        int pauseTotalSeconds = cursor.getInt(pauseTotalSecondsIndex);
                        int avgMaster = cursor.getInt(avgMasterIndex);
                        int avgLeft = cursor.getInt(avgLeftIndex);
                        int avgRight = cursor.getInt(avgRightIndex);
                        PlaybackRecordEntity playbackRecordEntity = new PlaybackRecordEntity(id, zoneId, zoneName, audioId, audioTitle, audioFile, startTime, endTime, durationSeconds, totalSeconds, completionPercent, completed, pauseCount, pauseTotalSeconds, avgMaster, avgLeft, avgRight);
                        arrayList.add(playbackRecordEntity);
                    }
                    return arrayList;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            default:
        }
        PlaybackRecordDatabase_Impl db = (PlaybackRecordDatabase_Impl)this.dao.db;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // With no rows the method returns 0, which callers cannot tell apart from a stored 0.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        }
        finally {
            cursor.close();
            query.release();
        }
    }
}
