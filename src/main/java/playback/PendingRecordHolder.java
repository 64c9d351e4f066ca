package playback;

/**
 * Process-wide holder; pending stays null until a snapshot is stored.
 */
public final class PendingRecordHolder {
    // Shared between threads, hence volatile
    public static volatile PendingRecord pending;

    public static final PendingRecordHolder INSTANCE = new PendingRecordHolder();
}
