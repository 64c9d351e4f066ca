/*
 * Room database for playback records, reached through one process-wide instance that
 * Companion.getInstance builds lazily. The concrete subclass supplies the DAO returned by
 * playbackDao.
 */
package com.mivotix.solrorel.ui.history;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class PlaybackRecordDatabase extends RoomDatabase {
    public static final int $stable = 0;
    /**
     * volatile makes a fully built instance visible to other threads reading outside the lock.
     */
    private static volatile PlaybackRecordDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract PlaybackRecordDao playbackDao();

    public static final class Companion {
        private Companion() {}

        public final PlaybackRecordDatabase getInstance(Context context) {
            // Double-checked locking: a fast read without the lock, then a second read inside it,
            // so only one thread ever builds the database.
            PlaybackRecordDatabase snapshot = PlaybackRecordDatabase.instance;
            if (snapshot != null) {
                return snapshot;
            }
            PlaybackRecordDatabase cached;
            synchronized (this) {
                cached = PlaybackRecordDatabase.instance;
                if (cached == null) {
                    // Using the application context keeps the singleton from holding on to the
                    // caller's activity.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<PlaybackRecordDatabase> builder = Room.databaseBuilder(applicationContext,
                            PlaybackRecordDatabase.class, "playback_records.db");
                    // When the stored schema version differs and no migration exists, Room drops
                    // and recreates the tables, losing saved records.
                    builder.fallbackToDestructiveMigration();
                    RoomDatabase database = builder.build();
                    PlaybackRecordDatabase.instance = (PlaybackRecordDatabase) database;
                    cached = (PlaybackRecordDatabase) database;
                }
            }
            return cached;
        }
    }
}
