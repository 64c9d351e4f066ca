package com.mivotix.solrorel.ui.test;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.test.ui.RecordQueryCallable;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Room's implementation of {@link HearingTestRecordDao} (what its code generator writes for the DAO;
 * the database's recordDao() makes one). Each call runs on the IO dispatcher, writes in a
 * transaction, and answers through the continuation it is given. Value lists are stored as
 * "10,20,30" and read back by {@link #splitIntegers}.
 */
public final class HearingTestRecordDao_Impl implements HearingTestRecordDao {
    public final HearingTestRecordDatabase_Impl database;
    private final EntityInsertionAdapter<HearingTestRecordEntity> insertAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public HearingTestRecordDao_Impl(HearingTestRecordDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<HearingTestRecordEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `hearing_test_records` (`id`,`name`,`timestamp`,`leftValues`,`rightValues`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HearingTestRecordEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindLong(3, entity.getTimestamp());
                statement.bindString(4, CollectionsKt.joinToString(entity.getLeftValues(), ",", "", "", -1, "...", null));
                statement.bindString(5, CollectionsKt.joinToString(entity.getRightValues(), ",", "", "", -1, "...", null));
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM hearing_test_records WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM hearing_test_records";
            }
        };
    }

    /** The stored form of a value list back into numbers: "10,20,30" gives [10, 20, 30]. */
    public static List<Integer> splitIntegers(String text) {
        if (text == null || text.isEmpty()) return CollectionsKt.emptyList();
        return CollectionsKt.map(kotlin.text.StringsKt.split(text, new String[]{","}, false, 0), part -> Integer.valueOf(part.trim()));
    }

    @Override
    public Object insert(HearingTestRecordEntity entity, Continuation<? super Unit> continuation) {
        return write(() -> {
            insertAdapter.insert(entity);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object insertAll(List<HearingTestRecordEntity> list, Continuation<? super Unit> continuation) {
        return write(() -> {
            insertAdapter.insert(list);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteById(long id, Continuation<? super Unit> continuation) {
        return write(() -> {
            SupportSQLiteStatement statement = deleteByIdStatement.acquire();
            try {
                statement.bindLong(1, id);
                statement.executeUpdateDelete();
            } finally {
                deleteByIdStatement.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return write(() -> {
            SupportSQLiteStatement statement = deleteAllStatement.acquire();
            try {
                statement.executeUpdateDelete();
            } finally {
                deleteAllStatement.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getAllRecords(Continuation<? super List<HearingTestRecordEntity>> continuation) {
        RecordQueryCallable query = new RecordQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM hearing_test_records ORDER BY timestamp DESC", 0), 0);
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> query.call(), continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        RecordQueryCallable query = new RecordQueryCallable(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM hearing_test_records", 0), 1);
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> query.call(), continuation);
    }

    /** Runs a write off the main thread, in one transaction. */
    private Object write(Callable<Unit> body, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> database.runInTransaction(body), continuation);
    }
}
