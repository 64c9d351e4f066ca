package com.mivotix.solrorel.ui.electro;

import app.core.CommonFactory;

import android.content.Context;

import androidx.room.RoomDatabase;

public abstract class StimRecordDatabase extends RoomDatabase {
    public static final CommonFactory INSTANCE_LOCK = new CommonFactory(0);
    /**
     * Shared instance, volatile so a value once set is seen by all threads.
     */
    public static volatile StimRecordDatabase instance;

    public abstract StimRecordDao getDao();

    /** The one database, made on first use (Kotlin callers call it as a static member). */
    public static StimRecordDatabase getStimDatabase(Context context) {
        return INSTANCE_LOCK.getStimDatabase(context);
    }

    /** The DAO, under the name the Kotlin callers use. */
    public final StimRecordDao dao() {
        return getDao();
    }
}
