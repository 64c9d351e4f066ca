package com.mivotix.solrorel.ui.electro;

import app.core.CommonFactory;

import androidx.room.q_2;

public abstract class StimRecordDatabase extends q_2 {
    public static final CommonFactory INSTANCE_LOCK = new CommonFactory(0);
    /**
     * Shared instance, volatile so a value once set is seen by all threads.
     */
    public static volatile StimRecordDatabase INSTANCE;

    public abstract StimRecordDao getDao();
}
