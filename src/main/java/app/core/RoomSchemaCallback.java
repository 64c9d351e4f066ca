package app.core;

import com.mivotix.solrorel.ui.history.PlaybackRecordDatabase_Impl;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import G1.a_2;
import G1.e_2;
import K1.b_2;
import androidx.room.q_2;
import androidx.room.r_2;

/**
 * Holds the table DDL and schema checks for four tables. tableIndex picks one: 0 to 2 are chosen
 * explicitly, and any other value takes the test_results branch in both methods.
 */
public final class RoomSchemaCallback {
    public final int version;
    public int tableIndex;
    public q_2 database;

    /**
     * Fixes version at 1 and takes the table choice from the caller.
     */
    public RoomSchemaCallback(q_2 database, int tableIndex) {
        this(1);
        this.tableIndex = tableIndex;
        this.database = database;
    }

    /**
     * Leaves tableIndex at 0 and database null, so both methods act on stim_records unless
     * tableIndex is set afterwards.
     */
    public RoomSchemaCallback(int version) {
        this.version = version;
    }

    /**
     * Fixes version at 2 and always selects playback_records.
     */
    public RoomSchemaCallback(PlaybackRecordDatabase_Impl database) {
        this(2);
        this.tableIndex = 1;
        this.database = database;
    }

    /**
     * Each branch creates its data table, then the master table, then writes that schema's
     * identity hash. IF NOT EXISTS and INSERT OR REPLACE on one fixed id mean a repeated run still
     * leaves one table and one master row. The hash has to change whenever the matching CREATE
     * statement changes, because Room compares it when the database opens.
     */
    public final void createAllTables(b_2 connection) {
        switch (tableIndex) {
            case 0 -> {
                connection.m("CREATE TABLE IF NOT EXISTS `stim_records` (`id` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, `plannedSeconds` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `amp` INTEGER NOT NULL, `openTime` INTEGER NOT NULL, `closeTime` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `pulseWidth` INTEGER NOT NULL, `deviceSerial` TEXT NOT NULL, `completed` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc43decfc8735cc7309b55c930035e57')");
            }
            case 1 -> {
                connection.m("CREATE TABLE IF NOT EXISTS `playback_records` (`id` INTEGER NOT NULL, `zoneId` TEXT NOT NULL, `zoneName` TEXT NOT NULL, `audioId` TEXT NOT NULL, `audioTitle` TEXT NOT NULL, `audioFile` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, `totalSeconds` INTEGER NOT NULL, `completionPercent` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `pauseCount` INTEGER NOT NULL, `pauseTotalSeconds` INTEGER NOT NULL, `avgMasterVolumePercent` INTEGER NOT NULL, `avgLeftVolumePercent` INTEGER NOT NULL, `avgRightVolumePercent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc992bd350ad6cc565499cc23af38f26')");
            }
            case 2 -> {
                connection.m("CREATE TABLE IF NOT EXISTS `hearing_test_records` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `leftValues` TEXT NOT NULL, `rightValues` TEXT NOT NULL, PRIMARY KEY(`id`))");
                connection.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ddccfe91e1ecca9f6c6c7fab83f28c5')");
            }
            default -> {
                // Only this table uses AUTOINCREMENT, so SQLite never reuses an id here after a
                // row is deleted.
                connection.m("CREATE TABLE IF NOT EXISTS `test_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testType` TEXT NOT NULL, `testTypeName` TEXT NOT NULL, `profileName` TEXT NOT NULL, `profileGender` TEXT NOT NULL, `profileAge` TEXT NOT NULL, `answersJson` TEXT NOT NULL, `resultJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                connection.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e6ad17c120c577bb1e2397affdfce5a')");
            }
        }
    }

