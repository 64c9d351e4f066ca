/*
 * Deletes every row of one record table as a unit of work that a DAO passes to
 * CoroutinesRoom.execute, which later calls call(). The kind field picks which DAO type target is
 * cast to, and each branch runs the same sequence: take the DAO's shared delete-all statement, run
 * it inside a database transaction, then hand the statement back. Kind 0 expects a
 * StimRecordDaoImpl; every other kind expects an EmojiMetadata whose adapter and database fields
 * are cast to the playback or hearing test types.
 */
package app.core;

import com.mivotix.solrorel.ui.electro.StimRecordDatabase_Impl;
import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase_Impl;
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase_Impl;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import playback.EmojiMetadata;
import kotlin.Unit;

public final class ClearAllCallable implements Callable {
    // 0: stim records, 1: playback records, otherwise hearing test records.
    public final int kind;
    /**
     * The DAO that owns the delete statement and the database; its runtime type must match kind or
     * the cast in call() throws ClassCastException.
     */
    public final Object target;

    public ClearAllCallable(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                StimRecordDaoImpl stimRecordDaoImpl = (StimRecordDaoImpl) this.target;
                RecordDeleteAdapter recordDeleteAdapter = stimRecordDaoImpl.deleteAllAdapter;
                StimRecordDatabase_Impl stimRecordDatabase_Impl = stimRecordDaoImpl.database;
                // acquire() hands out the adapter's shared compiled statement, so it must be
                // released in the outer finally even when the transaction throws.
                SupportSQLiteStatement statement = recordDeleteAdapter.acquire();
                try {
                    stimRecordDatabase_Impl.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        stimRecordDatabase_Impl.setTransactionSuccessful();
                    } finally {
                        // endTransaction commits only if setTransactionSuccessful was reached, so
                        // an exception from the delete rolls the whole delete back.
                        stimRecordDatabase_Impl.endTransaction();
                    }
                } finally {
                    recordDeleteAdapter.release(statement);
                }
                // Returns Unit so the suspending caller resumes with no data once the rows are
                // gone.
                return Unit.INSTANCE;
            }
            case 1: {
                EmojiMetadata recordDaoImpl = (EmojiMetadata) this.target;
                RecordDeleteAdapter recordDeleteAdapter2 = (RecordDeleteAdapter) recordDaoImpl.deleteAllAdapter;
                PlaybackRecordDatabase_Impl playbackRecordDatabase_Impl = (PlaybackRecordDatabase_Impl) recordDaoImpl.database;
                SupportSQLiteStatement statement = recordDeleteAdapter2.acquire();
                try {
                    playbackRecordDatabase_Impl.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        playbackRecordDatabase_Impl.setTransactionSuccessful();
                    } finally {
                        playbackRecordDatabase_Impl.endTransaction();
                    }
                } finally {
                    recordDeleteAdapter2.release(statement);
                }
                return Unit.INSTANCE;
            }
            default: {
                EmojiMetadata recordDaoImpl2 = (EmojiMetadata) this.target;
                RecordDeleteAdapter recordDeleteAdapter3 = (RecordDeleteAdapter) recordDaoImpl2.deleteAllAdapter;
                HearingTestRecordDatabase_Impl hearingTestRecordDatabase_Impl = (HearingTestRecordDatabase_Impl) recordDaoImpl2.database;
                SupportSQLiteStatement statement = recordDeleteAdapter3.acquire();
                try {
                    hearingTestRecordDatabase_Impl.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        hearingTestRecordDatabase_Impl.setTransactionSuccessful();
                    } finally {
                        hearingTestRecordDatabase_Impl.endTransaction();
                    }
                } finally {
                    recordDeleteAdapter3.release(statement);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
