package listener;

/**
 * Receives MusicPlaybackService's timer state: seconds left, the session's total seconds, whether
 * it is paused and whether it has completed. The service calls it on every countdown step, pause,
 * resume and completion, and once straight away when the listener is added.
 */
public interface PlaybackListener {
    void onPlaybackState(int remainingSeconds, int totalSeconds, boolean paused, boolean completed);
}
