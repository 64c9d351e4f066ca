package playback;

/**
 * The playback the player screen is recording: when it started. The exit button turns it into a
 * PendingRecord, whose played time counts from startTime.
 */
public final class PlaybackSession {
    public final long startTime;

    public PlaybackSession(long startTime) {
        this.startTime = startTime;
    }
}
