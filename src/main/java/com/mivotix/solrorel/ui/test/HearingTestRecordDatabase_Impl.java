/*
 * Room's concrete database for hearing test records. It supplies the open helper, the invalidation
 * tracker over the single hearing_test_records table, and a lazily created
 * HearingTestRecordDao_Impl. Schema setup and checks go through RoomSchemaCallback, which uses the
 * static accessors here to read the inherited callback list and to set the database field.
 */
package com.mivotix.solrorel.ui.test;

import app.core.RoomSchemaCallback;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HearingTestRecordDatabase_Impl extends HearingTestRecordDatabase {
    /**
     * Volatile so the unlocked first read in recordDao sees a fully published DAO.
     */
    public volatile HearingTestRecordDao_Impl recordDaoInstance;

    // Give the schema callback access to the inherited callback list and database field.
    public static List callbacksForDrop(HearingTestRecordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForCreate(HearingTestRecordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(HearingTestRecordDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List callbacksForOpen(HearingTestRecordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread, because the delete, the checkpoint and the
        // VACUUM all block on disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `hearing_test_records`");
            setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally, so a failed DELETE still rolls back and releases the
            // transaction.
            endTransaction();
            // A full checkpoint first copies the write-ahead log into the main file, so the VACUUM
            // that follows compacts a file with the deletes already applied.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only outside a transaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty and only hearing_test_records is tracked, so
        // observers are notified only for writes to that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "hearing_test_records");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper checks the two identity hashes against the schema stored in the file when
        // it opens the database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(databaseConfiguration.context, databaseConfiguration.name, new RoomOpenHelper(databaseConfiguration, new RoomSchemaCallback(this, 2), "3ddccfe91e1ecca9f6c6c7fab83f28c5", "bb7270a23aebcab977b28984ff97dcf1"), false, false));
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // Returns a fresh empty list: this database declares no auto-migrations.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // The DAO needs no type converters, so it maps to an empty list.
        map.put(HearingTestRecordDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final HearingTestRecordDao recordDao() {
        HearingTestRecordDao_Impl emojiMetadata;
        // Unlocked fast path; the lock is taken only until the first DAO exists.
        if (this.recordDaoInstance != null) {
            return this.recordDaoInstance;
        }
        synchronized (this) {
            if (this.recordDaoInstance == null) {
                this.recordDaoInstance = new HearingTestRecordDao_Impl(this);
            }
            emojiMetadata = this.recordDaoInstance;
        }
        return emojiMetadata;
    }
}
