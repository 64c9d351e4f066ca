/*
 * Immutable value record for one audio entry: its id, display text, source file and URL, relative
 * path, size in bytes and whether a local cached copy exists. The constructor rejects null for id,
 * file and relPath, while title, duration, desc and fileUrl may be null. equals, hashCode and
 * toString all cover the same nine fields, so two instances built from identical values compare
 * equal and hash alike.
 */
package app.acoustic.player;

import kotlin.jvm.internal.Intrinsics;

public final class AudioItem {
    public final String desc;
    public final String duration;
    public final String file;
    public final String fileUrl;
    public final String id;
    public final boolean localCached;
    public final String relPath;
    public final long sizeBytes;
    public final String title;

    /**
     * The Kotlin null checks run before any field is assigned, so a null id, file or relPath
     * throws and no instance is created.
     */
    public AudioItem(String id, String title, String duration, String desc, String file, String fileUrl, String relPath, long sizeBytes, boolean localCached) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(relPath, "relPath");
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.desc = desc;
        this.file = file;
        this.fileUrl = fileUrl;
        this.relPath = relPath;
        this.sizeBytes = sizeBytes;
        this.localCached = localCached;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioItem)) {
            return false;
        }
        AudioItem audioItem = (AudioItem) obj;
        // Compares every field; the nullable strings go through Intrinsics.areEqual, so two nulls
        // count as equal, while sizeBytes and localCached are compared by value.
        if (!Intrinsics.areEqual(this.id, audioItem.id) || !Intrinsics.areEqual(this.title, audioItem.title) || !Intrinsics.areEqual(this.duration, audioItem.duration) || !Intrinsics.areEqual(this.desc, audioItem.desc) || !Intrinsics.areEqual(this.file, audioItem.file) || !Intrinsics.areEqual(this.fileUrl, audioItem.fileUrl) || !Intrinsics.areEqual(this.relPath, audioItem.relPath) || this.sizeBytes != audioItem.sizeBytes || this.localCached != audioItem.localCached) {
            return false;
        }
        return true;
    }

    /**
     * Must stay in step with equals: a field added to or removed from the comparison needs the
     * same change here, or equal items could hash differently in sets and maps.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.localCached) + B.r_2.e(B.r_2.f(B.r_2.f(B.r_2.f(B.r_2.f(B.r_2.f(B.r_2.f(this.id.hashCode() * 31, this.title, 31), this.duration, 31), this.desc, 31), this.file, 31), this.fileUrl, 31), this.relPath, 31), 31, this.sizeBytes);
    }

    public final String toString() {
        StringBuilder startString = new StringBuilder("AudioItem(id=").append(this.id).append(", title=").append(this.title).append(", duration=");
        startString.append(this.duration).append(", desc=").append(this.desc).append(", file=");
        startString.append(this.file).append(", fileUrl=").append(this.fileUrl).append(", relPath=");
        startString.append(this.relPath);
        startString.append(", sizeBytes=");
        startString.append(this.sizeBytes);
        startString.append(", localCached=");
        startString.append(this.localCached);
        startString.append(")");
        return startString.toString();
    }
}
