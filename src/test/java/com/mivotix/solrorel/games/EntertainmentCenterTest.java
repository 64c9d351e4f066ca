/*
 * Drives EntertainmentCenterActivity under Robolectric. Clicks on the game cards must start the
 * matching game activities, and the back icon must finish the activity. Rows in the recommended
 * list must start a view intent whose data depends on which links the package manager can resolve.
 * setUp builds a fresh activity for each test and idles it, and handle registers a resolver for
 * one link so a test can steer which link the activity picks.
 */
package com.mivotix.solrorel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.EntertainmentCenterActivity;
import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The entertainment center opens its three games and its recommended games. */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentCenterTest {
    private Application app;
    private EntertainmentCenterActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(EntertainmentCenterActivity.class,
                new Intent(app, EntertainmentCenterActivity.class)).setup().get();
        // Runs work posted during setup, such as filling the recommended list, before any test
        // queries the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachGameCardOpensItsGameAndBackCloses() {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.cardKlotski).performClick();
        // getNextStartedActivity removes the started intents in order, so each assertion takes
        // exactly the intent started by the click just before it.
        assertEquals(KlotskiGameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.cardMusic).performClick();
        assertEquals(MusicInteractionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.cardFruit).performClick();
        assertEquals(FruitSliceGameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivBack).performClick();
        // isFinishing turns true once finish() has been called, so the back click can be checked
        // without driving the activity to destroy.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecommendedGameOpensTheFirstLinkSomeAppTakes() {
        LinearLayout list = activity.findViewById(R.id.recGamesContainer);
        assertEquals(6, list.getChildCount());
        assertEquals(app.getString(R.string.meditation_monument_valley_title),
                ((TextView) list.getChildAt(0).findViewById(R.id.recommendTitle)).getText().toString());
        // With activity checking on, startActivity throws for an intent that nothing resolves, so
        // only links registered through handle can start; this is how the test decides which of a
        // row's links wins.
        shadowOf(app).checkActivities(true);

        // Nothing takes the TapTap or market links: the web page opens.
        handle("https://www.taptap.cn/app/18356");
        list.getChildAt(0).performClick();
        assertEquals(Uri.parse("https://www.taptap.cn/app/18356"), shadowOf(activity).getNextStartedActivity().getData());

        // With TapTap installed its link wins.
        handle("taptap://taptap.com/app?app_id=52276&source=outer");
        list.getChildAt(1).performClick();
        assertEquals(Uri.parse("taptap://taptap.com/app?app_id=52276&source=outer"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    private void handle(String link) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The package name is built from the link's hash, so each registered link gets its own
        // package; abs drops the sign of a negative hash.
        info.activityInfo.packageName = "viewer." + Math.abs(link.hashCode());
        info.activityInfo.name = "Viewer";
        // The resolver matches an ACTION_VIEW intent carrying exactly this URI, which is what the
        // activity is expected to build for each link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
    }
}
