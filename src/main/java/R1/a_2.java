package R1;

import java.io.Closeable;
import java.io.Reader;

/** Minified name of merged Kotlin helpers (kotlin.io here): each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static void closeFinally(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }

    public static void k(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }

    public static String O(Reader reader) { return kotlin.io.TextStreamsKt.readText(reader); }
}
