/*
 * Deletes one row, chosen by id, from one of three record tables as work that a DAO hands to
 * CoroutinesRoom.execute. Each branch follows the same pattern: take the DAO's shared by-id delete
 * statement, bind the id, execute it inside a database transaction and release the statement. kind
 * selects the expected DAO type: 0 casts target to StimRecordDaoImpl, any other value casts it to
 * EmojiMetadata and its fields to the playback or hearing test database types.
 */
package app.core;

import com.mivotix.solrorel.ui.electro.StimRecordDatabase_Impl;
import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase_Impl;
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase_Impl;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import playback.EmojiMetadata;
import kotlin.Unit;

public final class DeleteByIdCallable implements Callable {
    // 0: stim records, 1: playback records, otherwise hearing test records.
    public final int kind;
    public final Object target;
    /**
     * Row id bound as the statement's single parameter; an id with no matching row deletes nothing
     * and raises no error.
     */
    public final long id;

    public DeleteByIdCallable(int i, long id, Object target) {
        this.kind = i;
        this.target = target;
        this.id = id;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                StimRecordDaoImpl stimRecordDaoImpl = (StimRecordDaoImpl) this.target;
                RecordDeleteAdapter recordDeleteAdapter = stimRecordDaoImpl.deleteAdapter;
                StimRecordDatabase_Impl stimRecordDatabase_Impl = stimRecordDaoImpl.database;
                SupportSQLiteStatement statement = recordDeleteAdapter.acquire();
                // Parameter indices are 1-based; index 1 is the lone ? in the by-id delete, such
                // as DELETE FROM stim_records WHERE id = ? for kind 0.
                statement.bindLong(1, this.id);
                try {
                    stimRecordDatabase_Impl.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        stimRecordDatabase_Impl.setTransactionSuccessful();
                    } finally {
                        // Commits when setTransactionSuccessful ran, otherwise rolls back, so a
                        // failed delete leaves the table unchanged.
                        stimRecordDatabase_Impl.endTransaction();
                    }
                } finally {
                    // Returns the shared statement to its adapter even when the delete throws, so
                    // later deletes can acquire it again.
                    recordDeleteAdapter.release(statement);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 and the default branch read the same two fields from EmojiMetadata and
                // differ only in which database type they cast to.
                EmojiMetadata recordDaoImpl = (EmojiMetadata) this.target;
                RecordDeleteAdapter recordDeleteAdapter2 = (RecordDeleteAdapter) recordDaoImpl.deleteAdapter;
                PlaybackRecordDatabase_Impl playbackRecordDatabase_Impl = (PlaybackRecordDatabase_Impl) recordDaoImpl.database;
                SupportSQLiteStatement statement = recordDeleteAdapter2.acquire();
                statement.bindLong(1, this.id);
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
                RecordDeleteAdapter recordDeleteAdapter3 = (RecordDeleteAdapter) recordDaoImpl2.deleteAdapter;
                HearingTestRecordDatabase_Impl hearingTestRecordDatabase_Impl = (HearingTestRecordDatabase_Impl) recordDaoImpl2.database;
                SupportSQLiteStatement statement = recordDeleteAdapter3.acquire();
                statement.bindLong(1, this.id);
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
