/*
 * Room DAO for the stim_records table, built on one database and three shared statements. Each
 * method hands a callable to CoroutinesRoom.execute and returns its suspended result: writes pass
 * true to run in a transaction, reads pass false with a fresh CancellationSignal and a
 * StimRecordQueryCallable given the query and a selector number.
 */
package app.core;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.mivotix.solrorel.ui.electro.StimRecordDao;
import com.mivotix.solrorel.ui.electro.StimRecordDatabase_Impl;
import com.mivotix.solrorel.ui.electro.StimRecordEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class StimRecordDaoImpl implements StimRecordDao {
    public final StimRecordDatabase_Impl database;
    public final RecordDeleteAdapter deleteAdapter;
    public final RecordDeleteAdapter deleteAllAdapter;
    public final RecordInsertAdapter insertAdapter;

    /**
     * Delete adapters 0 and 1 are the by-id and delete-all statements used by DeleteByIdCallable
     * and ClearAllCallable; insert adapter 0 targets stim_records.
     */
    public StimRecordDaoImpl(StimRecordDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RecordInsertAdapter(database, 0);
        this.deleteAdapter = new RecordDeleteAdapter(database, 0);
        this.deleteAllAdapter = new RecordDeleteAdapter(database, 1);
    }

    @Override
    public final Object clearAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ClearAllCallable(0, this), continuation);
    }

    @Override
    public final Object count(Continuation continuation) {
        // The second argument of RoomSQLiteQuery.acquire is the count of ? placeholders and must
        // match the SQL, here 0.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new StimRecordQueryCallable(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stim_records", 0), 2), continuation);
    }

    @Override
    public final Object deleteById(long id, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteByIdCallable(0, id, this), continuation);
    }

    @Override
    public final Object getAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new StimRecordQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM stim_records ORDER BY startTime DESC", 0), 1), continuation);
    }

    @Override
    public final Object getById(long id, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stim_records WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new StimRecordQueryCallable(this, query, 3), continuation);
    }

    @Override
    public final Object getPendingUploads(int limit, Continuation continuation) {
        // Returns rows not yet uploaded, oldest startTime first, capped at limit; in SQLite a
        // negative LIMIT means no cap.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stim_records WHERE uploaded = 0 ORDER BY startTime ASC LIMIT ?", 1);
        query.bindLong(1, limit);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new StimRecordQueryCallable(this, query, 0), continuation);
    }

    @Override
    public final Object insert(StimRecordEntity stimRecordEntity, Continuation continuation) {
        // DatabaseWriteCallable selector 1 serves the insert and selector 0 serves markUploaded;
        // both run with the transaction flag set.
        return CoroutinesRoom.execute(this.database, true, new DatabaseWriteCallable(1, this, stimRecordEntity), continuation);
    }

    @Override
    public final Object markUploaded(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DatabaseWriteCallable(0, this, list), continuation);
    }
}
