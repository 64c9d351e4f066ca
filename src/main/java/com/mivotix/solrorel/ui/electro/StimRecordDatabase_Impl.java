package com.mivotix.solrorel.ui.electro;

import app.core.RoomSchemaCallback;
import app.core.StimRecordDaoImpl;

import app.db.DatabaseConnection;
import db.DatabaseOpenHelper;

import dbconfig.OpenHelperConfiguration;

import sqlite.OpenHelperImpl;

import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StimRecordDatabase_Impl extends StimRecordDatabase {
  public volatile StimRecordDaoImpl _dao;

  @Override
  public k_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only stim_records is tracked for invalidation. There are no shadow tables or views.
    return new k_2(this, _shadowTablesMap, _viewTables, "stim_records");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread.
    super.assertNotMainThread();
    final DatabaseConnection _db = ((OpenHelperImpl) super.getOpenHelper()).getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSql("DELETE FROM `stim_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes it into the main database file.
      _db.rawQuery("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM");
      }
    }
  }

  @Override
  public DatabaseOpenHelper createOpenHelper(final f_2 config) {
    final s_2 _openCallback = new s_2(config, new RoomSchemaCallback(this, 0),
        "dc43decfc8735cc7309b55c930035e57", "232bede29df006e3839ef40f9f3122ac");
    final OpenHelperConfiguration _sqliteConfig = new OpenHelperConfiguration(config.a, config.b, _openCallback);
    final DatabaseOpenHelper _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecsMap) {
    // No automatic migrations are declared.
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
    _typeConvertersMap.put(StimRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public StimRecordDao getDao() {
    // Double-checked locking on the volatile field gives one DAO per database instance.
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
