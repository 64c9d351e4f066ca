/*
 * Opens HearingReportActivity the way the records list does, with a name and two eight-value level
 * lists in the intent, and reads the rendered Compose texts through ComposeTree. The first test
 * checks both ears' averages, their loss labels and the closing advice, then clicks the first
 * clickable semantics node and expects the activity to finish. The second leaves out the name and
 * checks the fallback title. root and firstClickable repeat ComposeTree's search because
 * ComposeTree keeps its own search private.
 */
package com.mivotix.solrorel.compose;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.mivotix.solrorel.ui.test.HearingReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A hearing record opened from the records list shows its report (both ears' averages, loss levels, the advice); back closes it. */
@RunWith(RobolectricTestRunner.class)
public class HearingReportActivityTest {

    /**
     * Runs before each test; with the animator duration scale at 0 the infinite glow animation
     * stops changing, so settle can reach a still frame.
     */
    @Before
    public void animationsOff() {
        // The report's background glow is an infinite animation; with animations off it holds still between frames.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
    }

    /** The intent the records list builds for a tapped record (HearingRecordAction). */
    private static Intent recordIntent(String name, List<Integer> left, List<Integer> right) {
        // When name is null the extra is left out entirely, which is the case the second test uses
        // for the fallback title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HearingReportActivity.class);
        if (name != null) {
            intent.putExtra("extra_name", name);
        }
        // The lists are copied because putIntegerArrayListExtra takes an ArrayList, and
        // Arrays.asList does not return one.
        intent.putIntegerArrayListExtra("extra_left_values", new ArrayList<>(left));
        intent.putIntegerArrayListExtra("extra_right_values", new ArrayList<>(right));
        return intent;
    }

    @Test
    public void recordShowsItsReportAndBackClosesIt() {
        // Left ear: (50+50+45+45+50+55+60+65)/8 = 420/8 = 52.5, a moderate loss. Right ear: 195/8
        // = 24.375, shown rounded as 24.4 and within the normal band (25 or below).
        HearingReportActivity activity = Robolectric.buildActivity(HearingReportActivity.class,
                recordIntent("刘洋", Arrays.asList(50, 50, 45, 45, 50, 55, 60, 65), Arrays.asList(20, 20, 25, 25, 20, 25, 30, 30))).setup().get();
        ComposeTree.settle();
        List<String> texts = ComposeTree.texts(activity);
        assertTrue(texts.toString(), texts.contains("听力检测报告"));
        assertTrue(texts.toString(), texts.contains("测评项目：刘洋"));
        assertTrue(texts.toString(), texts.contains("52.5 dB HL"));
        assertTrue(texts.toString(), texts.contains("中度听损"));
        assertTrue(texts.toString(), texts.contains("24.4 dB HL"));
        assertTrue(texts.toString(), texts.contains("听力正常"));
        // The advice is the last text on screen, and it must start with the worse ear's band (the
        // left ear's moderate loss at 52.5).
        assertTrue(texts.get(texts.size() - 1), texts.get(texts.size() - 1).startsWith("检测提示中度听损"));

        // The first clickable node is the back button, so its click should finish the activity.
        clickFirst(activity);
        assertTrue("back closes the report", activity.isFinishing());
    }

    @Test
    public void aRecordWithoutANameIsShownAsTheHearingAssessment() {
        // All levels at 10 give both ears an average of 10.0, well inside the normal band.
        HearingReportActivity activity = Robolectric.buildActivity(HearingReportActivity.class,
                recordIntent(null, Arrays.asList(10, 10, 10, 10, 10, 10, 10, 10), Arrays.asList(10, 10, 10, 10, 10, 10, 10, 10))).setup().get();
        ComposeTree.settle();
        List<String> texts = ComposeTree.texts(activity);
        assertTrue(texts.toString(), texts.contains("测评项目：听力评估"));
        // No tap happened, so the activity must still be running; this guards against the report
        // closing itself.
        assertFalse(activity.isFinishing());
    }

    /** Runs the first clickable node's click action (the back button is the first). */
    private static void clickFirst(HearingReportActivity activity) {
        SemanticsNode node = firstClickable(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode());
        assertNotNull("a clickable node", node);
        // The onClick property holds an AccessibilityAction whose action is a Function0 returning
        // Boolean; invoking it runs the same lambda a tap would.
        AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        ComposeTree.settle();
    }

    /**
     * Pre-order depth-first search for the first node that has an onClick action; it returns null
     * when none has one, which the assertNotNull above reports.
     */
    private static SemanticsNode firstClickable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstClickable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewRootForTest root(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
