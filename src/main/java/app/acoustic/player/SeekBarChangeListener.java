/*
 * One seek-bar listener serving four kinds of slider, chosen by the mode given at construction.
 * Modes 0, 1 and 2 set the master, left and right volume of a PlayerActivity to progress divided
 * by 100 and show the progress in a label, unless the activity has set suppressSeekEvents. Master
 * also sets the system stream volume. Left and right go to the bound playback service when the
 * activity uses one, and otherwise to the activity's own players. Any other mode serves a
 * MusicInteractionActivity tempo slider: it refreshes the tempo text and, during auto-play,
 * restarts the beat timer at the new interval.
 */
package app.acoustic.player;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Also decides the host type: modes 0 to 2 cast it to PlayerActivity, any other value to
     * MusicInteractionActivity.
     */
    public final int mode;
    public final AppCompatActivity host;

    public SeekBarChangeListener(AppCompatActivity activityRef, int mode) {
        this.mode = mode;
        this.host = activityRef;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int mode = this.mode;
        AppCompatActivity activityRef = this.host;
        switch (mode) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) activityRef;
                // While set, progress changes leave the volumes and labels untouched, so the
                // activity can move sliders itself without the change coming back here.
                if (playerActivity.suppressSeekEvents) {
                    return;
                }
                // For example, progress 75 gives a master volume of 0.75f.
                playerActivity.masterVolume = progress / 100.0f;
                TextView textView = playerActivity.tvMasterVal;
                if (textView != null) {
                    textView.setText(playerActivity.getString(R.string.player_volume_value, Integer.valueOf(progress)));
                    // Only changes made by the user are reported through noteUserVolumeChange; the
                    // volume is applied in either case.
                    if (fromUser) {
                        playerActivity.noteUserVolumeChange();
                    }
                    AudioManager audioManager = playerActivity.audioManager;
                    if (audioManager != null) {
                        // The stream maximum is read fresh on each change and passed with the
                        // progress to computeSystemVolume, whose result is applied to the system.
                        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                        playerActivity.applySystemVolume(PlayerActivity.computeSystemVolume(playerActivity, progress, streamMaxVolume));
                        return;
                    }
                    // A null audioManager or label raises the lateinit exception, as the activity
                    // has not set that view or service up yet.
                    Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvMasterVal");
                throw null;
            case 1:
                PlayerActivity playerActivity2 = (PlayerActivity) activityRef;
                if (playerActivity2.suppressSeekEvents) {
                    return;
                }
                playerActivity2.leftVolume = progress / 100.0f;
                TextView textView2 = playerActivity2.tvLeftVal;
                if (textView2 != null) {
                    textView2.setText(playerActivity2.getString(R.string.player_volume_value, Integer.valueOf(progress)));
                    // With the service in use and bound, all three current volumes go to it in one
                    // call; otherwise applyVolumes updates the local players. A bound but null
                    // service reference skips both.
                    if (!playerActivity2.useService || !playerActivity2.serviceBound) {
                        playerActivity2.applyVolumes();
                        return;
                    }
                    MusicPlaybackService musicPlaybackService = playerActivity2.musicService;
                    if (musicPlaybackService != null) {
                        // Sends master, left and right together, so the service always gets a full
                        // set even though only one slider moved.
                        musicPlaybackService.setVolumes(playerActivity2.masterVolume, playerActivity2.leftVolume, playerActivity2.rightVolume);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvLeftVal");
                throw null;
            case 2:
                PlayerActivity playerActivity3 = (PlayerActivity) activityRef;
                if (playerActivity3.suppressSeekEvents) {
                    return;
                }
                // Same flow as the left slider, writing rightVolume and its label instead.
                playerActivity3.rightVolume = progress / 100.0f;
                TextView textView3 = playerActivity3.tvRightVal;
                if (textView3 != null) {
                    textView3.setText(playerActivity3.getString(R.string.player_volume_value, Integer.valueOf(progress)));
                    if (!playerActivity3.useService || !playerActivity3.serviceBound) {
                        playerActivity3.applyVolumes();
                        return;
                    }
                    MusicPlaybackService musicPlaybackService2 = playerActivity3.musicService;
                    if (musicPlaybackService2 != null) {
                        musicPlaybackService2.setVolumes(playerActivity3.masterVolume, playerActivity3.leftVolume, playerActivity3.rightVolume);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvRightVal");
                throw null;
            default:
                // Only the tempo mode checks that the seek bar is non-null.
                Intrinsics.checkNotNullParameter(seekBar, "sb");
                MusicInteractionActivity musicInteractionActivity = (MusicInteractionActivity) activityRef;
                int initialIndex = MusicInteractionActivity.INITIAL_INDEX;
                musicInteractionActivity.updateTempoText();
                if (musicInteractionActivity.autoPlaying) {
                    // The pending beat is removed before a new one is posted, so only one is
                    // queued and the next beat comes a full new interval after the change. For
                    // example, with auto-play on, moving the slider during a beat wait drops that
                    // wait and starts a new one at the new length.
                    musicInteractionActivity.handler.removeCallbacks(musicInteractionActivity.hitTask);
                    musicInteractionActivity.handler.postDelayed(musicInteractionActivity.hitTask, musicInteractionActivity.getBeatIntervalMillis());
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        AppCompatActivity activityRef = this.host;
        switch (mode) {
            case 0:
                ((PlayerActivity) activityRef).noteUserVolumeChange();
                return;
            case 1:
            default:
                return;
            case 2:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                // When a drag ends, only the tempo mode does anything, and that is a non-null
                // check on the seek bar.
                Intrinsics.checkNotNullParameter(seekBar, "sb");
                return;
        }
    }

    private final void onSeekReset(SeekBar seekBar) {
    }

    private final void onSeekSettled(SeekBar seekBar) {
    }

    private final void onSeekPending(SeekBar seekBar) {
    }

    private final void onSeekCommit(SeekBar seekBar) {
    }

    private final void onSeekNoop(SeekBar seekBar) {
    }
}
