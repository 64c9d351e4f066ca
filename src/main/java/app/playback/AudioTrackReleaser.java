/*
 * Runnable that tears down an AudioTrack after giving its writer thread a short time to finish;
 * both mode branches perform the same release.
 */
package app.playback;

import android.media.AudioTrack;

import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import state.PlayerState;

public final class AudioTrackReleaser implements Runnable {
    public final int mode;
    public final Thread writerThread;
    public final AudioTrack track;

    public AudioTrackReleaser(Thread thread, AudioTrack audioTrack, int mode) {
        this.mode = mode;
        this.writerThread = thread;
        this.track = audioTrack;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                boolean z = MusicPlaybackService.activeSession;
                releaseTrack();
                return;
            }
            default: {
                PlayerState state = PlayerActivity.Companion;
                releaseTrack();
                return;
            }
        }
    }

    /**
     * Waits at most 200 ms for the writer to exit before releasing, so a writer still inside
     * track.write is less likely to touch a released track; either reference may be null, and
     * failures in join or release are ignored.
     */
    private void releaseTrack() {
        Thread thread = this.writerThread;
        if (thread != null) {
            try {
                thread.join(200);
            } catch (Exception unused) {
            }
        }
        AudioTrack audioTrack = this.track;
        if (audioTrack != null) {
            try {
                audioTrack.release();
            } catch (Exception unused2) {
            }
        }
    }
}
