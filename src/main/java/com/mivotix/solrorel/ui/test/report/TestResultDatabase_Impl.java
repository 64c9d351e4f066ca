/*
 * A concrete Room database for the test_results table that supplies the open helper, invalidation
 * tracking, a table wipe and a lazily created DAO. createOpenHelper wraps the schema callback and
 * the identity hashes in a RoomOpenHelper and passes it to the configured SQLite helper factory.
 * testResultDao hands out one DAO per database, using the same double-checked locking as the outer
 * singleton. The static accessors expose the inherited callback list and let outside code set the
 * underlying connection.
 */
package com.mivotix.solrorel.ui.test.report;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.RoomSchemaCallback;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TestResultDatabase_Impl extends com.mivotix.solrorel.ui.test.report.TestResultDatabase {
    /**
     * Volatile so the unlocked null check in testResultDao sees a fully constructed DAO.
     */
    public volatile TestResultDao_Impl _daoInstance;
    
    public TestResultDatabase_Impl() {
        super();
    }

    /**
     * This and the next two accessors all return the same inherited callback list.
     */
    public static List getCallbacks(TestResultDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacks(TestResultDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Replaces the inherited connection reference directly, without going through the open helper.
     */
    public static void setDatabase(TestResultDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List callbackList(TestResultDatabase_Impl impl) {
        return impl.mCallbacks;
    }
    
    @java.lang.Override()
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase connection = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, so a failure before the success mark leaves
            // the table intact.
            connection.execSQL("DELETE FROM `test_results`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint writes the change into the
            // main file, and VACUUM then reclaims the space. VACUUM cannot run inside a
            // transaction, which is why inTransaction is checked first.
            connection.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!connection.inTransaction()) {
                connection.execSQL("VACUUM");
            }
        }
    }
    
    @java.lang.Override()
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // Only test_results is tracked, with no shadow or view tables, so observers hear only
        // about changes to that table.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "test_results");
    }
    
    @java.lang.Override()
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares these identity hashes with the ones recorded in the file when it opens it.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomSchemaCallback(this, 3),
                "7e6ad17c120c577bb1e2397affdfce5a", "bc41ba495cfcfc02777c5dbeb29c893c");
        Context context = config.context;
        String name = config.name;
        // Uses the configured name, so the factory opens the same file the builder named.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @java.lang.Override()
    public final List getAutoMigrations(Map map) {
        // No automatic migrations are declared, and none require specs.
        return new ArrayList<>();
    }

    @java.lang.Override()
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
    
    @java.lang.Override()
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // The DAO is listed with an empty list, so it needs no type converters.
        map.put(TestResultDao.class, Collections.EMPTY_LIST);
        return map;
    }
    
    @java.lang.Override()
    public final com.mivotix.solrorel.ui.test.report.TestResultDao testResultDao() {
        // Fast path without locking once the DAO exists.
        if (_daoInstance != null) {
            return _daoInstance;
        }
        TestResultDao_Impl dao;
        synchronized (this) {
            if (_daoInstance == null) {
                _daoInstance = new TestResultDao_Impl(this);
            }
            dao = _daoInstance;
        }
        return dao;
    }
}
