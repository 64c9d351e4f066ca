/*
 * Drives the dizziness self-test activity under Robolectric by clicking labelled option rows and
 * the next button, then reads the saved row back from the results database through TestsSupport.
 * The first test saves a profile, grants fine-location permission and seeds a last-known GPS fix
 * before building the activity, so it can check the recorded coordinates, the graded level and the
 * profile name. The second test builds the activity with no permission and no answers, and expects
 * null coordinates and the level for an empty answer set. The third test checks that leaving part
 * way goes through a confirmation dialog and stores nothing.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dizziness self-test records its answers, with where it was taken, and grades them. */
@RunWith(RobolectricTestRunner.class)
public class DizzinessSelfTestTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including failed ones, so the database handles opened by the
        // activity's save or by the queries below are closed before the next test.
        TestsSupport.closeDatabases();
    }

    /**
     * Finds the view whose text equals the label anywhere under the activity's container and
     * returns its parent, which is the clickable row whose background shows selection; if no view
     * has that text, the test fails with the label as the message.
     */
    private static View rowOf(DizzinessSelfTestActivity a, String label) {
        View text = TestsSupport.findByText(a.container, label);
        assertNotNull(label, text);
        return (View) text.getParent();
    }

    private static void pick(DizzinessSelfTestActivity a, String label) {
        rowOf(a, label).performClick();
    }

    /**
     * Backgrounds are compared by their fill colour because the two drawables are separate
     * objects; the cast assumes each card is a GradientDrawable and throws ClassCastException
     * otherwise.
     */
    private static int cardColor(Drawable card) {
        return ((GradientDrawable) card).getColor().getDefaultColor();
    }

    @Test
    public void answersAreGradedAndSavedWithTheLocation() throws Exception {
        // The profile is saved first so that the stored result carries its name, which the check
        // on column 2 confirms.
        TestsSupport.saveProfile("孙强", "男", "55");
        // Permission, provider state and the last-known fix are all set before the activity is
        // built, so any location lookup it makes during or after setup sees them.
        shadowOf(TestsSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) TestsSupport.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        DizzinessSelfTestActivity a = Robolectric.buildActivity(DizzinessSelfTestActivity.class).setup().get();
        pick(a, "天旋地转");
        pick(a, "耳鸣");
        pick(a, "恶心呕吐");
        pick(a, "耳鸣");     // a second tap takes it back
        // Symptoms are held in the order they were picked, and the retracted one is dropped: three
        // picks minus one leaves two, which later becomes symptomCount "2".
        assertEquals(List.of("天旋地转", "恶心呕吐"), a.answers.get("symptoms"));
        // A picked answer wears the selected card, one taken back the plain card again.
        assertEquals(cardColor(a.getDrawable(R.drawable.bg_test_option_selected)), cardColor(rowOf(a, "天旋地转").getBackground()));
        assertEquals(cardColor(a.getDrawable(R.drawable.bg_test_option_unselected)), cardColor(rowOf(a, "耳鸣").getBackground()));

        // Step 0 holds the symptoms; one click moves to step 1, where a trigger is picked; two
        // more clicks reach step 3; the fourth click on that last step shows the results.
        View next = a.findViewById(R.id.btn_next);
        next.performClick();
        pick(a, "转头或翻身");
        next.performClick();
        next.performClick();
        assertEquals(3, a.currentStep);
        next.performClick();

        assertTrue(a.showingResults);
        String shown = TestsSupport.allText(a.container);
        assertTrue(shown, shown.contains("轻度") && shown.contains("主要症状：天旋地转"));
        // The saved row is not there at once after the final click, so the test polls until
        // exactly one dizziness_self row exists before it queries.
        TestsSupport.waitFor("the saved result", () -> TestsSupport.countResults("testType = 'dizziness_self'") == 1);

        // The SELECT column order fixes the getString indexes: 0 is the answers JSON, 1 is the
        // result JSON and 2 is the profile name.
        try (Cursor c = TestsSupport.resultsDb().query("SELECT answersJson, resultJson, profileName FROM test_results")) {
            c.moveToFirst();
            JSONObject answers = new JSONObject(c.getString(0));
            JSONObject location = answers.getJSONObject("location");
            // Coordinates go through JSON as doubles, so they are compared with a 1e-6 tolerance
            // rather than exactly.
            assertEquals(31.2304, location.getDouble("lat"), 1e-6);
            assertEquals(121.4737, location.getDouble("lng"), 1e-6);
            assertEquals("转头或翻身", answers.getJSONArray("triggers").getString(0));
            JSONObject result = new JSONObject(c.getString(1));
            // symptomCount is stored as a string; the two remaining symptoms give the mild level
            // that the result page also showed.
            assertEquals("2", result.getString("symptomCount"));
            assertEquals("轻度", result.getString("level"));
            assertEquals("所选症状：天旋地转、恶心呕吐\n所选诱因：转头或翻身", result.getString("suggestion"));
            assertEquals("孙强", c.getString(2));
        }

        // The result page leads on to the pure-tone test.
        TestsSupport.findByText(a.container, "下一步：纯音听力测试").performClick();
        // The single click on the result page both starts the pure-tone test and finishes this
        // activity.
        Intent nextTest = shadowOf(a).getNextStartedActivity();
        assertEquals(HearingTestProcessActivity.class.getName(), nextTest.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutLocationPermissionThePlaceIsLeftEmpty() throws Exception {
        // No profile is saved, no permission is granted and nothing is picked: the four next
        // clicks walk through every step and submit an empty test.
        DizzinessSelfTestActivity a = Robolectric.buildActivity(DizzinessSelfTestActivity.class).setup().get();
        View next = a.findViewById(R.id.btn_next);
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        // Passing null to countResults counts rows of every test type.
        TestsSupport.waitFor("the saved result", () -> TestsSupport.countResults(null) == 1);
        try (Cursor c = TestsSupport.resultsDb().query("SELECT answersJson, resultJson FROM test_results")) {
            c.moveToFirst();
            // isNull is true whether lat is JSON null or missing, so this check requires only that
            // the location object itself exists.
            assertTrue(new JSONObject(c.getString(0)).getJSONObject("location").isNull("lat"));
            assertEquals("未见明显眩晕症状", new JSONObject(c.getString(1)).getString("level"));
        }
    }

    @Test
    public void leavingHalfWayAsksFirst() {
        DizzinessSelfTestActivity a = Robolectric.buildActivity(DizzinessSelfTestActivity.class).setup().get();
        // One pick is enough to make the test count as part way done, so the back icon raises the
        // confirmation dialog.
        pick(a, "头晕昏沉");
        a.findViewById(R.id.iv_back).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the activity open; the system back route then raises the
        // dialog again, and only the positive button finishes it.
        TestsSupport.press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        TestsSupport.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // No row is written when the user leaves before the results page.
        assertEquals(0, TestsSupport.countResults(null));
    }
}
