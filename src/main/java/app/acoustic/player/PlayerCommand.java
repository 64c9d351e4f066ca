/*
 * Wraps one of several player operations as a no-argument function, with the action code picking
 * the branch on each invoke. Some codes refresh the UI directly, and some post a PlayerActionTask
 * to the activity's handler so it runs later on that handler's thread. Code 8 builds a FileCache
 * for the current zone's audio folder, code 9 pauses the active engine, and any unlisted code
 * returns the playback position in milliseconds. Most branches return Unit, but code 8 and the
 * default return a value, so callers must know which code they built.
 */
package app.acoustic.player;

import android.content.Context;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import app.cache.FileCache;
import app.core2.AudioCopyManager;

import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PlayerCommand implements kotlin.jvm.functions.Function0 {
    /**
     * Codes 0, 2 and 6 post PlayerActionTask codes 3, 2 and 6 respectively; codes 1, 3, 4, 5, 7
     * and 10 all just call refreshUi.
     */
    public final int action;
    public final PlayerActivity player;

    public PlayerCommand(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.player = playerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.player.handler.post(new PlayerActionTask(this.player, 3));
                return Unit.INSTANCE;
            case 1:
                this.player.refreshUi();
                return Unit.INSTANCE;
            case 2:
                this.player.handler.post(new PlayerActionTask(this.player, 2));
                return Unit.INSTANCE;
            case 3:
                this.player.refreshUi();
                return Unit.INSTANCE;
            case 4:
                this.player.refreshUi();
                return Unit.INSTANCE;
            case 5:
                this.player.refreshUi();
                return Unit.INSTANCE;
            case 6:
                this.player.handler.post(new PlayerActionTask(this.player, 6));
                return Unit.INSTANCE;
            case 7:
                this.player.refreshUi();
                return Unit.INSTANCE;
            case 8:
                PlayerActivity playerActivity = this.player;
                File audioDir = AudioCopyManager.getAudioDir(playerActivity);
                // The cache root is the audio directory plus the zone id as a subfolder; it is
                // built with the application context rather than the activity.
                File file = new File(audioDir, playerActivity.zoneId);
                Context applicationContext = playerActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new FileCache(applicationContext, file);
            case 9:
                PlayerActivity playerActivity2 = this.player;
                // Pausing is skipped unless playing is set and an engine is chosen; a null engine
                // does nothing.
                if (playerActivity2.playing) {
                    PlaybackEngine playbackEngine = playerActivity2.playbackEngine;
                    if (playbackEngine != null) {
                        switch (playbackEngine) {
                            case MEDIA_PLAYER:
                                try {
                                    MediaPlayer mediaPlayer = playerActivity2.mediaPlayer;
                                    if (mediaPlayer != null) {
                                        mediaPlayer.pause();
                                    }
                                } catch (Exception unused) {
                                }
                                break;
                            case PCM_TRACK:
                                // pcmPaused is set before the track is paused, so it stays true
                                // even if AudioTrack.pause throws and the exception is swallowed.
                                playerActivity2.pcmPaused = true;
                                try {
                                    AudioTrack audioTrack = playerActivity2.audioTrack;
                                    if (audioTrack != null) {
                                        audioTrack.pause();
                                    }
                                } catch (Exception unused) {
                                }
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 10:
                this.player.refreshUi();
                return Unit.INSTANCE;
            default:
                // Current playback position in milliseconds
                PlayerActivity playerActivity3 = this.player;
                PlaybackEngine playbackEngine2 = playerActivity3.playbackEngine;
                int position = 0;
                // The position comes from the activity's own engine when one is set, otherwise
                // from the service, and stays 0 on errors or when nothing applies. For PCM the
                // multiplication is done in long before dividing, so large frame counts do not
                // overflow before the int cast; 88200 frames give 2000 ms.
                if (playbackEngine2 == PlaybackEngine.MEDIA_PLAYER) {
                    try {
                        MediaPlayer mediaPlayer3 = playerActivity3.mediaPlayer;
                        if (mediaPlayer3 != null) {
                            position = mediaPlayer3.getCurrentPosition();
                        }
                    } catch (Exception unused2) {
                    }
                } else if (playbackEngine2 == PlaybackEngine.PCM_TRACK) {
                    // PCM frames written at 44.1 kHz
                    position = (int) (playerActivity3.framesWritten * 1000L / 44100);
                } else {
                    MusicPlaybackService musicPlaybackService = playerActivity3.musicService;
                    // The service fallback only reads MediaPlayer positions; a service on another
                    // engine yields 0.
                    if (musicPlaybackService != null && musicPlaybackService.currentPlayerType == PlaybackEngine.MEDIA_PLAYER) {
                        try {
                            MediaPlayer mediaPlayer2 = musicPlaybackService.mediaPlayer;
                            if (mediaPlayer2 != null) {
                                position = mediaPlayer2.getCurrentPosition();
                            }
                        } catch (Exception unused2) {
                        }
                    }
                }
                return position;
        }
    }
}
