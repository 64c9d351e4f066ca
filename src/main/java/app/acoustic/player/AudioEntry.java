/*
 * Immutable value holder for one audio item: an id and a file that may not be null, plus a title,
 * duration and description that may be. equals, hashCode and toString cover all five fields, so
 * entries with equal field values are interchangeable as list items or map keys.
 */
package app.acoustic.player;

import util.Outline;
import kotlin.jvm.internal.Intrinsics;

/**
 * Audio file with its display metadata.
 */
public final class AudioEntry {
    public final String id;
    public final String title;
    public final String duration;
    public final String desc;
    public final String file;

    public AudioEntry(String id, String title, String duration, String desc, String file) {
        // Only id and file are checked here; hashCode depends on this because it calls hashCode on
        // both directly.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(file, "file");
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.desc = desc;
        this.file = file;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioEntry)) {
            return false;
        }
        AudioEntry entry = (AudioEntry) other;
        // Fields are compared one at a time with Intrinsics.areEqual, which treats two nulls as
        // equal.
        if (!Intrinsics.areEqual(id, entry.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, entry.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(duration, entry.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, entry.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(file, entry.file)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, title, duration and desc in that order with multiplier 31 through
        // Outline.hashStep, then adds the file's hash. Because the fields are folded in order,
        // swapping title and desc values gives a different hash.
        int hash = Outline.hashStep(Outline.hashStep(Outline.hashStep(id.hashCode() * 31, title, 31), duration, 31), desc, 31);
        return file.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = Outline.startBuilder("AudioEntry(id=", id, ", title=", title, ", duration=");
        Outline.appendFields(builder, duration, ", desc=", desc, ", file=");
        return Outline.finishBuilder(builder, file, ")");
    }
}
