/*
 * Drives MusicInteractionActivity under Robolectric across two scenes. In the wooden-fish view,
 * the tap count and the wish are stored in the "electronic_muyu" preferences and read back by a
 * relaunched activity. In the instrument view, chosen by the second tab, a key tap writes a WAV
 * file to the cache directory. tap sends a down and up pair, then idles. findFirst and findText
 * search a dialog's view tree depth-first to reach its edit field and confirm button. Each launch
 * builds a new controller; the first test destroys its first activity, so the second instance can
 * only use stored state.
 */
package com.mivotix.solrorel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.ElectronicMuyuView;
import com.mivotix.solrorel.ui.entertainment.InstrumentPlayView;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The wooden fish counts merit and keeps a wish; the instruments play synthesised notes. */
@RunWith(RobolectricTestRunner.class)
public class MusicInteractionTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void woodenFishCountsMeritAndKeepsAWishAcrossRestarts() {
        ActivityController<MusicInteractionActivity> controller = launch();
        MusicInteractionActivity activity = controller.get();
        ElectronicMuyuView muyu = activity.findViewById(R.id.muyu_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_muyu).getVisibility());

        // The horizontal centre at 30% of the height counts as a hit on the fish.
        tap(muyu, muyu.getWidth() / 2f, muyu.getHeight() * 0.3f);
        tap(muyu, muyu.getWidth() / 2f, muyu.getHeight() * 0.3f);
        // A touch outside the fish counts nothing.
        tap(muyu, 2f, muyu.getHeight() - 2f);
        SharedPreferences prefs = app.getSharedPreferences("electronic_muyu", 0);
        assertEquals(2L, muyu.getCounter());
        // The count is written to preferences at once, not only when the activity stops.
        assertEquals(2L, prefs.getLong("merit_counter", 0L));

        activity.findViewById(R.id.btn_muyu_wish).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wish dialog's first EditText is the wish field.
        EditText wish = findFirst(dialog.getWindow().getDecorView(), EditText.class);
        wish.setText("一切顺利");
        findText(dialog.getWindow().getDecorView(), app.getString(R.string.music_confirm)).performClick();
        idle();
        assertEquals("一切顺利", prefs.getString("merit_wishes", null));
        assertEquals("一切顺利", muyu.getWishText());
        controller.pause().stop().destroy();

        MusicInteractionActivity again = launch().get();
        ElectronicMuyuView muyuAgain = again.findViewById(R.id.muyu_view);
        assertEquals(2L, muyuAgain.getCounter());
        assertEquals("一切顺利", muyuAgain.getWishText());

        // Reset asks first, then clears the counter.
        again.findViewById(R.id.btn_muyu_reset).performClick();
        idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.music_confirm)).performClick();
        idle();
        // The default is −1, so this passes only if the reset actually wrote 0.
        assertEquals(0L, prefs.getLong("merit_counter", -1L));
    }

    @Test
    public void aStringInstrumentPlaysANoteSynthesisedIntoTheCache() {
        MusicInteractionActivity activity = launch().get();
        TabLayout tabs = activity.findViewById(R.id.tabs_scene);
        // Tab index 1 switches the visible scene from the fish to the instrument.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_instrument).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_muyu).getVisibility());

        InstrumentPlayView play = activity.findViewById(R.id.play_view);
        RectF key = play.getKeyRects().get(0);
        // Taps the centre of the first key rectangle.
        tap(play, key.centerX(), key.centerY());
        // Counts cached files named guzheng-*.wav; the tap must have produced exactly one.
        File[] notes = app.getCacheDir().listFiles((dir, name) -> name.startsWith("guzheng-") && name.endsWith(".wav"));
        assertNotNull(notes);
        assertEquals(1, notes.length);
        // A standard WAV header is 44 bytes, so a longer file holds sample data.
        assertTrue(notes[0].length() > 44);
    }

    private ActivityController<MusicInteractionActivity> launch() {
        ActivityController<MusicInteractionActivity> c = Robolectric.buildActivity(MusicInteractionActivity.class,
                new Intent(app, MusicInteractionActivity.class)).setup();
        idle();
        return c;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static <T extends View> T findFirst(View root, Class<T> type) {
        // isInstance also matches subclasses, so the first view of the type or a subtype wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
