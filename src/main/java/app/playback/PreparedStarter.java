/*
 * OnPreparedListener that positions a freshly prepared MediaPlayer at a start offset and then
 * starts it. The offset comes from startAction when present, otherwise from
 * service.serviceStartOffsetMs, and negative values become 0. Mode 0 seeks and starts directly,
 * honouring a userPaused request. Other modes hand the start to DeferredAction and, for a positive
 * offset, let SeekCompleteListener run it. On an exception, both modes stop playback, mark the
 * track completed and still call onComplete.
 */
package app.playback;

import android.media.MediaPlayer;

import com.mivotix.solrorel.service.MusicPlaybackService;

import app.billing.DeferredAction;
import kotlin.jvm.functions.Function0;

public final class PreparedStarter implements MediaPlayer.OnPreparedListener {
    public final int mode;
    /**
     * Supplies the start position in ms; its result must be a Number, otherwise the cast throws
     * into the catch below.
     */
    public final Function0 startAction;
    public final MusicPlaybackService service;
    /**
     * May be null; in mode 0 it runs after the start attempt, and in every mode it runs on
     * failure.
     */
    public final Function0 onComplete;

    public PreparedStarter(Function0 startActionSupplier, MusicPlaybackService musicPlaybackService, Function0 completeAction, int mode) {
        this.mode = mode;
        this.startAction = startActionSupplier;
        this.service = musicPlaybackService;
        this.onComplete = completeAction;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (this.mode) {
            case 0: {
                // Seeks synchronously, then starts unless a paused start was requested.
                boolean z = MusicPlaybackService.activeSession;
                try {
                    int startMs = this.startAction != null ? ((Number) this.startAction.invoke()).intValue() : this.service.serviceStartOffsetMs;
                    if (startMs < 0) {
                        startMs = 0;
                    }
                    // A zero offset skips seeking; a failed seek is ignored and the start still
                    // proceeds.
                    if (startMs > 0) {
                        try {
                            player.seekTo(startMs);
                        } catch (Exception unused) {
                        }
                    }
                    // userPaused is a one-shot request consumed here, leaving the player prepared
                    // but not started, with isPlaying false.
                    if (this.service.userPaused) {
                        this.service.userPaused = false;
                        this.service.isPlaying = false;
                    } else {
                        player.start();
                        this.service.isPlaying = true;
                    }
                    if (this.onComplete != null) {
                        this.onComplete.invoke();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    this.service.stopPlayback();
                    this.service.markCompleted();
                    if (this.onComplete != null) {
                        this.onComplete.invoke();
                    }
                }
                return;
            }
            default: {
                // Defers the start until the seek has completed.
                boolean z = MusicPlaybackService.activeSession;
                try {
                    int start = 0;
                    int startMs = this.startAction != null ? ((Number) this.startAction.invoke()).intValue() : this.service.serviceStartOffsetMs;
                    // Negative offsets leave start at 0: -500 becomes 0 and 30000 stays 30000.
                    if (startMs >= 0) {
                        start = startMs;
                    }
                    // The same DeferredAction runs from the seek-complete callback, or directly if
                    // seekTo throws, or directly when no seek is needed.
                    DeferredAction deferredAction = new DeferredAction(this.service, player, this.onComplete, 1);
                    if (start > 0) {
                        // The listener is installed before seekTo, so a completion that arrives
                        // right away is not missed.
                        player.setOnSeekCompleteListener(new SeekCompleteListener(deferredAction));
                        try {
                            player.seekTo(start);
                        } catch (Exception unused) {
                            deferredAction.invoke();
                        }
                    } else {
                        deferredAction.invoke();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    this.service.stopPlayback();
                    this.service.markCompleted();
                    if (this.onComplete != null) {
                        this.onComplete.invoke();
                    }
                }
                return;
            }
        }
    }
}
