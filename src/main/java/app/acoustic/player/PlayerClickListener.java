/*
 * One click handler for the player screen, whose behaviour is chosen by the action code given at
 * construction: previous and next track, pause, the sleep-timer dialog, opening MainActivity,
 * exiting with a saved playback record, and the track selection popup. Every branch reads and
 * writes PlayerActivity fields directly, and most branches check busy so nothing starts while the
 * activity reports work in progress. The exit branch snapshots timing and volume state and either
 * merges it into the shared pending record in PendingRecordHolder or replaces that record. It then
 * asks the bound service to flush it and leaves for the main activity.
 */
package app.acoustic.player;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.entertainment.listeners.ClickDispatcher;
import app.entertainment.listeners.ViewTask;
import app.home.card.DialogClickListener;
import playback.PendingRecordHolder;
import playback.PendingRecord;
import playback.PlaybackSession;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.tvns.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 previous, 1 next, 2 pause, 3 timer dialog, 4 open
     * MainActivity, 5 exit, and any other value the track popup.
     */
    public final int action;
    public final PlayerActivity player;

    public PlayerClickListener(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.player = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        String string;
        int i2 = this.action;
        PlayerActivity playerActivity2 = this.player;
        switch (i2) {
            case 0:
                int i3 = playerActivity2.currentIndex;
                // Index 0 has no previous track, and a busy player also refuses; both cases fall
                // through to the toast instead.
                if (i3 > 0 && !playerActivity2.busy) {
                    playerActivity2.playTrack(i3 - 1);
                    return;
                }
                string = playerActivity2.getString(R.string.prev_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                playerActivity2.showToast(string);
                return;
            case 1:
                int i4 = playerActivity2.currentIndex;
                // The upper bound is playlist size minus one. With an empty playlist that bound is
                // -1, so next never fires and the toast shows.
                if (i4 < playerActivity2.playlist.size() - 1 && !playerActivity2.busy) {
                    playerActivity2.playTrack(i4 + 1);
                    return;
                }
                string = playerActivity2.getString(R.string.last_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                playerActivity2.showToast(string);
                return;
            case 2:
                // Pause is ignored while busy or once remainingSeconds has reached zero or below.
                if (playerActivity2.busy || playerActivity2.remainingSeconds <= 0) {
                    return;
                }
                playerActivity2.pausePlayback();
                return;
            case 3:
                // pausedForTimer ends up true only when this click itself paused a running,
                // non-busy player with time left; in every other case it is reset to false.
                if (playerActivity2.busy || playerActivity2.remainingSeconds <= 0 || !playerActivity2.playing) {
                    playerActivity2.pausedForTimer = false;
                } else {
                    playerActivity2.pausePlayback();
                    playerActivity2.pausedForTimer = true;
                }
                // Busy is checked after the pause decision, so a busy player gets the busy notice
                // and no dialog, with pausedForTimer already false.
                if (playerActivity2.busy) {
                    playerActivity2.showBusy();
                    return;
                }
                View inflate = playerActivity2.getLayoutInflater().inflate(R.layout.dialog_timer_custom, null);
                Dialog dialog = new Dialog(playerActivity2, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // The dialog is 85 percent of screen width, so 1080 px gives 918 px; its
                    // height wraps the content.
                    window.setLayout((int) (playerActivity2.getResources().getDisplayMetrics().widthPixels * 0.85d), -2);
                }
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Splits the remaining seconds into minutes and seconds, each clamped at zero and
                // zero-padded to two digits. 125 seconds shows as 02 and 05, and any negative
                // value shows as 00 and 00.
                int i6 = playerActivity2.remainingSeconds;
                int i7 = i6 / 60;
                int i8 = i6 % 60;
                if (i7 < 0) {
                    i7 = 0;
                }
                if (i8 < 0) {
                    i8 = 0;
                }
                TextView textView = (TextView) inflate.findViewById(R.id.timerRemaining);
                textView.setText(playerActivity2.getString(R.string.timer_remaining, String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i7)}, 1)), String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i8)}, 1))));
                TextView textView2 = (TextView) inflate.findViewById(R.id.timerCancel);
                int i9 = 3;
                textView2.setOnClickListener(new DialogClickListener(dialog, i9));
                ((TextView) inflate.findViewById(R.id.fiveMinUp)).setOnClickListener(new ClickDispatcher(19, playerActivity2, dialog));
                // Every dismissal of the dialog reaches PlayerDialogDismissListener, which is
                // given the activity.
                dialog.setOnDismissListener(new PlayerDialogDismissListener(playerActivity2));
                dialog.show();
                return;
            case 4:
                // Any Throwable from starting the activity is caught and its message shown in a
                // toast, so the player screen stays open.
                try {
                    playerActivity2.startActivity(new Intent(playerActivity2, (Class<?>) MainActivity.class));
                    return;
                } catch (Throwable th) {
                    String string3 = playerActivity2.getString(R.string.home_open_failed, th.getMessage());
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    playerActivity2.showToast(string3);
                    return;
                }
            case 5:
                // Exit needs a non-null service that is marked bound; otherwise the not-ready
                // toast shows and nothing is saved or closed.
                if (playerActivity2.musicService != null && playerActivity2.serviceBound) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    int i11 = playerActivity2.remainingSeconds;
                    List list = playerActivity2.playlist;
                    AudioEntry audioEntry = (AudioEntry) CollectionsKt.getOrNull(list, playerActivity2.currentIndex);
                    String str2 = playerActivity2.zoneId;
                    String str3 = playerActivity2.zoneName;
                    int i12 = playerActivity2.currentIndex;
                    int i13 = playerActivity2.totalSeconds;
                    PlaybackSession playbackSession = playerActivity2.currentRecord;
                    // With no current session the start time is now, so elapsed becomes 0; a
                    // negative difference is also clamped to 0.
                    long j4 = playbackSession != null ? playbackSession.startTime : currentTimeMillis2;
                    int i16 = (int) ((currentTimeMillis2 - j4) / 1000L);
                    int elapsedSeconds = i16 < 0 ? 0 : i16;
                    long j5 = playerActivity2.pausedMillis;
                    // Count a pause that is still running
                    if (playerActivity2.isPaused) {
                        long pauseStart = playerActivity2.pauseStartMillis;
                        if (pauseStart > 0L) {
                            j5 = currentTimeMillis2 - pauseStart + j5;
                        }
                    }
                    // Played time is elapsed minus paused, floored at zero. Example: a start 600 s
                    // ago, 60 s of finished pauses and an ongoing pause begun 30 s ago give 90 s
                    // paused and 510 s played.
                    int pausedSeconds = (int) (j5 / 1000L);
                    int i17 = elapsedSeconds - pausedSeconds;
                    int playedSeconds = i17 < 0 ? 0 : i17;
                    int i18 = playerActivity2.volumeSamples;
                    // Each channel's average volume percent is the running sum divided by the
                    // sample count, clamped to 0..100. With no samples each is 0, which also
                    // avoids dividing by zero. Example: a sum of 1500 over 20 samples gives 75.
                    int masterVol = i18 > 0 ? RangesKt.coerceIn((int) (playerActivity2.masterVolumeSum / i18), 0, 100) : 0;
                    int i20 = playerActivity2.volumeSamples;
                    int leftVol = i20 > 0 ? RangesKt.coerceIn((int) (playerActivity2.leftVolumeSum / i20), 0, 100) : 0;
                    int i21 = playerActivity2.volumeSamples;
                    int rightVol = i21 > 0 ? RangesKt.coerceIn((int) (playerActivity2.rightVolumeSum / i21), 0, 100) : 0;
                    PendingRecordHolder pendingRecordHolder = PendingRecordHolder.INSTANCE;
                    PendingRecord playbackRecord;
                    // Reads the shared pending record while holding the holder's monitor.
                    synchronized (pendingRecordHolder) {
                        playbackRecord = PendingRecordHolder.pending;
                    }
                    // A record that is already pending is extended only when recordingEnabled is
                    // set; otherwise a new record is built from the current track.
                    boolean resumePending = playbackRecord != null && playerActivity2.recordingEnabled;
                    // The timing, index and volume values above are captured before prepareExit
                    // runs, so the record reflects the state at the moment of the click.
                    playerActivity2.prepareExit();
                    // Without an active session nothing is saved: the pending record is cleared
                    // and the screen stays open.
                    if (!playerActivity2.hasActiveSession()) {
                        String string4 = playerActivity2.getString(R.string.dormrelax_no_trial_data);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        playerActivity2.showToast(string4);
                        synchronized (pendingRecordHolder) {
                            PendingRecordHolder.pending = null;
                        }
                        return;
                    }
                    playerActivity2.hasPendingRecord = false;
                    playerActivity2.stateSaved = false;
                    // When there is neither a current track nor a resumable record, no record is
                    // written, yet the exit below still happens.
                    if (audioEntry != null || resumePending) {
                        if (resumePending) {
                            // Add this screen's pauses to the record that is already pending
                            Intrinsics.checkNotNull(playbackRecord);
                            int pauseCount = playbackRecord.frontPauseCount + playerActivity2.pauseCount;
                            int pauseTotalSeconds = playbackRecord.frontPauseTotalSeconds + pausedSeconds;
                            // Every other field is copied unchanged from the pending record, so
                            // its start time, zone, track, durations and volumes survive; only the
                            // pause totals grow.
                            long startTime = playbackRecord.startTime;
                            String zoneId = playbackRecord.zoneId;
                            String zoneName = playbackRecord.zoneName;
                            int currentIndex = playbackRecord.currentIndex;
                            int totalSeconds = playbackRecord.totalSeconds;
                            String audioId = playbackRecord.audioId;
                            String audioTitle = playbackRecord.audioTitle;
                            String audioFile = playbackRecord.audioFile;
                            int remainingSeconds = playbackRecord.bgEntryRemainingSeconds;
                            int durationSeconds = playbackRecord.frontDurationSeconds;
                            int masterVolume = playbackRecord.frontAvgMasterVolumePercent;
                            int leftVolume = playbackRecord.frontAvgLeftVolumePercent;
                            int rightVolume = playbackRecord.frontAvgRightVolumePercent;
                            Intrinsics.checkNotNullParameter(zoneId, "zoneId");
                            Intrinsics.checkNotNullParameter(zoneName, "zoneName");
                            Intrinsics.checkNotNullParameter(audioId, "audioId");
                            Intrinsics.checkNotNullParameter(audioFile, "audioFile");
                            PendingRecordHolder.pending = new PendingRecord(startTime, zoneId, zoneName, currentIndex, totalSeconds, audioId, audioTitle, audioFile, remainingSeconds, durationSeconds, pauseCount, pauseTotalSeconds, masterVolume, leftVolume, rightVolume);
                        } else {
                            Intrinsics.checkNotNull(audioEntry);
                            String id = audioEntry.id;
                            // An empty track id falls back to the file name as the record's audio
                            // id.
                            String str5 = id.length() == 0 ? audioEntry.file : id;
                            String str6 = audioEntry.title;
                            String str7 = audioEntry.file;
                            int pauseCount2 = playerActivity2.pauseCount;
                            // Builds a fresh record from the click-time snapshot: start time j4,
                            // zone, index, total and remaining seconds, played seconds, pause
                            // figures and volume averages.
                            PendingRecordHolder.pending = new PendingRecord(j4, str2, str3, i12, i13, str5, str6, str7, i11, playedSeconds, pauseCount2, pausedSeconds, masterVol, leftVol, rightVol);
                        }
                        // The flags mark the record as saved, and currentRecord is dropped so the
                        // activity no longer holds the session once the pending record carries it.
                        playerActivity2.hasPendingRecord = true;
                        playerActivity2.stateSaved = true;
                        playerActivity2.currentRecord = null;
                        try {
                            MusicPlaybackService musicPlaybackService = playerActivity2.musicService;
                            if (musicPlaybackService != null) {
                                PendingRecord playbackRecord3;
                                synchronized (pendingRecordHolder) {
                                    playbackRecord3 = PendingRecordHolder.pending;
                                }
                                // The service is asked to flush only if a pending record is still
                                // present when re-read under the monitor. Any Throwable from the
                                // flush is swallowed, so the exit continues.
                                if (playbackRecord3 != null) {
                                    musicPlaybackService.flushPendingTrack(false);
                                }
                            }
                        } catch (Throwable th2) {
                            th2.getMessage();
                        }
                    }
                    Intent intent = new Intent(playerActivity2, (Class<?>) com.mivotix.solrorel.MainActivity.class);
                    intent.addFlags(335544320);
                    playerActivity2.startActivity(intent);
                    // finish follows startActivity, so the player screen closes after handing off
                    // to the main activity.
                    playerActivity2.finish();
                    string = playerActivity2.getString(R.string.acoustic_exited);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    playerActivity2.showToast(string);
                    return;
                }
                string = playerActivity2.getString(R.string.not_ready_yet);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                playerActivity2.showToast(string);
                return;
            default:
                // There is nothing to select when the activity is closing or the playlist is
                // empty; a busy player gets the loading toast instead.
                if (playerActivity2.isFinishing() || playerActivity2.isDestroyed() || playerActivity2.playlist.isEmpty()) {
                    return;
                }
                if (playerActivity2.busy) {
                    string = playerActivity2.getString(R.string.playlist_loading);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    playerActivity2.showToast(string);
                    return;
                }
                PopupWindow popupWindow = playerActivity2.audioPopup;
                // Clicking while the popup is open closes it, which gives toggle behaviour.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                View inflate2 = playerActivity2.getLayoutInflater().inflate(R.layout.dialog_audio_selection, null);
                ListView listView = (ListView) inflate2.findViewById(R.id.audioListView);
                List playlist = playerActivity2.playlist;
                // The adapter receives only track titles, built in playlist order, so list
                // positions line up with playlist indices.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(playlist, 10));
                for (AudioEntry audioEntry2 : (Iterable<AudioEntry>) playlist) {
                    arrayList.add(audioEntry2.title);
                }
                listView.setAdapter(new AudioListAdapter(arrayList, playerActivity2));
                // Converts 280 dp to pixels by screen density; density 2.0 gives 560. The value
                // goes to the ViewTask posted after the popup is shown.
                int density = (int) (280 * playerActivity2.getResources().getDisplayMetrics().density);
                View view2 = playerActivity2.audioSelector;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                    throw null;
                }
                // The popup width matches the selector view. It is focusable, so it takes input,
                // and with a background set, outside touches dismiss it.
                PopupWindow popupWindow2 = new PopupWindow(inflate2, view2.getWidth(), -2, true);
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(playerActivity2, R.drawable.vf_popup_bg));
                popupWindow2.setElevation(12.0f);
                popupWindow2.setAnimationStyle(android.R.style.Animation_InputMethod);
                popupWindow2.setHeight(-2);
                popupWindow2.setOnDismissListener(new PopupDismissListener(playerActivity2));
                // Stored on the activity so the next click can find and dismiss it.
                playerActivity2.audioPopup = popupWindow2;
                LinearLayout linearLayout = playerActivity2.audioSelector;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                    throw null;
                }
                popupWindow2.showAsDropDown(linearLayout, 0, 6);
                inflate2.post(new ViewTask(inflate2, playerActivity2, density));
                // A new LongRef starting at 0 is made for each popup and shared with the item
                // click listener, along with the popup and the activity.
                kotlin.jvm.internal.Ref.LongRef clickGate = new kotlin.jvm.internal.Ref.LongRef();
                listView.setOnItemClickListener(new PopupItemClickListener(clickGate, popupWindow2, playerActivity2));
                return;
        }
    }
}
