package com.mivotix.solrorel.compose;

import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;

import app.test.ui.HearingReportUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the hearing report screen rests on: which ear sets the overall result, and what a malformed level list shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HearingReportScreenRulesTest {

    @Before
    public void animationsOff() {
        // The report's background glow is an infinite animation; with animations off it holds still between frames.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
    }

    private static List<String> show(List<Float> left, List<Float> right) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            HearingReportUi.previewHearingReportScreen("李四", left, right, () -> Unit.INSTANCE, composer);
            return Unit.INSTANCE;
        };
        ComponentActivityKt.setContent(activity, null, content);
        ComposeTree.settle();
        return ComposeTree.texts(activity);
    }

    @Test
    public void theWorseEarSetsTheOverallAdvice() {
        List<String> texts = show(Arrays.asList(10f, 10f, 10f, 15f, 15f, 20f, 20f, 20f),
                Arrays.asList(60f, 60f, 60f, 62f, 64f, 66f, 68f, 70f));
        assertTrue(texts.toString(), texts.contains("15.0 dB HL"));
        assertTrue(texts.toString(), texts.contains("63.8 dB HL"));
        assertTrue(texts.toString(), texts.contains("听力正常"));
        assertTrue(texts.toString(), texts.contains("中重度听损"));
        String advice = texts.get(texts.size() - 1);
        assertTrue(advice, advice.startsWith("检测提示中重度听损"));
    }

    @Test
    public void aListNotOfEightFrequenciesFallsBackToTheDefaultLevels() {
        // Three values cannot be drawn against the eight audiogram frequencies: the left ear shows the default levels (average 22.75).
        List<String> texts = show(Arrays.asList(80f, 80f, 80f), Arrays.asList(30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f));
        assertTrue(texts.toString(), texts.contains("22.8 dB HL"));
        assertTrue(texts.toString(), texts.contains("30.0 dB HL"));
        assertFalse(texts.toString(), texts.contains("80.0 dB HL"));
    }
}
