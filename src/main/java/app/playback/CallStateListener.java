/*
 * Pauses MusicPlaybackService while a phone call is ringing or active, and resumes it when the
 * phone returns to idle.
 */
package app.playback;

import android.telephony.PhoneStateListener;

import com.mivotix.solrorel.service.MusicPlaybackService;

public final class CallStateListener extends PhoneStateListener {
    public final MusicPlaybackService service;

    public CallStateListener(MusicPlaybackService musicPlaybackService) {
        this.service = musicPlaybackService;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        // State 0 is idle: resume only when a pause was requested and the session is started and
        // not completed, and only then is pauseRequested cleared. States 1 (ringing) and 2 (off
        // hook) both call requestPause(true).
        if (state == 0) {
            if (this.service.pauseRequested && this.service.sessionStarted && !this.service.completed) {
                this.service.pauseRequested = false;
                this.service.resumePlayback();
            }
        } else if (state == 1) {
            boolean z = MusicPlaybackService.activeSession;
            this.service.requestPause(true);
        } else if (state == 2) {
            boolean z2 = MusicPlaybackService.activeSession;
            this.service.requestPause(true);
        }
    }
}
