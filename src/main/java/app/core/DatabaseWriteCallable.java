/*
 * Runs one Room write, chosen by operationType, against the stim, playback or hearing test record
 * tables. Each branch casts target and argument to the types that branch expects, so a mismatched
 * pair fails with a ClassCastException. The id-list branches build their IN clause when called,
 * compile it against the target's database and bind each id. The insert branches go through the
 * target's insert adapter. A branch commits only after setTransactionSuccessful; when a step
 * throws, endTransaction in finally rolls the work back.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;
import display.DisplayUtils;
import playback.EmojiMetadata;

import androidx.room.RoomDatabase;

import com.mivotix.solrorel.ui.electro.StimRecordEntity;
import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase_Impl;
import com.mivotix.solrorel.ui.history.PlaybackRecordEntity;
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase_Impl;
import com.mivotix.solrorel.ui.test.HearingTestRecordEntity;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * operationType picks the table and the action. target is the DAO or the holder of a database, and
 * argument is an entity, an entity list or an id list. Deletes return the affected row count; the
 * other operations return Unit.INSTANCE.
 */
public final class DatabaseWriteCallable
        implements Callable<Object> {
    /**
     * Switch key of call(): 0 marks stim records uploaded, 1 inserts one stim record, 2 inserts
     * one playback record, 3 deletes playback records, 4 inserts one hearing test record, and 5 or
     * any other value inserts a list of hearing test records.
     */
    public final int operationType;
    /**
     * For 0 and 1 this is a StimRecordDaoImpl; for every other value it is an EmojiMetadata whose
     * db and insertAdapter fields supply the database and the adapter.
     */
    public final Object target;
    public final Object argument;

    public DatabaseWriteCallable(int operationType,
                                 Object target,
                                 Object argument) {
        this.operationType = operationType;
        this.target = target;
        this.argument = argument;
    }

    // Each operation runs inside its own transaction on the target's database.
    @Override
    public final Object call() {
        switch (operationType) {
            case 0: {
                // The IN clause needs one placeholder per id, so the SQL text depends on the list
                // size and is built again on every call.
                StringBuilder builder =
                        new StringBuilder("UPDATE stim_records SET uploaded = 1 WHERE id IN (");
                List list = (List) argument;
                DisplayUtils.appendPlaceholders(
                        list.size(), builder);
                String sql = builder.append(")").toString();
                RoomDatabase database = ((StimRecordDaoImpl) target).database;
                SupportSQLiteStatement statement = database.compileStatement(sql);
                // SQLite parameters are 1-based, so ids [7, 9] bind 7 at index 1 and 9 at index 2.
                // A null element throws a NullPointerException when it is unboxed for bindLong.
                int i = 1;
                for (Long l : (List<Long>) list) {
                    statement.bindLong(i, l);
                    i++;
                }
                // The statement is compiled and bound before the transaction opens, so only the
                // update itself runs inside it; the affected count is discarded here.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                StimRecordDaoImpl dao = (StimRecordDaoImpl) target;
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // If insertEntity throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the insert back.
                    dao.insertAdapter.insertEntity((StimRecordEntity) argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }

            case 2: {
                EmojiMetadata metadata = (EmojiMetadata) target;
                // The holder's db and insertAdapter fields are cast to the playback database and
                // to RecordInsertAdapter before use.
                PlaybackRecordDatabase_Impl db = (PlaybackRecordDatabase_Impl) metadata.db;
                db.beginTransaction();
                try {
                    ((RecordInsertAdapter) metadata.insertAdapter).insertEntity(
                            (PlaybackRecordEntity) argument);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                StringBuilder builder =
                        new StringBuilder("DELETE FROM playback_records WHERE id IN (");
                List list = (List) argument;
                DisplayUtils.appendPlaceholders(
                        list.size(), builder);
                String sql = builder.append(")").toString();
                PlaybackRecordDatabase_Impl db = (PlaybackRecordDatabase_Impl) ((EmojiMetadata) target).db;
                SupportSQLiteStatement statement = db.compileStatement(sql);
                int i = 1;
                for (Long l : (List<Long>) list) {
                    statement.bindLong(i, l);
                    i++;
                }
                db.beginTransaction();
                // value is assigned only if executeUpdateDelete returns, and the int is boxed so
                // it can be returned as an Object.
                Integer value;
                try {
                    value = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return value;
            }

            case 4: {
                EmojiMetadata metadata = (EmojiMetadata) target;
                // This has the same shape as case 2 against the hearing test database; the entity
                // cast happens inside the transaction, so a wrong argument type aborts it.
                HearingTestRecordDatabase_Impl db = (HearingTestRecordDatabase_Impl) metadata.db;
                db.beginTransaction();
                try {
                    ((RecordInsertAdapter) metadata.insertAdapter).insertEntity(
                            (HearingTestRecordEntity) argument);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }

            case 5:
            default: {
                EmojiMetadata metadata = (EmojiMetadata) target;
                HearingTestRecordDatabase_Impl db = (HearingTestRecordDatabase_Impl) metadata.db;
                db.beginTransaction();
                try {
                    // One statement is acquired for the whole list and rebound for each entity, so
                    // N entities cost N executeInsert calls inside a single transaction. release
                    // runs in finally even when an insert throws. An empty list commits with no
                    // rows written.
                    RecordInsertAdapter adapter = (RecordInsertAdapter) metadata.insertAdapter;
                    Iterable iterable = (List) argument;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        for (Object obj : iterable) {
                            adapter.bind(statement, obj);
                            statement.executeInsert();
                        }
                    } finally {
                        adapter.release(statement);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
