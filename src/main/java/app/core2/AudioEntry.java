/*
 * Immutable record of one audio row read from MediaStore. CopyAudioFilesJob builds it, then uses
 * name and zoneId to locate the copy target and id to open the source. Two entries are equal only
 * when id, name, zoneId and size all match.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;

/**
 * MediaStore 中扫描到的一条音频记录：媒体 id、文件名、所属 zoneId（子目录名）与文件大小。
 */
public final class AudioEntry {

    public final long id;

    public final String name;

    public final String zoneId;

    public final long size;

    public AudioEntry(long id, String name, String zoneId, long size) {
        this.id = id;
        this.name = name;
        this.zoneId = zoneId;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioEntry)) {
            return false;
        }
        AudioEntry other = (AudioEntry) obj;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zoneId, other.zoneId)) {
            return false;
        }
        // Size takes part in equality, so two rows with the same media id but different sizes are
        // different entries.
        return this.size == other.size;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.id);
        return Long.hashCode(this.size) + B.r_2.f(B.r_2.f(hashCode * 31, this.name, 31), this.zoneId, 31);
    }

    @Override
    public final String toString() {
        return "AudioEntry(id=" + this.id + ", name=" + this.name + ", zoneId=" + this.zoneId + ", size=" + this.size + ")";
    }
}
