/*
 * Robolectric tests of TestCenterActivity. With a saved profile, no dialog appears and each card
 * starts its own test screen. Each started intent is taken from Robolectric's queue and resolved
 * to a class by its component name. Without a profile, a dialog appears, and its positive button
 * opens the profile screen.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;
import com.mivotix.solrorel.ui.test.HeartTestActivity;
import com.mivotix.solrorel.ui.test.TestCenterActivity;
import com.mivotix.solrorel.ui.test.profile.UserProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The test center opens, asks for a profile first, and each card opens its test. */
@RunWith(RobolectricTestRunner.class)
public class TestCenterTest {

    @After
    public void tearDown() throws Exception {
        // Drops the shared Room singletons so the next test's application opens its own.
        TestsSupport.closeDatabases();
    }

    /**
     * Clicks one card, then takes the next started intent. Each call consumes one intent, so
     * consecutive calls each see only the screen their own card started.
     */
    private static Class<?> opened(TestCenterActivity a, int cardId) {
        a.findViewById(cardId).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A card that starts nothing fails here with a clear assertion, before classOf is reached.
        assertNotNull(next);
        return classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // The target is read from the intent's explicit component. A class name that cannot be
            // loaded becomes an assertion failure instead of a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cardsOpenTheirTests() {
        TestsSupport.saveProfile("李华", "女", "35");
        // The profile is saved before launch because the prompt is decided when the activity is
        // set up.
        TestCenterActivity a = Robolectric.buildActivity(TestCenterActivity.class, new Intent(TestsSupport.app(), TestCenterActivity.class)).setup().get();

        // A saved profile: no prompt.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HearingTestProcessActivity.class, opened(a, R.id.card_hearing));
        assertEquals(HearingSelfTestActivity.class, opened(a, R.id.card_hearing_self));
        assertEquals(DizzinessSelfTestActivity.class, opened(a, R.id.card_dizziness_self));
        assertEquals(HeartTestActivity.class, opened(a, R.id.card_heart));
        assertEquals(ComprehensiveReportActivity.class, opened(a, R.id.card_report));
        // The profile card opens the profile screen even when a profile already exists.
        assertEquals(UserProfileActivity.class, opened(a, R.id.card_profile));

        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutProfileTheCenterAsksForOneFirst() {
        // No profile is saved here, and each test starts from a fresh application, so the profile
        // name is blank at launch.
        TestCenterActivity a = Robolectric.buildActivity(TestCenterActivity.class).setup().get();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a blank profile name brings the prompt", dialog);
        assertTrue(dialog.isShowing());
        // press clicks the button and idles the main looper, so the started intent is already
        // queued on the next line.
        TestsSupport.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(UserProfileActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
    }
}
