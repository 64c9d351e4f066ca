/*
 * Wraps a hearing test record, its summary and a hearing type label as a TestResultItem. The id
 * and creation time come from the record and the title comes from the label. The summary takes
 * part only in equals, hashCode and toString.
 */
package app.test.ui;

import kotlin.jvm.internal.Intrinsics;

public final class HearingTest extends TestResultItem {
    public final HearingTestRecord record;
    public final String summary;
    public final String hearingTypeLabel;

    public HearingTest(HearingTestRecord record, String summary, String hearingTypeLabel) {
        this.record = record;
        this.summary = summary;
        this.hearingTypeLabel = hearingTypeLabel;
    }

    @Override
    public final String getId() {
        // The record's numeric id is turned into its decimal string, so records with equal ids
        // give equal item ids.
        return String.valueOf(record.id);
    }

    @Override
    public final long getCreatedAt() {
        return record.timestamp;
    }

    // The tested person's name, as the record holds it.
    @Override
    public final String getProfileName() {
        return record.name;
    }

    @Override
    public final String getTitle() {
        return hearingTypeLabel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HearingTest)) {
            return false;
        }
        HearingTest other = (HearingTest) o;
        if (!Intrinsics.areEqual(record, other.record)) {
            return false;
        }
        if (!Intrinsics.areEqual(summary, other.summary)) {
            return false;
        }
        if (!Intrinsics.areEqual(hearingTypeLabel, other.hearingTypeLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing calls hashCode on record and hearingTypeLabel directly, so both must be non-null
        // even though equals compares all three fields null-aware.
        int combined = B.r_2.f(record.hashCode() * 31, summary, 31);
        return hearingTypeLabel.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("HearingTest(record=").append(record).append(", summary=").append(summary)
                .append(", hearingTypeLabel=")).append(hearingTypeLabel).append(")").toString();
    }
}
