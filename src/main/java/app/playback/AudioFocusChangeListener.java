/*
 * Turns audio focus changes into pause and resume requests on MusicPlaybackService, swallowing any
 * exception the service calls raise.
 */
package app.playback;

import android.media.AudioManager;

import com.mivotix.solrorel.service.MusicPlaybackService;

public final class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final MusicPlaybackService service;

    public AudioFocusChangeListener(MusicPlaybackService musicPlaybackService) {
        this.service = musicPlaybackService;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        boolean z = MusicPlaybackService.activeSession;
        try {
            // Checks run in order: -3 (loss that may duck) and -2 (transient loss) both call
            // requestPause(true), -1 (permanent loss) calls requestPause(false), 1 (gain) may
            // resume, and any other value does nothing.
            if (focusChange != -3) {
                if (focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange == 1) {
                            // On regaining focus, pauseRequested is cleared whenever it was set,
                            // but playback resumes only if the session has started and not
                            // completed.
                            if (this.service.pauseRequested) {
                                this.service.pauseRequested = false;
                                if (this.service.sessionStarted && !this.service.completed) {
                                    this.service.resumePlayback();
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    this.service.requestPause(false);
                    return;
                }
                this.service.requestPause(true);
                return;
            }
            this.service.requestPause(true);
        } catch (Throwable th) {
            th.getMessage();
        }
    }
}
