/*
 * Value holder for a resolved audio source: a file and a data source, each of which may be null,
 * plus a diagnostic text. equals, hashCode and toString cover all three fields.
 */
package app.acoustic.player;

import android.media.MediaDataSource;

import java.io.File;

import util.Outline;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resolved audio source with a diagnostic description.
 */
public final class ResolveResult {
    public final File file;
    public final String diag;
    /**
     * The platform MediaDataSource the resolver opened, or null.
     */
    public final MediaDataSource mediaDataSource;

    public ResolveResult(File file, String diag, MediaDataSource mediaDataSource) {
        this.file = file;
        this.diag = diag;
        this.mediaDataSource = mediaDataSource;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResolveResult)) {
            return false;
        }
        ResolveResult result = (ResolveResult) other;
        // Compared with Intrinsics.areEqual, so two results whose file is null match on that
        // field.
        if (!Intrinsics.areEqual(file, result.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(diag, result.diag)) {
            return false;
        }
        if (!Intrinsics.areEqual(mediaDataSource, result.mediaDataSource)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        File file = this.file;
        // A null file adds 0 before the multiply, diag is folded in through Outline.hashStep, and
        // a null data source adds 0. For example, with file and data source both null, the hash
        // depends only on diag.
        int hash = Outline.hashStep((file == null ? 0 : file.hashCode()) * 31, diag, 31);
        MediaDataSource mediaDataSource = this.mediaDataSource;
        return hash + (mediaDataSource != null ? mediaDataSource.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The file appears in its File.toString form, and null fields print as "null".
        return "ResolveResult(file=" + file + ", diag=" + diag + ", mediaDataSource=" + mediaDataSource + ")";
    }
}
