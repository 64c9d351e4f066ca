/*
 * Memberless object used as a synchronization monitor, as CloseableRegistry does; DEFAULT offers
 * one shared instance.
 */
package app.closeable;


public final class LockHolder {
    public static final LockHolder DEFAULT = new LockHolder();
}
