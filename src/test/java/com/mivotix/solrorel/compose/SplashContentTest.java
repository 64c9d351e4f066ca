/*
 * Launches SplashActivity from a launcher intent with the audio-read permissions already granted,
 * so the splash shows its content without first asking for them. The test then drives the
 * activity's statusText state directly, settling after each change, and reads the screen through
 * ComposeTree. The image's text is always expected; the status line should appear only while
 * statusText is non-empty.
 */
package com.mivotix.solrorel.compose;

import android.Manifest;
import android.content.Intent;

import com.mivotix.solrorel.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash: the launcher shows the splash image, and the status line under it once the start-up sets one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashContentTest {

    @Test
    public void splashShowsImageThenStatusLine() {
        // The user has already allowed reading audio, so the splash goes straight to its content.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start and resume, so its Compose content is set
        // before the first settle.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        SplashActivity activity = controller.get();
        ComposeTree.settle();
        // Forcing the status to empty removes any line the start-up set on its own, so the count
        // below depends only on the image.
        activity.statusText.setValue("");
        ComposeTree.settle();
        List<String> before = ComposeTree.texts(activity);
        assertTrue(before.toString(), before.contains("Splash Screen"));
        // Exactly one entry means an empty status adds no empty Text node at all, not just no
        // visible characters.
        assertEquals("an empty status adds no text: " + before, 1, before.size());

        // A typical start-up status, set directly on the activity's observable state, which the
        // screen must recompose to show.
        activity.statusText.setValue("正在导入音频 2/5");
        ComposeTree.settle();
        List<String> after = ComposeTree.texts(activity);
        assertTrue(after.toString(), after.contains("Splash Screen"));
        assertTrue(after.toString(), after.contains("正在导入音频 2/5"));

        // Clearing the status again must remove the line, not leave the last value on screen.
        activity.statusText.setValue("");
        ComposeTree.settle();
        assertFalse(ComposeTree.texts(activity).contains("正在导入音频 2/5"));
    }
}
