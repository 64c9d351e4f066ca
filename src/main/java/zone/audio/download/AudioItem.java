/*
 * Holds one downloadable audio entry as seven immutable fields, with value equality, hashing and a
 * text form built over all of them. The file field is the key that other code uses for download
 * and selection state. The list adapter shows desc in the row's duration view.
 */
package zone.audio.download;

import helper.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AudioItem {
    /**
     * Shown by the adapter in the row's duration view, not in a description view; the constructor
     * rejects null.
     */
    public final String desc;
    /**
     * Key for every set and map the activity keeps per item, so two items with the same file share
     * queue, progress and selection state.
     */
    public final String file;
    public final String fileUrl;
    public final String path;
    public final String id;
    /**
     * Formatted by the adapter as the total size in the row's progress text.
     */
    public final long sizeBytes;
    public final String title;

    public AudioItem(String id, String title, String desc, String file, String path, long sizeBytes, String fileUrl) {
        // Only desc, path and fileUrl are checked here, while equals and hashCode call methods
        // directly on id, title and file, so callers must pass non-null values for those as well.
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.file = file;
        this.path = path;
        this.sizeBytes = sizeBytes;
        this.fileUrl = fileUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AudioItem) {
                AudioItem audioItem = (AudioItem) other;
                // All seven fields must match: id, title and file are compared with plain equals,
                // and the rest go through the null-safe Intrinsics.areEqual.
                if (this.id.equals(audioItem.id) && this.title.equals(audioItem.title) && Intrinsics.areEqual(this.desc, audioItem.desc) && this.file.equals(audioItem.file) && Intrinsics.areEqual(this.path, audioItem.path) && this.sizeBytes == audioItem.sizeBytes && Intrinsics.areEqual(this.fileUrl, audioItem.fileUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same seven fields that equals compares: it starts from id's hash times 31,
        // folds in title (with 961, which is 31 squared), desc, file and path through mix and
        // sizeBytes through mixLong, then adds fileUrl's hash.
        return this.fileUrl.hashCode() + DataClassHelper.mixLong(DataClassHelper.mix(DataClassHelper.mix(DataClassHelper.mix(DataClassHelper.mix(this.id.hashCode() * 31, this.title, 961), this.desc, 31), this.file, 31), this.path, 31), 31, this.sizeBytes);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AudioItem(id=").append(this.id).append(", title=").append(this.title).append(", duration=, desc=");
        builder.append(this.desc).append(", file=").append(this.file).append(", path=");
        builder.append(this.path);
        builder.append(", sizeBytes=");
        builder.append(this.sizeBytes);
        builder.append(", fileUrl=");
        builder.append(this.fileUrl);
        builder.append(")");
        return builder.toString();
    }
}
