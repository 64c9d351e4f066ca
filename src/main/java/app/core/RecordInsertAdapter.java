/*
 * Writes one entity into one of four tables through a reused Room statement. kind decides both the
 * INSERT text from createQuery and how bind copies the entity's fields into numbered parameters,
 * so the two switches must stay in step column by column. insertEntity ties them together: acquire
 * the statement, bind the entity, insert, release. The second constructor fixes kind to the
 * hearing test table.
 */
package app.core;

import androidx.room.RoomDatabase;

import com.mivotix.solrorel.ui.electro.StimRecordEntity;
import com.mivotix.solrorel.ui.history.PlaybackRecordEntity;
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase_Impl;
import com.mivotix.solrorel.ui.test.HearingTestRecordEntity;
import com.mivotix.solrorel.ui.test.report.TestResultEntity;

import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import playback.EmojiMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RecordInsertAdapter extends SharedSQLiteStatement {
    // Selects the table: 0 stim, 1 playback, 2 hearing test, otherwise test results.
    public final int kind;

    /**
     * Kinds 0 to 3 are distinct; any other value behaves like the test_results case.
     */
    public RecordInsertAdapter(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    /**
     * The DAO argument is not stored; only the database reaches the superclass, and kind is fixed
     * at 2.
     */
    public RecordInsertAdapter(EmojiMetadata recordDaoImpl, HearingTestRecordDatabase_Impl hearingTestRecordDatabase_Impl) {
        super(hearingTestRecordDatabase_Impl);
        this.kind = 2;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // INSERT OR REPLACE makes a row with an existing id replace the old one instead of
                // failing.
                return "INSERT OR REPLACE INTO `stim_records` (`id`,`startTime`,`endTime`,`durationSeconds`,`plannedSeconds`,`mode`,`amp`,`openTime`,`closeTime`,`frequency`,`pulseWidth`,`deviceSerial`,`completed`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `playback_records` (`id`,`zoneId`,`zoneName`,`audioId`,`audioTitle`,`audioFile`,`startTime`,`endTime`,`durationSeconds`,`totalSeconds`,`completionPercent`,`completed`,`pauseCount`,`pauseTotalSeconds`,`avgMasterVolumePercent`,`avgLeftVolumePercent`,`avgRightVolumePercent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `hearing_test_records` (`id`,`name`,`timestamp`,`leftValues`,`rightValues`) VALUES (?,?,?,?,?)";
            default:
                // nullif(?, 0) turns a bound id of 0 into NULL, so a new entity can carry id 0; OR
                // ABORT makes a clashing non-zero id fail with a constraint error instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `test_results` (`id`,`testType`,`testTypeName`,`profileName`,`profileGender`,`profileAge`,`answersJson`,`resultJson`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }
    }

    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                StimRecordEntity stimRecordEntity = (StimRecordEntity) entity;
                // Parameter numbers follow the kind 0 column list; adding or reordering a column
                // means renumbering every bind after it.
                statement.bindLong(1, stimRecordEntity.getId());
                statement.bindLong(2, stimRecordEntity.getStartTime());
                statement.bindLong(3, stimRecordEntity.getEndTime());
                statement.bindLong(4, stimRecordEntity.getDurationSeconds());
                statement.bindLong(5, stimRecordEntity.getPlannedSeconds());
                statement.bindLong(6, stimRecordEntity.getMode());
                statement.bindLong(7, stimRecordEntity.getAmp());
                statement.bindLong(8, stimRecordEntity.getOpenTime());
                statement.bindLong(9, stimRecordEntity.getCloseTime());
                statement.bindLong(10, stimRecordEntity.getFrequency());
                statement.bindLong(11, stimRecordEntity.getPulseWidth());
                statement.bindString(12, stimRecordEntity.getDeviceSerial());
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
                statement.bindLong(13, stimRecordEntity.getCompleted() ? 1L : 0L);
                statement.bindLong(14, stimRecordEntity.getUploaded() ? 1L : 0L);
                return;
            case 1:
                PlaybackRecordEntity playbackRecordEntity = (PlaybackRecordEntity) entity;
                statement.bindLong(1, playbackRecordEntity.getId());
                statement.bindString(2, playbackRecordEntity.getZoneId());
                statement.bindString(3, playbackRecordEntity.getZoneName());
                statement.bindString(4, playbackRecordEntity.getAudioId());
                statement.bindString(5, playbackRecordEntity.getAudioTitle());
                statement.bindString(6, playbackRecordEntity.getAudioFile());
                statement.bindLong(7, playbackRecordEntity.getStartTime());
                statement.bindLong(8, playbackRecordEntity.getEndTime());
                statement.bindLong(9, playbackRecordEntity.getDurationSeconds());
                statement.bindLong(10, playbackRecordEntity.getTotalSeconds());
                statement.bindLong(11, playbackRecordEntity.getCompletionPercent());
                statement.bindLong(12, playbackRecordEntity.getCompleted() ? 1L : 0L);
                statement.bindLong(13, playbackRecordEntity.getPauseCount());
                statement.bindLong(14, playbackRecordEntity.getPauseTotalSeconds());
                statement.bindLong(15, playbackRecordEntity.getAvgMasterVolumePercent());
                statement.bindLong(16, playbackRecordEntity.getAvgLeftVolumePercent());
                statement.bindLong(17, playbackRecordEntity.getAvgRightVolumePercent());
                return;
            case 2:
                HearingTestRecordEntity hearingTestRecordEntity = (HearingTestRecordEntity) entity;
                statement.bindLong(1, hearingTestRecordEntity.getId());
                statement.bindString(2, hearingTestRecordEntity.getName());
                statement.bindLong(3, hearingTestRecordEntity.getTimestamp());
                // Value lists are stored as comma-separated strings.
                List leftValues = hearingTestRecordEntity.getLeftValues();
                // The list must be non-null; joinToString uses a comma separator, empty prefix and
                // suffix and a limit of -1, so no element is cut off and the ... marker never
                // appears. For example [10, 20, 35] becomes 10,20,35, which
                // CommonFactory.parseIntList can turn back into integers.
                Intrinsics.checkNotNullParameter(leftValues, "values");
                statement.bindString(4, CollectionsKt.joinToString(leftValues, ",", "", "", -1, "...", null));
                List rightValues = hearingTestRecordEntity.getRightValues();
                Intrinsics.checkNotNullParameter(rightValues, "values");
                statement.bindString(5, CollectionsKt.joinToString(rightValues, ",", "", "", -1, "...", null));
                return;
            default:
                TestResultEntity testResultEntity = (TestResultEntity) entity;
                // An id of 0 bound here becomes NULL through the query's nullif.
                statement.bindLong(1, testResultEntity.getId());
                statement.bindString(2, testResultEntity.getTestType());
                statement.bindString(3, testResultEntity.getTestTypeName());
                statement.bindString(4, testResultEntity.getProfileName());
                statement.bindString(5, testResultEntity.getProfileGender());
                statement.bindString(6, testResultEntity.getProfileAge());
                statement.bindString(7, testResultEntity.getAnswersJson());
                statement.bindString(8, testResultEntity.getResultJson());
                statement.bindLong(9, testResultEntity.getCreatedAt());
                return;
        }
    }

    /**
     * The casts inside bind fail with ClassCastException when entity does not match kind.
     */
    public final void insertEntity(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            // Binding sits inside try so the statement is released even when binding throws; this
            // method opens no transaction of its own.
            bind(statement, entity);
            // executeInsert returns the new row id, which is discarded here.
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
