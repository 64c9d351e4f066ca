/*
 * Holds an immutable value for one playback history entry: zone and audio ids and names, start and
 * end times, listened and total seconds, a completion percent and a flag, pause totals and three
 * average volumes. equals checks all seventeen fields, and hashCode folds the same seventeen in
 * the same order, so records that are equal by value hash alike. The adapter reads these fields
 * when it binds a row, while the selection code identifies a record by id alone.
 */
package playback;

import common.DataClassHelper;

import com.google.crypto.tink.shaded.protobuf.V_2;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRecord {
    /**
     * id is what the selection sets hold, so two instances with the same id but other differing
     * fields are unequal here yet count as one selection.
     */
    public final long id;
    public final String zoneId;
    public final String zoneName;
    public final String audioId;
    public final String audioTitle;
    public final String audioFile;
    /**
     * The adapter passes startTime to new Date(long), so it is read as epoch milliseconds.
     */
    public final long startTime;
    public final long endTime;
    public final int durationSeconds;
    public final int totalSeconds;
    /**
     * Not bounded here; the adapter passes it through RangesKt.coerceIn with 0 and 100 before showing it.
     */
    public final int completionPercent;
    /**
     * completed is stored separately from completionPercent, and nothing here derives one from the
     * other. The adapter picks its colors from completed, not from the percent.
     */
    public final boolean completed;
    /**
     * The adapter shows pause text only when pauseCount is above 0.
     */
    public final int pauseCount;
    public final int pauseTotalSeconds;
    /**
     * The adapter hides the volume line only when all three averages are zero or below.
     */
    public final int avgMasterVolumePercent;
    public final int avgLeftVolumePercent;
    public final int avgRightVolumePercent;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also rejects null.
        if (!(obj instanceof PlaybackRecord)) return false;
        PlaybackRecord other = (PlaybackRecord)obj;
        if (this.id != other.id) return false;
        // Intrinsics.areEqual compares strings by value; the constructor already rejects null for
        // every string field here.
        if (!Intrinsics.areEqual((Object)this.zoneId, (Object)other.zoneId)) return false;
        if (!Intrinsics.areEqual((Object)this.zoneName, (Object)other.zoneName)) return false;
        if (!Intrinsics.areEqual((Object)this.audioId, (Object)other.audioId)) return false;
        if (!Intrinsics.areEqual((Object)this.audioTitle, (Object)other.audioTitle)) return false;
        if (!Intrinsics.areEqual((Object)this.audioFile, (Object)other.audioFile)) return false;
        if (this.startTime != other.startTime) return false;
        if (this.endTime != other.endTime) return false;
        if (this.durationSeconds != other.durationSeconds) return false;
        if (this.totalSeconds != other.totalSeconds) return false;
        if (this.completionPercent != other.completionPercent) return false;
        if (this.completed != other.completed) return false;
        if (this.pauseCount != other.pauseCount) return false;
        if (this.pauseTotalSeconds != other.pauseTotalSeconds) return false;
        if (this.avgMasterVolumePercent != other.avgMasterVolumePercent) return false;
        if (this.avgLeftVolumePercent != other.avgLeftVolumePercent) return false;
        if (this.avgRightVolumePercent != other.avgRightVolumePercent) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with Long.hashCode(id) * 31. The five strings, then the two long
        // times, then the int fields and the boolean are folded in with the multiplier 31 in
        // declaration order. Any field added to equals must also be added here.
        int n = DataClassHelper.e(DataClassHelper.e(DataClassHelper.f(DataClassHelper.f(DataClassHelper.f(DataClassHelper.f(DataClassHelper.f(Long.hashCode(this.id) * 31, this.zoneId, 31), this.zoneName, 31), this.audioId, 31), this.audioTitle, 31), this.audioFile, 31), 31, this.startTime), 31, this.endTime);
        n = DataClassHelper.d(this.durationSeconds, n, 31);
        n = DataClassHelper.d(this.totalSeconds, n, 31);
        n = V_2.e(DataClassHelper.d(this.completionPercent, n, 31), 31, this.completed);
        n = DataClassHelper.d(this.pauseCount, n, 31);
        n = DataClassHelper.d(this.pauseTotalSeconds, n, 31);
        n = DataClassHelper.d(this.avgMasterVolumePercent, n, 31);
        n = DataClassHelper.d(this.avgLeftVolumePercent, n, 31);
        // The hash ends by adding Integer.hashCode of the last volume field to the running value.
        return Integer.hashCode(this.avgRightVolumePercent) + n;
    }

    @Override
    public String toString() {
        return "PlaybackRecord(id=" + this.id + ", zoneId=" + this.zoneId + ", zoneName=" + this.zoneName + ", audioId=" + this.audioId + ", audioTitle=" + this.audioTitle + ", audioFile=" + this.audioFile + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", durationSeconds=" + this.durationSeconds + ", totalSeconds=" + this.totalSeconds + ", completionPercent=" + this.completionPercent + ", completed=" + this.completed + ", pauseCount=" + this.pauseCount + ", pauseTotalSeconds=" + this.pauseTotalSeconds + ", avgMasterVolumePercent=" + this.avgMasterVolumePercent + ", avgLeftVolumePercent=" + this.avgLeftVolumePercent + ", avgRightVolumePercent=" + this.avgRightVolumePercent + ")";
    }

    public PlaybackRecord(long id, String zoneId, String zoneName, String audioId, String audioTitle,
                          String audioFile, long startTime, long endTime, int durationSeconds, int totalSeconds,
                          int completionPercent, boolean completed, int pauseCount, int pauseTotalSeconds,
                          int avgMasterVolumePercent, int avgLeftVolumePercent, int avgRightVolumePercent) {
        super();
        // All five string fields must be non-null; a null throws with the parameter's name before
        // any field is assigned.
        Intrinsics.checkNotNullParameter((Object)zoneId, "zoneId");
        Intrinsics.checkNotNullParameter((Object)zoneName, "zoneName");
        Intrinsics.checkNotNullParameter((Object)audioId, "audioId");
        Intrinsics.checkNotNullParameter((Object)audioTitle, "audioTitle");
        Intrinsics.checkNotNullParameter((Object)audioFile, "audioFile");
        this.id = id;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.audioFile = audioFile;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationSeconds = durationSeconds;
        this.totalSeconds = totalSeconds;
        this.completionPercent = completionPercent;
        this.completed = completed;
        this.pauseCount = pauseCount;
        this.pauseTotalSeconds = pauseTotalSeconds;
        this.avgMasterVolumePercent = avgMasterVolumePercent;
        this.avgLeftVolumePercent = avgLeftVolumePercent;
        this.avgRightVolumePercent = avgRightVolumePercent;
    }

}
