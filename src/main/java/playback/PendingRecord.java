/*
 * Holds an immutable set of values for a running playback: zone and audio identity, an index and a
 * total in seconds, and counters and volume averages for the foreground part. equals compares all
 * fifteen fields one by one, and hashCode folds the same fifteen in declaration order, so two
 * snapshots built from identical values are equal and hash alike. Every field is final and set
 * only by the constructor, so a changed session needs a new instance. PendingRecordHolder
 * publishes one instance through a volatile static field, and final fields mean a reader on
 * another thread sees it fully built.
 */
package playback;

import common.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

// Snapshot of a playback session that is still in progress.
public final class PendingRecord {
    public final long   startTime;
    public final String zoneId;
    public final String zoneName;
    public final int currentIndex;
    public final int totalSeconds;
    public final String audioId;
    /**
     * audioTitle is the only string the constructor does not null-check, so it may be null; equals
     * handles that through Intrinsics.areEqual and toString prints it as null.
     */
    public final String audioTitle;
    public final String audioFile;
    public final int bgEntryRemainingSeconds;
    public final int frontDurationSeconds;
    public final int frontPauseCount;
    public final int frontPauseTotalSeconds;
    public final int frontAvgMasterVolumePercent;
    public final int frontAvgLeftVolumePercent;
    public final int frontAvgRightVolumePercent;

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once, skipping the fifteen field comparisons.
        if (this == obj) return true;
        // The instanceof test also rejects null, because null is never an instance of any type.
        if (!(obj instanceof PendingRecord)) return false;
        PendingRecord other = (PendingRecord)obj;
        if (this.startTime != other.startTime) return false;
        // String fields go through Intrinsics.areEqual, which compares by value and treats two
        // nulls as equal; primitive fields use plain != comparisons.
        if (!Intrinsics.areEqual(this.zoneId, other.zoneId)) return false;
        if (!Intrinsics.areEqual(this.zoneName, other.zoneName)) return false;
        if (this.currentIndex != other.currentIndex) return false;
        if (this.totalSeconds != other.totalSeconds) return false;
        if (!Intrinsics.areEqual(this.audioId, other.audioId)) return false;
        if (!Intrinsics.areEqual(this.audioTitle, other.audioTitle)) return false;
        if (!Intrinsics.areEqual(this.audioFile, other.audioFile)) return false;
        if (this.bgEntryRemainingSeconds != other.bgEntryRemainingSeconds) return false;
        if (this.frontDurationSeconds != other.frontDurationSeconds) return false;
        if (this.frontPauseCount != other.frontPauseCount) return false;
        if (this.frontPauseTotalSeconds != other.frontPauseTotalSeconds) return false;
        if (this.frontAvgMasterVolumePercent != other.frontAvgMasterVolumePercent) return false;
        if (this.frontAvgLeftVolumePercent != other.frontAvgLeftVolumePercent) return false;
        return this.frontAvgRightVolumePercent == other.frontAvgRightVolumePercent;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with Long.hashCode(startTime) * 31, then the string and int fields
        // are folded in with the multiplier 31 in declaration order. Any field added to equals
        // must also be added here, or equal snapshots could hash differently.
        int n = DataClassHelper.f(DataClassHelper.f(Long.hashCode(this.startTime) * 31, this.zoneId, 31), this.zoneName, 31);
        n = DataClassHelper.d(this.currentIndex, n, 31);
        n = DataClassHelper.f(DataClassHelper.f(DataClassHelper.f(DataClassHelper.d(this.totalSeconds, n, 31), this.audioId, 31), this.audioTitle, 31), this.audioFile, 31);
        n = DataClassHelper.d(this.bgEntryRemainingSeconds, n, 31);
        n = DataClassHelper.d(this.frontDurationSeconds, n, 31);
        n = DataClassHelper.d(this.frontPauseCount, n, 31);
        n = DataClassHelper.d(this.frontPauseTotalSeconds, n, 31);
        n = DataClassHelper.d(this.frontAvgMasterVolumePercent, n, 31);
        n = DataClassHelper.d(this.frontAvgLeftVolumePercent, n, 31);
        // The last field's Integer.hashCode is added to the running value to finish the hash.
        return Integer.hashCode(this.frontAvgRightVolumePercent) + n;
    }

    @Override
    public String toString() {
        // The output starts with "Pending(" rather than the full class name, followed by every
        // field in declaration order.
        return "Pending(startTime=" + this.startTime + ", zoneId=" + this.zoneId + ", zoneName=" + this.zoneName + ", currentIndex=" + this.currentIndex + ", totalSeconds=" + this.totalSeconds + ", audioId=" + this.audioId + ", audioTitle=" + this.audioTitle + ", audioFile=" + this.audioFile + ", bgEntryRemainingSeconds=" + this.bgEntryRemainingSeconds + ", frontDurationSeconds=" + this.frontDurationSeconds + ", frontPauseCount=" + this.frontPauseCount + ", frontPauseTotalSeconds=" + this.frontPauseTotalSeconds + ", frontAvgMasterVolumePercent=" + this.frontAvgMasterVolumePercent + ", frontAvgLeftVolumePercent=" + this.frontAvgLeftVolumePercent + ", frontAvgRightVolumePercent=" + this.frontAvgRightVolumePercent + ")";
    }

    public PendingRecord(long startTime, String zoneId, String zoneName, int currentIndex, int totalSeconds,
                         String audioId, String audioTitle, String audioFile, int bgEntryRemainingSeconds,
                         int frontDurationSeconds, int frontPauseCount, int frontPauseTotalSeconds,
                         int frontAvgMasterVolumePercent, int frontAvgLeftVolumePercent, int frontAvgRightVolumePercent) {
        super();
        // zoneId, zoneName, audioId and audioFile must be non-null; a null throws with the
        // parameter's name before any field is assigned.
        Intrinsics.checkNotNullParameter((Object)zoneId, "zoneId");
        Intrinsics.checkNotNullParameter((Object)zoneName, "zoneName");
        Intrinsics.checkNotNullParameter((Object)audioId, "audioId");
        Intrinsics.checkNotNullParameter((Object)audioFile, "audioFile");
        this.startTime = startTime;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.currentIndex = currentIndex;
        this.totalSeconds = totalSeconds;
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.audioFile = audioFile;
        this.bgEntryRemainingSeconds = bgEntryRemainingSeconds;
        this.frontDurationSeconds = frontDurationSeconds;
        this.frontPauseCount = frontPauseCount;
        this.frontPauseTotalSeconds = frontPauseTotalSeconds;
        this.frontAvgMasterVolumePercent = frontAvgMasterVolumePercent;
        this.frontAvgLeftVolumePercent = frontAvgLeftVolumePercent;
        this.frontAvgRightVolumePercent = frontAvgRightVolumePercent;
    }
}
