package task;

import com.mivotix.solrorel.service.MusicPlaybackService;

/**
 * One step of MusicPlaybackService's countdown, posted about once a second by scheduleTick. It
 * takes a second off the session; at 0 the session completes, otherwise the next step is
 * scheduled. A paused, stopped or completed session schedules nothing: resuming posts a new step.
 */
public final class TickTask implements Runnable {
    public final int kind;
    public final MusicPlaybackService service;

    public TickTask(int kind, MusicPlaybackService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        MusicPlaybackService service = this.service;
        service.countDown();
        if (!service.sessionStarted || service.completed || service.getPaused()) {
            return;
        }
        if (service.getRemainingSeconds() <= 0) {
            service.markCompleted();
        } else {
            service.scheduleTick();
        }
    }
}
