package app.core;

import android.os.CancellationSignal;

import androidx.room.e_2;
import androidx.room.t_2;

import com.mivotix.solrorel.ui.electro.StimRecordDao;
import com.mivotix.solrorel.ui.electro.StimRecordDatabase_Impl;
import com.mivotix.solrorel.ui.electro.StimRecordEntity;

import java.util.List;

import coroutines.SuspendContinuation;

/**
 * DAO for stim records. Writes go through the callables in this package, and each read builds a
 * fresh query object per call.
 */
public final class StimRecordDaoImpl implements StimRecordDao {
    public final StimRecordDatabase_Impl database;
    public final RecordDeleteAdapter deleteAdapter;
    public final RecordDeleteAdapter deleteAllAdapter;
    public final RecordInsertAdapter insertAdapter;

    public StimRecordDaoImpl(StimRecordDatabase_Impl database) {
        this.database = database;
        // Adapter kinds must match the stim table: insert kind 0, delete kind 0 by id, delete kind
        // 1 for the whole table.
        this.insertAdapter = new RecordInsertAdapter(database, 0);
        this.deleteAdapter = new RecordDeleteAdapter(database, 0);
        this.deleteAllAdapter = new RecordDeleteAdapter(database, 1);
    }

    @Override
    public final Object clearAll(SuspendContinuation continuation) {
        return e_2.c(this.database, new ClearAllCallable(0, this), continuation);
    }

    @Override
    public final Object count(SuspendContinuation continuation) {
        return e_2.b(this.database, new CancellationSignal(), new StimRecordQueryCallable(this, t_2.b(0, "SELECT COUNT(*) FROM stim_records"), 2), continuation);
    }

    @Override
    public final Object deleteById(long id, SuspendContinuation continuation) {
        return e_2.c(this.database, new DeleteByIdCallable(0, id, this), continuation);
    }

    @Override
    public final Object getAll(SuspendContinuation continuation) {
        return e_2.b(this.database, new CancellationSignal(), new StimRecordQueryCallable(this, t_2.b(0, "SELECT * FROM stim_records ORDER BY startTime DESC"), 1), continuation);
    }

    @Override
    public final Object getById(long id, SuspendContinuation continuation) {
        t_2 query = t_2.b(1, "SELECT * FROM stim_records WHERE id = ?");
        // The id is bound at index 1 for the single placeholder.
        query.y(id, 1);
        return e_2.b(this.database, new CancellationSignal(), new StimRecordQueryCallable(this, query, 3), continuation);
    }

    @Override
    public final Object getPendingUploads(int limit, SuspendContinuation continuation) {
        // Oldest records that are not yet uploaded come first. limit caps how many are returned
        // per call.
        t_2 query = t_2.b(1, "SELECT * FROM stim_records WHERE uploaded = 0 ORDER BY startTime ASC LIMIT ?");
        query.y(limit, 1);
        return e_2.b(this.database, new CancellationSignal(), new StimRecordQueryCallable(this, query, 0), continuation);
    }

    @Override
    public final Object insert(StimRecordEntity stimRecordEntity, SuspendContinuation continuation) {
        return e_2.c(this.database, new DatabaseWriteCallable(1, this, stimRecordEntity), continuation);
    }

    @Override
    public final Object markUploaded(List list, SuspendContinuation continuation) {
        return e_2.c(this.database, new DatabaseWriteCallable(0, this, list), continuation);
    }
}
