package app.closeable;

import app.viewmodel.LockProvider;

/**
 * Lock object with no state. CloseableRegistry locks its own instance rather than DEFAULT.
 */
public final class LockHolder implements LockProvider {
    /**
     * One shared instance for callers that need no lock of their own.
     */
    public static final LockHolder DEFAULT = new LockHolder();
}
