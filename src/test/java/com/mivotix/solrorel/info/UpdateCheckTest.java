/*
 * Drives the in-app update check end to end under Robolectric against a local StandInServer. Each
 * test stores a download-link URL in the "app_update_state" preferences and shows a
 * non-cancellable checking dialog. It then launches UpdateChecker on UpdateHelper.scope and polls
 * the main looper until the check leaves an offer dialog or a toast. The offer test goes on to
 * click install and inspect the started intent. Another runs the check twice and counts server
 * downloads, and the last points at a closed local port.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core2.UpdateChecker;
import app.core2.UpdateHelper;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.UpdatePart;

/** The update check reads the stand-in's link, downloads a newer APK (code 2 against the installed 1) and offers to install it; code 1 is up to date. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Starts the check the way ProfileFragment's "check update" row does, with its non-cancellable dialog. */
    private static AlertDialog startCheck(AppCompatActivity activity) {
        Application app = RuntimeEnvironment.getApplication();
        AlertDialog checking = new AlertDialog.Builder(activity).setMessage("checking").setCancelable(false).create();
        checking.show();
        // The checking dialog is handed to the checker so its result path can close it; the
        // unreachable-link test relies on this by asserting the dialog is no longer showing.
        BuildersKt.launch(UpdateHelper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateChecker(null, app, activity, checking));
        return checking;
    }

    /** Runs the main looper until the check leaves something on screen: a dialog titled with text, or a toast. */
    private static AlertDialog awaitOffer(Dialog checking, String titlePart) throws InterruptedException {
        // Polls at most 400 times with a 25 ms sleep, about 10 seconds in all, idling the main
        // looper each round so callbacks posted to it run; returns null on timeout, so callers
        // must assert non-null.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Only the latest dialog is looked at, and the checking dialog itself or any hidden
            // dialog is skipped, so the title match decides which dialog counts as the offer.
            if (d instanceof AlertDialog && d != checking && d.isShowing()) {
                TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
                if (title != null && title.getText().toString().contains(titlePart)) {
                    return (AlertDialog) d;
                }
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Same 400 × 25 ms budget as awaitOffer; returns the text of the first toast seen, or null if
     * none appears in time.
     */
    private static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != null) {
                return ShadowToast.getTextOfLatestToast();
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * commit writes synchronously, so the URL is stored before the check is launched; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static void pointAt(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_update_state", 0).edit()
                .putString("update_download_url", url).commit();
    }

    @Test
    public void newerBuildIsDownloadedAndOfferedForInstall() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Application app = RuntimeEnvironment.getApplication();
            // Nothing is published here, so the server's default build is what the check finds;
            // the test expects it to be version 1.1.0.
            pointAt(server.httpBase() + UpdatePart.PATH);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Dialog checking = startCheck(activity);

            AlertDialog offer = awaitOffer(checking, "1.1.0");
            assertNotNull("the install offer for the served build", offer);
            // The download is expected under the cache directory's updates folder, and the served
            // version name is expected in the same preference file the URL was written to.
            assertTrue(new File(app.getCacheDir(), "updates/solrorel-release.apk").isFile());
            assertEquals("1.1.0", app.getSharedPreferences("app_update_state", 0).getString("version_name", ""));

            // Package-install requests are allowed in the shadow package manager before the click,
            // so the next started activity is checked as the install intent.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK must be handed over through the app's FileProvider content URI, with the
            // package-archive MIME type, rather than as a file path.
            assertTrue(install.getData().toString().startsWith("content://com.mivotix.solrorel.fileprovider/"));
        }
    }

    @Test
    public void publishedBuildOfTheInstalledVersionIsUpToDate() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            // Version code 1 equals the installed build's code, so the check should end with the
            // up-to-date toast rather than an offer.
            server.part(UpdatePart.class).publish(1, "1.0");
            pointAt(server.httpBase() + UpdatePart.PATH);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            startCheck(activity);
            assertEquals("当前已是最新版本（1.0）", awaitToast());
        }
    }

    @Test
    public void sameBuildSeenAgainIsOfferedFromTheCachedApkWithoutDownloading() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            pointAt(server.httpBase() + UpdatePart.PATH);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Dialog first = startCheck(activity);
            AlertDialog offer = awaitOffer(first, "1.1.0");
            assertNotNull(offer);
            // The first offer is declined with the negative button so that a second check can run
            // from a clean screen.
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

            Dialog second = startCheck(activity);
            assertNotNull("offered again", awaitOffer(second, "1.1.0"));
            // A download count of exactly 1 after two offers shows that the second offer came from
            // the cached APK.
            assertEquals("the APK was fetched once", 1, server.part(UpdatePart.class).downloads());
        }
    }

    @Test
    public void unreachableLinkEndsWithTheInvalidLinkMessage() throws Exception {
        // Port 9 on the loopback address, where no server is started, so the request fails and the
        // check should end with the invalid-link toast.
        pointAt("http://127.0.0.1:9/api/get_download_link");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog checking = startCheck(activity);
        assertEquals("更新地址无效或已过期", awaitToast());
        assertTrue(!checking.isShowing());
    }
}
