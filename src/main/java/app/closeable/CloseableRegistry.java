/*
 * Keeps AutoCloseable objects in an insertion-ordered set guarded by a LockHolder monitor. Once
 * the volatile closed flag is set, new arrivals are closed at once instead of being stored.
 */
package app.closeable;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class CloseableRegistry {
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean closed;
    public final LockHolder lock = new LockHolder();
    public final LinkedHashMap registry = new LinkedHashMap();

    /**
     * Does nothing on null. Any exception from close is rethrown wrapped in a RuntimeException
     * rather than swallowed.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void addCloseable(AutoCloseable closeable) {
        Intrinsics.checkNotNullParameter(closeable, "closeable");
        // Once closed, new closeables are closed right away instead of being kept.
        if (closed) {
            closeQuietly(closeable);
            return;
        }
        // Adding the same object twice keeps one entry, since the set is hash-based.
        synchronized (lock) {
            closeables.add(closeable);
        }
    }
}
