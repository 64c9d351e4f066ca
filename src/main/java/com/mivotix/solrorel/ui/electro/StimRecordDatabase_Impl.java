/*
 * Room database implementation backed by a single table, stim_records. It supplies the
 * invalidation tracker for that table and an open helper that routes database events through
 * RoomSchemaCallback. It reports empty auto-migration and type-converter requirements, and it
 * lazily creates one shared StimRecordDaoImpl.
 */
package com.mivotix.solrorel.ui.electro;

import app.core.RoomSchemaCallback;
import app.core.StimRecordDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StimRecordDatabase_Impl extends StimRecordDatabase {
  // Volatile so that the unlocked read in getDao sees a fully constructed DAO published by another
  // thread.
  public volatile StimRecordDaoImpl _dao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only stim_records is observed, with no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stim_records");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so it refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stim_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the WAL checkpoint writes the change into the main database
      // file. VACUUM runs only outside a transaction, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomSchemaCallback(this, 0),
        "dc43decfc8735cc7309b55c930035e57", "232bede29df006e3839ef40f9f3122ac");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration chooses the concrete SQLite helper; this method only
    // supplies the database name and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records that the DAO needs no type converters.
    _typeConvertersMap.put(StimRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public StimRecordDao getDao() {
    // Fast path without locking. The synchronized block re-checks the field, so two threads racing
    // here still create only one DAO.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized (this) {
        if (_dao == null) {
          _dao = new StimRecordDaoImpl(this);
        }
        return _dao;
      }
    }
  }
}