    /**
     * Rebuilds the expected shape of the selected table and compares it with what the connection
     * reports. A mismatch returns false with both shapes in the message. A match returns true with
     * a null message.
     */
    public final r_2 validateMigration(b_2 connection) throws IOException {
        switch (tableIndex) {
            case 0 -> {
                // Capacity equals the column count. Names, types and the NOT NULL flag must track
                // the CREATE statement exactly, or a correctly created table fails validation.
                HashMap columns = new HashMap(14);
                // Only id gets a leading 1, matching its place as the sole PRIMARY KEY column.
                columns.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
                columns.put("startTime", new a_2(0, 1, "startTime", "INTEGER", null, true));
                columns.put("endTime", new a_2(0, 1, "endTime", "INTEGER", null, true));
                columns.put("durationSeconds", new a_2(0, 1, "durationSeconds", "INTEGER", null, true));
                columns.put("plannedSeconds", new a_2(0, 1, "plannedSeconds", "INTEGER", null, true));
                columns.put("mode", new a_2(0, 1, "mode", "INTEGER", null, true));
                columns.put("amp", new a_2(0, 1, "amp", "INTEGER", null, true));
                columns.put("openTime", new a_2(0, 1, "openTime", "INTEGER", null, true));
                columns.put("closeTime", new a_2(0, 1, "closeTime", "INTEGER", null, true));
                columns.put("frequency", new a_2(0, 1, "frequency", "INTEGER", null, true));
                columns.put("pulseWidth", new a_2(0, 1, "pulseWidth", "INTEGER", null, true));
                columns.put("deviceSerial", new a_2(0, 1, "deviceSerial", "TEXT", null, true));
                columns.put("completed", new a_2(0, 1, "completed", "INTEGER", null, true));
                columns.put("uploaded", new a_2(0, 1, "uploaded", "INTEGER", null, true));
                // Both sets are empty because the CREATE statement declares no foreign keys or
                // indices. Adding either there means adding it here too.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                e_2 expected = new e_2("stim_records", columns, foreignKeys, indices);
                e_2 found = e_2.a(connection, "stim_records");
                // The message names the table and its entity class, so a failure points to the
                // model that has to change.
                return !expected.equals(found) ? new r_2("stim_records(com.mivotix.solrorel.ui.electro.StimRecordEntity).\n Expected:\n" + expected + "\n Found:\n" + found, false) : new r_2((String) null, true);
            }
            case 1 -> {
                HashMap columns = new HashMap(17);
                columns.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
                columns.put("zoneId", new a_2(0, 1, "zoneId", "TEXT", null, true));
                columns.put("zoneName", new a_2(0, 1, "zoneName", "TEXT", null, true));
                columns.put("audioId", new a_2(0, 1, "audioId", "TEXT", null, true));
                columns.put("audioTitle", new a_2(0, 1, "audioTitle", "TEXT", null, true));
                columns.put("audioFile", new a_2(0, 1, "audioFile", "TEXT", null, true));
                columns.put("startTime", new a_2(0, 1, "startTime", "INTEGER", null, true));
                columns.put("endTime", new a_2(0, 1, "endTime", "INTEGER", null, true));
                columns.put("durationSeconds", new a_2(0, 1, "durationSeconds", "INTEGER", null, true));
                columns.put("totalSeconds", new a_2(0, 1, "totalSeconds", "INTEGER", null, true));
                columns.put("completionPercent", new a_2(0, 1, "completionPercent", "INTEGER", null, true));
                columns.put("completed", new a_2(0, 1, "completed", "INTEGER", null, true));
                columns.put("pauseCount", new a_2(0, 1, "pauseCount", "INTEGER", null, true));
                columns.put("pauseTotalSeconds", new a_2(0, 1, "pauseTotalSeconds", "INTEGER", null, true));
                columns.put("avgMasterVolumePercent", new a_2(0, 1, "avgMasterVolumePercent", "INTEGER", null, true));
                columns.put("avgLeftVolumePercent", new a_2(0, 1, "avgLeftVolumePercent", "INTEGER", null, true));
                columns.put("avgRightVolumePercent", new a_2(0, 1, "avgRightVolumePercent", "INTEGER", null, true));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                e_2 expected = new e_2("playback_records", columns, foreignKeys, indices);
                e_2 found = e_2.a(connection, "playback_records");
                return !expected.equals(found) ? new r_2("playback_records(com.mivotix.solrorel.ui.history.PlaybackRecordEntity).\n Expected:\n" + expected + "\n Found:\n" + found, false) : new r_2((String) null, true);
            }
            case 2 -> {
                HashMap columns = new HashMap(5);
                columns.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
                columns.put("name", new a_2(0, 1, "name", "TEXT", null, true));
                columns.put("timestamp", new a_2(0, 1, "timestamp", "INTEGER", null, true));
                columns.put("leftValues", new a_2(0, 1, "leftValues", "TEXT", null, true));
                columns.put("rightValues", new a_2(0, 1, "rightValues", "TEXT", null, true));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                e_2 expected = new e_2("hearing_test_records", columns, foreignKeys, indices);
                e_2 found = e_2.a(connection, "hearing_test_records");
                return !expected.equals(found) ? new r_2("hearing_test_records(com.mivotix.solrorel.ui.test.HearingTestRecordEntity).\n Expected:\n" + expected + "\n Found:\n" + found, false) : new r_2((String) null, true);
            }
            // Reached for any tableIndex other than 0, 1 or 2.
            default -> {
                HashMap columns = new HashMap(9);
                columns.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
                columns.put("testType", new a_2(0, 1, "testType", "TEXT", null, true));
                columns.put("testTypeName", new a_2(0, 1, "testTypeName", "TEXT", null, true));
                columns.put("profileName", new a_2(0, 1, "profileName", "TEXT", null, true));
                columns.put("profileGender", new a_2(0, 1, "profileGender", "TEXT", null, true));
                columns.put("profileAge", new a_2(0, 1, "profileAge", "TEXT", null, true));
                columns.put("answersJson", new a_2(0, 1, "answersJson", "TEXT", null, true));
                columns.put("resultJson", new a_2(0, 1, "resultJson", "TEXT", null, true));
                columns.put("createdAt", new a_2(0, 1, "createdAt", "INTEGER", null, true));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                e_2 expected = new e_2("test_results", columns, foreignKeys, indices);
                e_2 found = e_2.a(connection, "test_results");
                return !expected.equals(found) ? new r_2("test_results(com.mivotix.solrorel.ui.test.report.TestResultEntity).\n Expected:\n" + expected + "\n Found:\n" + found, false) : new r_2((String) null, true);
            }
        }
    }
}
