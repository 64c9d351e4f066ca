/*
 * Declares the Room database for hearing test records and hands out one shared instance per
 * process. getInstance builds it lazily with double-checked locking on the Companion. The volatile
 * instance field is first read without a lock. Only when it is null does the synchronized block
 * read it again and build the database, so concurrent first callers create it just once.
 */
package com.mivotix.solrorel.ui.test;

import android.content.Context;

import androidx.room.RoomDatabase;

import androidx.room.Room;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HearingTestRecordDatabase extends RoomDatabase {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    private static volatile HearingTestRecordDatabase instance;

    public abstract HearingTestRecordDao recordDao();

    /** The companion's getInstance as Kotlin callers name it: HearingTestRecordDatabase.getInstance(context). */
    public static HearingTestRecordDatabase getInstance(Context context) {
        // Static entry point, so callers need not go through Companion.
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final HearingTestRecordDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            HearingTestRecordDatabase hearingTestRecordDatabase = HearingTestRecordDatabase.instance;
            if (hearingTestRecordDatabase == null) {
                synchronized (this) {
                    hearingTestRecordDatabase = HearingTestRecordDatabase.instance;
                    if (hearingTestRecordDatabase == null) {
                        // The application context is used so the singleton does not keep the
                        // calling activity alive.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // Building does not open the file; Room opens hearing_test_records.db on
                        // first access.
                        RoomDatabase database = Room.databaseBuilder(applicationContext, HearingTestRecordDatabase.class, "hearing_test_records.db").build();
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
