/*
 * Gives Room the schema for one of four single-table databases, chosen by tableIndex: stim records
 * (0), playback records (1), hearing-test records (2) or test results (any other value). Room
 * calls createAllTables on a fresh file, dropAllTables when rebuilding, and onValidateSchema to
 * check an opened or migrated file. All three switch on the same index, so their mappings must
 * stay in step. The constructor fixes the schema version handed to Room: 1 for the generic
 * database constructor and 2 for the playback database.
 */
package app.core;

import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomSchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * Kept alongside the value passed to super; the constructors set it to 1 or 2, or to whatever
     * a caller passes.
     */
    public final int version;
    /**
     * Selects the table every callback works on; 0 to 2 pick a named table and anything else falls
     * to test_results. The version-only constructor leaves it 0.
     */
    public int tableIndex;
    /**
     * Set by the two database constructors and left null by the version-only one; none of the
     * callbacks here read it.
     */
    public RoomDatabase database;

    /**
     * Fixes the schema version at 1 and then selects the table. The call to this(1) has to come
     * first, because the delegating call must open a constructor.
     */
    public RoomSchemaCallback(RoomDatabase database, int tableIndex) {
        this(1);
        this.tableIndex = tableIndex;
        this.database = database;
    }

    /**
     * Room compares this version with the one stored in the file to decide whether migrations run;
     * tableIndex and database keep their defaults unless set afterwards.
     */
    public RoomSchemaCallback(int version) {
        super(version);
        this.version = version;
    }

    /**
     * Playback database at version 2, pinned to index 1 so every callback works on
     * playback_records.
     */
    public RoomSchemaCallback(PlaybackRecordDatabase_Impl database) {
        this(2);
        this.tableIndex = 1;
        this.database = database;
    }

    /**
     * Runs only on a fresh file. IF NOT EXISTS lets a repeat run pass without error when the table
     * is already there.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase connection) {
        switch (tableIndex) {
            case 0 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stim_records` (`id` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, `plannedSeconds` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `amp` INTEGER NOT NULL, `openTime` INTEGER NOT NULL, `closeTime` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `pulseWidth` INTEGER NOT NULL, `deviceSerial` TEXT NOT NULL, `completed` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Each branch also creates Room's master table and writes the identity hash Room
                // checks on later opens. INSERT OR REPLACE keeps a single row, and the hash must
                // change together with the table definition or opening an existing file fails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc43decfc8735cc7309b55c930035e57')");
            }
            case 1 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `playback_records` (`id` INTEGER NOT NULL, `zoneId` TEXT NOT NULL, `zoneName` TEXT NOT NULL, `audioId` TEXT NOT NULL, `audioTitle` TEXT NOT NULL, `audioFile` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, `totalSeconds` INTEGER NOT NULL, `completionPercent` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `pauseCount` INTEGER NOT NULL, `pauseTotalSeconds` INTEGER NOT NULL, `avgMasterVolumePercent` INTEGER NOT NULL, `avgLeftVolumePercent` INTEGER NOT NULL, `avgRightVolumePercent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc992bd350ad6cc565499cc23af38f26')");
            }
            case 2 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `hearing_test_records` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `leftValues` TEXT NOT NULL, `rightValues` TEXT NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ddccfe91e1ecca9f6c6c7fab83f28c5')");
            }
            default -> {
                // Reached for any index but 0, 1 or 2, including negative ones. Only this table
                // declares AUTOINCREMENT, so SQLite never reuses the id of a deleted row here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `test_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testType` TEXT NOT NULL, `testTypeName` TEXT NOT NULL, `profileName` TEXT NOT NULL, `profileGender` TEXT NOT NULL, `profileAge` TEXT NOT NULL, `answersJson` TEXT NOT NULL, `resultJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e6ad17c120c577bb1e2397affdfce5a')");
            }
        }
    }

    /**
     * Builds the expected table by hand and compares it with what TableInfo.read finds in the
     * file. Any difference in a column's name, type, nullability or key position fails validation.
     * Each map's capacity equals its column count: 14, 17, 5 and 9.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
        switch (tableIndex) {
            case 0 -> {
                HashMap columns = new HashMap(14);
                // The arguments are name, SQL type, not-null and primary-key position. id sits at
                // key position 1 and every other column at 0, matching PRIMARY KEY(`id`) in
                // createAllTables.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                columns.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                columns.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, 1));
                columns.put("plannedSeconds", new TableInfo.Column("plannedSeconds", "INTEGER", true, 0, null, 1));
                columns.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
                columns.put("amp", new TableInfo.Column("amp", "INTEGER", true, 0, null, 1));
                columns.put("openTime", new TableInfo.Column("openTime", "INTEGER", true, 0, null, 1));
                columns.put("closeTime", new TableInfo.Column("closeTime", "INTEGER", true, 0, null, 1));
                columns.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, 1));
                columns.put("pulseWidth", new TableInfo.Column("pulseWidth", "INTEGER", true, 0, null, 1));
                columns.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", true, 0, null, 1));
                columns.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                columns.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, 1));
                // None of these tables has foreign keys or indices, so both sets stay empty;
                // adding either to the DDL needs matching entries here.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("stim_records", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "stim_records");
                // Example: if an older file lacks the uploaded column, found holds 13 columns,
                // equals is false, and the result carries the entity name plus both table dumps. A
                // match gives a valid result with no message.
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(false, "stim_records(com.mivotix.solrorel.ui.electro.StimRecordEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            case 1 -> {
                HashMap columns = new HashMap(17);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("zoneId", new TableInfo.Column("zoneId", "TEXT", true, 0, null, 1));
                columns.put("zoneName", new TableInfo.Column("zoneName", "TEXT", true, 0, null, 1));
                columns.put("audioId", new TableInfo.Column("audioId", "TEXT", true, 0, null, 1));
                columns.put("audioTitle", new TableInfo.Column("audioTitle", "TEXT", true, 0, null, 1));
                columns.put("audioFile", new TableInfo.Column("audioFile", "TEXT", true, 0, null, 1));
                columns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                columns.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                columns.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, 1));
                columns.put("totalSeconds", new TableInfo.Column("totalSeconds", "INTEGER", true, 0, null, 1));
                columns.put("completionPercent", new TableInfo.Column("completionPercent", "INTEGER", true, 0, null, 1));
                columns.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                columns.put("pauseCount", new TableInfo.Column("pauseCount", "INTEGER", true, 0, null, 1));
                columns.put("pauseTotalSeconds", new TableInfo.Column("pauseTotalSeconds", "INTEGER", true, 0, null, 1));
                columns.put("avgMasterVolumePercent", new TableInfo.Column("avgMasterVolumePercent", "INTEGER", true, 0, null, 1));
                columns.put("avgLeftVolumePercent", new TableInfo.Column("avgLeftVolumePercent", "INTEGER", true, 0, null, 1));
                columns.put("avgRightVolumePercent", new TableInfo.Column("avgRightVolumePercent", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("playback_records", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "playback_records");
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(false, "playback_records(com.mivotix.solrorel.ui.history.PlaybackRecordEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            case 2 -> {
                HashMap columns = new HashMap(5);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                columns.put("leftValues", new TableInfo.Column("leftValues", "TEXT", true, 0, null, 1));
                columns.put("rightValues", new TableInfo.Column("rightValues", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("hearing_test_records", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "hearing_test_records");
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(false, "hearing_test_records(com.mivotix.solrorel.ui.test.HearingTestRecordEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            // An unexpected index lands here and is checked against test_results, mirroring the
            // default in createAllTables.
            default -> {
                HashMap columns = new HashMap(9);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("testType", new TableInfo.Column("testType", "TEXT", true, 0, null, 1));
                columns.put("testTypeName", new TableInfo.Column("testTypeName", "TEXT", true, 0, null, 1));
                columns.put("profileName", new TableInfo.Column("profileName", "TEXT", true, 0, null, 1));
                columns.put("profileGender", new TableInfo.Column("profileGender", "TEXT", true, 0, null, 1));
                columns.put("profileAge", new TableInfo.Column("profileAge", "TEXT", true, 0, null, 1));
                columns.put("answersJson", new TableInfo.Column("answersJson", "TEXT", true, 0, null, 1));
                columns.put("resultJson", new TableInfo.Column("resultJson", "TEXT", true, 0, null, 1));
                columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("test_results", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "test_results");
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(false, "test_results(com.mivotix.solrorel.ui.test.report.TestResultEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenHelper.ValidationResult(true, (String) null);
            }
        }
    }

    /** Drops the selected table, for a destructive migration. */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase connection) {
        // Uses the same index-to-table mapping as createAllTables, so an out-of-range index drops
        // test_results.
        switch (tableIndex) {
            case 0 -> connection.execSQL("DROP TABLE IF EXISTS `stim_records`");
            case 1 -> connection.execSQL("DROP TABLE IF EXISTS `playback_records`");
            case 2 -> connection.execSQL("DROP TABLE IF EXISTS `hearing_test_records`");
            default -> connection.execSQL("DROP TABLE IF EXISTS `test_results`");
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase connection) {
        // Nothing beyond createAllTables: no database callbacks are registered.
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase connection) {
        // Nothing to do: Room's invalidation tracker, which this step would start, is for
        // observed queries, and none of these databases has one.
    }
}
