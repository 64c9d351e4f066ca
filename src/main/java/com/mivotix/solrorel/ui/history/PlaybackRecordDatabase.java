package com.mivotix.solrorel.ui.history;

import android.content.Context;

import androidx.room.n_2;
import androidx.room.q_2;

public abstract class PlaybackRecordDatabase extends q_2 {
    public static final int $stable = 0;
    private static volatile PlaybackRecordDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract PlaybackRecordDao playbackDao();

    public static final class Companion {
        private Companion() {}

        /**
         * Double-checked singleton. The volatile read skips the lock once the database exists, and
         * the re-check inside the lock stops two racing threads from each building one. The
         * application context is used so the instance holds no Activity.
         */
        public final PlaybackRecordDatabase getInstance(Context context) {
            PlaybackRecordDatabase snapshot = PlaybackRecordDatabase.instance;
            if (snapshot != null) {
                return snapshot;
            }
            PlaybackRecordDatabase cached;
            synchronized (this) {
                cached = PlaybackRecordDatabase.instance;
                if (cached == null) {
                    Context applicationContext = context.getApplicationContext();
                    n_2 builder = androidx.room.e_2.a(applicationContext, "playback_records.db",
                            PlaybackRecordDatabase.class);
                    builder.j_2 = false;
                    builder.k = true;
                    q_2 database = builder.a();
                    PlaybackRecordDatabase.instance = (PlaybackRecordDatabase) database;
                    cached = (PlaybackRecordDatabase) database;
                }
            }
            return cached;
        }
    }
}
