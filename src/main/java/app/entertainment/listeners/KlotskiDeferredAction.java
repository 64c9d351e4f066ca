/*
 * Puts several screens' deferred actions behind one Function0, with the mode chosen at
 * construction deciding how the stored target is cast and what invoke does with it. The Klotski
 * branch builds and shows the win dialog, reusing KlotskiGameActivity's dialog helpers,
 * KlotskiCallback for its buttons and DialogWindowStyler for its background. The other branches
 * each make one call on their target and return either Unit or the object that call produces.
 */
package app.entertainment.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.HearingReportActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import java.io.File;

import app.cache.FileCache;
import app.core2.AudioCopyManager;
import androidx.appcompat.app.AlertDialog;
import com.mivotix.solrorel.R;

/**
 * No-argument action whose mode must match the type of the target passed in, or the cast throws
 * ClassCastException. Most modes return kotlin.Unit.INSTANCE, but mode 1 returns a FileCache, mode 4 returns
 * null and mode 5 returns SharedPreferences.
 */
public final class KlotskiDeferredAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * Its runtime type must fit the mode: KlotskiGameActivity for 0, ZoneAudioDownloadActivity for
     * 1, HearingReportActivity for 2, HearingTestProcessActivity for 3, a ComponentActivity for 4,
     * MusicPlaybackService for 5, and a Function0 for any other mode.
     */
    public final Object target;

    public KlotskiDeferredAction(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit d = kotlin.Unit.INSTANCE;
        Object obj2 = this.target;
        switch (mode) {
            case 0: {
                KlotskiGameActivity activity = (KlotskiGameActivity) obj2;
                String title = activity.getString(R.string.klotski_win_title);
                TextView titleView = activity.createDialogTitle(-3705088, title, -1);
                KlotskiBoardView board = activity.boardView;
                // The move count is read from the board when invoke runs, not when this action is
                // built.
                String message = activity.getString(R.string.klotski_win_message, Integer.valueOf(board.getMoves()));
                LinearLayout messageView = activity.createDialogMessage(message);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Back presses and outside taps don't close the dialog. Its buttons get
                // KlotskiCallback mode 2, which dismisses it and finishes the activity, and mode
                // 3, which reinitialises the board, zeroes the moves text and dismisses it.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                String leftText = activity.getString(R.string.klotski_win_leave);
                String rightText = activity.getString(R.string.klotski_win_replay);
                LinearLayout buttons = activity.createDialogButtons(dialog, leftText, rightText, new KlotskiCallback(activity, 2), new KlotskiCallback(activity, 3));
                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                content.addView(titleView);
                content.addView(messageView);
                content.addView(buttons);
                dialog.setView(content);
                dialog.setOnShowListener(new DialogWindowStyler(dialog, activity, 2));
                dialog.show();
                return d;
            }
            case 1: {
                ZoneAudioDownloadActivity zoneAudioDownloadActivity = (ZoneAudioDownloadActivity) obj2;
                // The cache folder is the zone id's subfolder of the audio directory.
                File file = new File(AudioCopyManager.getAudioDir(zoneAudioDownloadActivity), zoneAudioDownloadActivity.zoneId);
                Context applicationContext = zoneAudioDownloadActivity.getApplicationContext();
                return new FileCache(applicationContext, file);
            }
            case 2:
                ((HearingReportActivity) obj2).finish();
                return d;
            case 3: {
                HearingTestProcessActivity hearingTestProcessActivity = (HearingTestProcessActivity) obj2;
                hearingTestProcessActivity.startActivity(new Intent(hearingTestProcessActivity, ComprehensiveReportActivity.class));
                return d;
            }
            case 4:
                ((androidx.activity.ComponentActivity) obj2).reportFullyDrawn();
                return null;
            case 5: {
                MusicPlaybackService service = (MusicPlaybackService) obj2;
                // Mode 0 is Context.MODE_PRIVATE.
                return service.getSharedPreferences("music_playback_session", 0);
            }
            default:
                ((kotlin.jvm.functions.Function0) obj2).invoke();
                return d;
        }
    }
}
