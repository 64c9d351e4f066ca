/*
 * Runnable for the service's main handler that either tears the service down or debounces a lost
 * audio output. In the checking mode, pendingCount works as a two-step counter. A first run
 * without an output device sets it to 1 and re-posts the service's autoStopTask 600 ms later,
 * while a run with the counter at 1 pauses playback. Finding a device resets the counter and
 * resumes playback held back by releasing, and NoisyAudioReceiver starts this sequence.
 */
package app.playback;

import com.mivotix.solrorel.service.MusicPlaybackService;

public final class PlaybackWatchdog implements Runnable {
    public final int mode;
    public final MusicPlaybackService service;

    public PlaybackWatchdog(MusicPlaybackService musicPlaybackService, int mode) {
        this.mode = mode;
        this.service = musicPlaybackService;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Mode 0 shuts the service down; any other mode re-checks the audio output.
                boolean z = MusicPlaybackService.activeSession;
                this.service.releaseResources();
                // 1 is STOP_FOREGROUND_REMOVE, so the notification is removed as the service
                // leaves the foreground; resources are released before this.
                this.service.stopForeground(1);
                this.service.stopSelf();
                return;
            }
            default: {
                boolean z = MusicPlaybackService.activeSession;
                try {
                    // Outside a started, unfinished session, nothing is paused or resumed and the
                    // counter is simply reset.
                    if (this.service.sessionStarted && !this.service.completed) {
                        if (this.service.hasOutputDevice()) {
                            this.service.pendingCount = 0;
                            if (this.service.releasing) {
                                this.service.releasing = false;
                                this.service.resumePlayback();
                            }
                        } else if (this.service.pendingCount == 0) {
                            this.service.pendingCount = 1;
                            PlaybackWatchdog autoStopTask = this.service.autoStopTask;
                            if (autoStopTask != null) {
                                this.service.mainHandler.removeCallbacks(autoStopTask);
                                this.service.mainHandler.postDelayed(autoStopTask, 600);
                            }
                        } else {
                            // Second consecutive miss: pause, and if it was playing set releasing
                            // so a returning device resumes playback.
                            this.service.pendingCount = 0;
                            // releasing takes the old isPlaying, so a player that is already
                            // paused but has a type set gets releasing false and will not resume
                            // when a device returns.
                            if (this.service.isPlaying || this.service.currentPlayerType != null) {
                                boolean wasPlaying = this.service.isPlaying;
                                this.service.requestPause(false);
                                this.service.releasing = wasPlaying;
                            }
                        }
                    } else {
                        this.service.pendingCount = 0;
                    }
                } catch (Throwable th) {
                    // Errors from service calls are swallowed, so nothing propagates to the
                    // handler's thread.
                    th.getMessage();
                }
                return;
            }
        }
    }
}
