/*
 * Listens for the audio-becoming-noisy broadcast and, if the service reports no output device,
 * schedules a PlaybackWatchdog check instead of pausing at once.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.mivotix.solrorel.service.MusicPlaybackService;
import kotlin.jvm.internal.Intrinsics;

public final class NoisyAudioReceiver extends BroadcastReceiver {
    public final MusicPlaybackService service;
    public final PlaybackWatchdog watchdog;

    public NoisyAudioReceiver(MusicPlaybackService musicPlaybackService, PlaybackWatchdog playbackWatchdog) {
        this.service = musicPlaybackService;
        this.watchdog = playbackWatchdog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MusicPlaybackService playbackService = this.service;
        Handler handler = playbackService.mainHandler;
        // A null intent, or any action other than the noisy broadcast, is ignored.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.media.AUDIO_BECOMING_NOISY")) {
            boolean z = MusicPlaybackService.activeSession;
            if (!playbackService.hasOutputDevice()) {
                // Resetting pendingCount makes the watchdog treat its next run as a first miss;
                // removing queued callbacks before posting keeps a single check pending, 1200 ms
                // out.
                playbackService.pendingCount = 0;
                PlaybackWatchdog playbackWatchdog = this.watchdog;
                handler.removeCallbacks(playbackWatchdog);
                handler.postDelayed(playbackWatchdog, 1200);
            }
        }
    }
}
