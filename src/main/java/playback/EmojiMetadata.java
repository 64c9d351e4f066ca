/*
 * Implements PlaybackRecordDao over one RoomDatabase. Each method packs its work into a callable
 * and passes it, with the caller's continuation, to CoroutinesRoom.execute, which runs it on
 * Room's executors and resumes the coroutine with the result. Writes pass true, so they run inside
 * a transaction. The two reads pass false plus a cancellation signal, so cancelling the coroutine
 * can cancel the query. The callables receive this instance to reach the adapters and the
 * database.
 */
package playback;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.core.ClearAllCallable;
import app.core.DatabaseWriteCallable;
import app.core.DeleteByIdCallable;
import app.core.RecordDeleteAdapter;
import app.core.RecordInsertAdapter;

import com.mivotix.solrorel.ui.history.PlaybackRecordDao;
import com.mivotix.solrorel.ui.history.PlaybackRecordEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room's implementation of PlaybackRecordDao (what its code generator writes; the history database's
 * playbackDao() makes one). The writes and reads are the tree's callables (DatabaseWriteCallable,
 * DeleteByIdCallable, ClearAllCallable, PlaybackQueryCallable), run by CoroutinesRoom on Room's
 * executors; the statements are the tree's adapters for the playback_records table.
 */
public final class EmojiMetadata implements PlaybackRecordDao {
    /**
     * The constructor sets db and database to the same instance.
     */
    public final RoomDatabase db;
    public final RoomDatabase database;
    public final RecordInsertAdapter insertAdapter;
    public final RecordDeleteAdapter deleteAdapter;
    public final RecordDeleteAdapter deleteAllAdapter;

    public EmojiMetadata(RoomDatabase db) {
        this.db = db;
        this.database = db;
        // The int argument picks which statement each shared adapter class prepares; the two
        // delete adapters differ only by it.
        this.insertAdapter = new RecordInsertAdapter(db, 1);
        this.deleteAdapter = new RecordDeleteAdapter(db, 2);
        this.deleteAllAdapter = new RecordDeleteAdapter(db, 3);
    }

    @Override
    public final Object clearAll(Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new ClearAllCallable(1, this), continuation);
    }

    @Override
    public final Object count(Continuation continuation) {
        // The query takes zero bind arguments because the SQL has no placeholders; the callable
        // reads its cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM playback_records", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // The kind picks the cursor handling inside the shared callable class: count passes 1 and
        // getAll passes 0.
        return CoroutinesRoom.execute(db, false, signal, new PlaybackQueryCallable(this, query, 1), continuation);
    }

    @Override
    public final Object deleteById(long id, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DeleteByIdCallable(1, id, this), continuation);
    }

    @Override
    public final Object deleteByIds(List<Long> ids, Continuation continuation) {
        // DatabaseWriteCallable serves both this batch delete (kind 3, a list of ids) and insert
        // (kind 2, one record).
        return CoroutinesRoom.execute(db, true, new DatabaseWriteCallable(3, this, ids), continuation);
    }

    @Override
    public final Object getAll(Continuation continuation) {
        // Sorting startTime descending lists the newest session first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_records ORDER BY startTime DESC", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, signal, new PlaybackQueryCallable(this, query, 0), continuation);
    }

    @Override
    public final Object insert(PlaybackRecordEntity record, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new DatabaseWriteCallable(2, this, record), continuation);
    }
}
