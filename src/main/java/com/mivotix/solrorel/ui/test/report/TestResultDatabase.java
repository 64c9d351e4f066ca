/*
 * A Room database holding test results, reached through one process-wide instance. The companion's
 * get creates that instance lazily from the application context and reuses it afterwards. The
 * static get forwards to the companion, so both call styles reach the same instance.
 */
package com.mivotix.solrorel.ui.test.report;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TestResultDatabase extends RoomDatabase {
    public static final int $stable = 0;
    public static final com.mivotix.solrorel.ui.test.report.TestResultDatabase.Companion Companion = new Companion(null);
    /**
     * Volatile so a thread that reads a non-null value also sees a fully built database.
     */
    private static volatile com.mivotix.solrorel.ui.test.report.TestResultDatabase INSTANCE;
    
    public TestResultDatabase() {
        super();
    }
    
    public abstract com.mivotix.solrorel.ui.test.report.TestResultDao testResultDao();

    /** The companion's get as Kotlin callers name it: TestResultDatabase.get(context). */
    public static TestResultDatabase get(Context context) {
        return Companion.get(context);
    }
    
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
            super();
        }
        
        // 双重检查加锁的单例
        public final com.mivotix.solrorel.ui.test.report.TestResultDatabase get(android.content.Context context) {
            // The volatile field is read once into a local, so the fast path costs a single read.
            TestResultDatabase database = TestResultDatabase.INSTANCE;
            if (database == null) {
                TestResultDatabase created;
                // Locks on the single companion object, so only one thread can build the database.
                // A thread that loses the race finds the instance already set when it re-checks.
                synchronized (this) {
                    created = TestResultDatabase.INSTANCE;
                    if (created == null) {
                        // The application context is used so the database does not keep an
                        // activity or other short-lived context alive.
                        Context applicationContext = context.getApplicationContext();
                        // The file name fixes which database file is opened. Changing it opens a
                        // different, empty store.
                        RoomDatabase built = Room.databaseBuilder(applicationContext,
                                TestResultDatabase.class, "test_results.db").build();
                        TestResultDatabase.INSTANCE = (TestResultDatabase) built;
                        created = (TestResultDatabase) built;
                    }
                }
                return created;
            }
            return database;
        }
    }
}
