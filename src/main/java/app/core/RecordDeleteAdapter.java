/*
 * Supplies the SQL text for one delete statement that Room compiles once and reuses through
 * acquire and release; kind chooses the table and whether one id or every row is removed.
 */
package app.core;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class RecordDeleteAdapter extends SharedSQLiteStatement {
    // Selects the delete statement, see createQuery().
    public final int kind;

    public RecordDeleteAdapter(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        // Even kinds 0 to 4 delete one row by id, odd kinds 1 to 5 clear the whole table, and any
        // other kind deletes test_results rows by testType.
        switch (this.kind) {
            case 0:
                return "DELETE FROM stim_records WHERE id = ?";
            case 1:
                return "DELETE FROM stim_records";
            case 2:
                return "DELETE FROM playback_records WHERE id = ?";
            case 3:
                return "DELETE FROM playback_records";
            case 4:
                return "DELETE FROM hearing_test_records WHERE id = ?";
            case 5:
                return "DELETE FROM hearing_test_records";
            default:
                return "DELETE FROM test_results WHERE testType = ?";
        }
    }
}
