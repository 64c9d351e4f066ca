package com.mivotix.solrorel.ui.test;

import android.content.Context;

import androidx.room.RoomDatabase;

import g3.e_2;
import g3.j;

public abstract class HearingTestRecordDatabase extends RoomDatabase {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile so the unlocked first read in getInstance sees either null or a fully built
     * database.
     */
    private static volatile HearingTestRecordDatabase instance;

    public abstract HearingTestRecordDao recordDao();

    public static final class Companion {
        public Companion(e_2 defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final HearingTestRecordDatabase getInstance(Context context) {
            j.f("context", context);
            HearingTestRecordDatabase hearingTestRecordDatabase = HearingTestRecordDatabase.instance;
            if (hearingTestRecordDatabase == null) {
                // The field is read again under the lock, so two threads that both saw null cannot
                // each build a database.
                synchronized (this) {
                    hearingTestRecordDatabase = HearingTestRecordDatabase.instance;
                    if (hearingTestRecordDatabase == null) {
                        // The application context is used so the process-wide singleton does not
                        // keep the calling activity alive.
                        Context applicationContext = context.getApplicationContext();
                        j.e("getApplicationContext(...)", applicationContext);
                        RoomDatabase database = androidx.room.e_2.a(applicationContext, "hearing_test_records.db", HearingTestRecordDatabase.class).a();
                        HearingTestRecordDatabase.instance = (HearingTestRecordDatabase) database;
                        hearingTestRecordDatabase = (HearingTestRecordDatabase) database;
                    }
                }
                return hearingTestRecordDatabase;
            }
            return hearingTestRecordDatabase;
        }
    }
}
