/*
 * Room's concrete database for playback records: it builds the SQLite open helper with a schema
 * callback, tracks the single playback_records table for change notifications, and hands out one
 * lazily created DAO. The static accessors let the schema callback reach the protected callback
 * list and set the open database. clearAllTables deletes every row inside a transaction, then
 * checkpoints and compacts the file.
 */
package com.mivotix.solrorel.ui.history;

import app.core.RoomSchemaCallback;

import playback.EmojiMetadata;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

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

public final class PlaybackRecordDatabase_Impl extends PlaybackRecordDatabase {
    /**
     * volatile, so the double-checked read in playbackDao sees a fully built DAO.
     */
    public volatile EmojiMetadata _playbackRecordDao;

    // Accessors used by the open-helper delegate.
    public static List dropCallbacks(PlaybackRecordDatabase_Impl impl) {
        // All three callback accessors return the same mCallbacks list.
        return impl.mCallbacks;
    }

    public static List createCallbacks(PlaybackRecordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Stores the opened database so the base class's query and transaction methods use it.
     */
    public static void setDatabase(PlaybackRecordDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List openCallbacks(PlaybackRecordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap<>(0);
        HashMap hashMap2 = new HashMap<>(0);
        // Both maps are empty, so no views or shadow tables are tracked, only playback_records.
        return new InvalidationTracker(this, hashMap, hashMap2, "playback_records");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, since the deletes and VACUUM block on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `playback_records`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even when the delete failed, flushing the write-ahead log into
            // the main file.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it only runs once no transaction is
            // open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomSchemaCallback(this), "cc992bd350ad6cc565499cc23af38f26", "0122361d2a0939c7a20ae549bfebb8ec");
        Context context = configuration.context;
        String name = configuration.name;
        // The SQLite helper gets the configured context and file name, with RoomOpenHelper as its
        // callback for create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap<>();
        // The DAO is registered with an empty list, meaning it requires no type converters.
        hashMap.put(PlaybackRecordDao.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override
    public final PlaybackRecordDao playbackDao() {
        // Same double-checked pattern as the database singleton: one DAO per database instance.
        if (this._playbackRecordDao != null) {
            return this._playbackRecordDao;
        }
        EmojiMetadata playbackRecordDao;
        synchronized (this) {
            if (this._playbackRecordDao == null) {
                this._playbackRecordDao = new EmojiMetadata(this);
            }
            playbackRecordDao = this._playbackRecordDao;
        }
        return playbackRecordDao;
    }
}
