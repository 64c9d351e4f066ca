package files;

import java.io.File;

/** Made-up name of kotlin.io.FilesKt: each member hands on to the real one. */
public final class FilesKt {
    private FilesKt() {}

    public static boolean deleteRecursively(File file) { return kotlin.io.FilesKt.deleteRecursively(file); }
}
