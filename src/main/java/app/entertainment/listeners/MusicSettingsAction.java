/*
 * Confirm callback for the music dialogs, chosen by kind. Kind 0 saves the wish typed or picked in
 * the wish dialog; any other kind starts auto-tap with the interval from the field. Both read the
 * EditText only when invoked, so they see the text as it is at confirm time, and both return Unit.
 */
package app.entertainment.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.mivotix.solrorel.ui.entertainment.ElectronicMuyuView;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class MusicSettingsAction implements kotlin.jvm.functions.Function0 {
    public final MusicInteractionActivity activity;
    public final EditText editText;
    public final int kind;

    public MusicSettingsAction(EditText text, MusicInteractionActivity activity, int i) {
        kind = i;
        editText = text;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        EditText editText1 = editText;

        kotlin.Unit unitMarker = kotlin.Unit.INSTANCE;
        MusicInteractionActivity musicInteractionActivity = activity;
        switch (i) {
            case 0:
                int i2 = MusicInteractionActivity.INITIAL_INDEX;
                // Example: "  peace " becomes "peace"; blank or whitespace-only input falls back
                // to the default wish string.
                String strH = kotlin.text.StringsKt.trim((CharSequence) editText1.getText().toString()).toString();
                if (strH.length() == 0) {
                    strH = musicInteractionActivity.getString(R.string.music_default_wish);
                }
                // The wish is kept in three places together: wishText, the muyuView label and the
                // merit_wishes preference.
                musicInteractionActivity.wishText = strH;
                ElectronicMuyuView view = musicInteractionActivity.muyuView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                    throw null;
                }
                view.setWishText(strH);
                ((SharedPreferences) musicInteractionActivity.prefs.getValue()).edit().putString("merit_wishes", strH).apply();
                break;
            default:
                int i3 = MusicInteractionActivity.INITIAL_INDEX;
                // Examples: "50" gives 100, "5000" gives 2000, and "abc" or an empty field parses
                // to null and so gives 300.
                Integer intOrNull = kotlin.text.StringsKt.toIntOrNull(editText1.getText().toString());
                // With no value from the field the interval is 300. Otherwise the value goes
                // through RangesKt.coerceIn with 100 and 2000.
                musicInteractionActivity.autoIntervalMillis = intOrNull != null ? kotlin.ranges.RangesKt.coerceIn(intOrNull.intValue(), 100, 2000) : 300;
                MusicTickRunnable autoTask = musicInteractionActivity.autoTask;
                Handler handler = musicInteractionActivity.handler;
                musicInteractionActivity.autoRunning = true;
                TextView musicAutoButton = musicInteractionActivity.muyuAutoButton;
                if (musicAutoButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnMuyuAuto");
                    throw null;
                }
                musicInteractionActivity.setToggleStyle(musicAutoButton, true);
                // Removing first means a restart leaves one freshly posted autoTask instead of
                // stacking another on a pending one.
                handler.removeCallbacks(autoTask);
                handler.post(autoTask);
                break;
        }
        return unitMarker;
    }
}
