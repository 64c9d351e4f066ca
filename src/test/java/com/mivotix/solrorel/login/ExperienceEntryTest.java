/*
 * Covers the experience entry shown behind the privacy dialog, using the shared LoginTestSupport
 * helpers and a local StandInServer. The tests accept or decline the privacy dialog, wait for the
 * device check the screen starts on opening, and then type activation codes and submit. AuthPart's
 * activation-attempt count is what proves whether a request was sent, with one attempt always
 * coming from the device check.
 */
package com.mivotix.solrorel.login;

import static com.mivotix.solrorel.login.LoginTestSupport.agree;
import static com.mivotix.solrorel.login.LoginTestSupport.app;
import static com.mivotix.solrorel.login.LoginTestSupport.click;
import static com.mivotix.solrorel.login.LoginTestSupport.text;
import static com.mivotix.solrorel.login.LoginTestSupport.type;
import static com.mivotix.solrorel.login.LoginTestSupport.waitForDeviceCheck;
import static com.mivotix.solrorel.login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.activation.ActivationStore;
import app.core2.AppPrefs;
import app.login.ui.LoginMode;

import com.mivotix.solrorel.ui.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AuthPart;
import standin.StandInServer;

/** The experience entry (device check and activation code) behind the privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceEntryTest {

    @Test
    public void firstStartAsksForPrivacyThenARefusedActivationShowsItsMessage() throws Exception {
        // Privacy is left unagreed, so the login screen opens with the privacy dialog, which is
        // taken as the latest dialog just below.
        LoginTestSupport.freshStores(false);
        try (StandInServer server = StandInServer.start()) {
            LoginActivity activity = LoginTestSupport.openLogin();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
            click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(AppPrefs.getPrefs(app()).getBoolean("privacy_agreed", false));

            // The device check runs on opening; the stand-in refuses it, so the code row stays.
            waitForDeviceCheck(activity, server);
            assertEquals(LoginMode.EXPERIENCE, activity.loginMode);
            assertEquals(View.VISIBLE, activity.binding.rowActivation.getVisibility());
            assertEquals(View.GONE, activity.binding.tabGroup.getVisibility());
            assertEquals("激活", text(activity.binding.btnSubmit));

            type(activity.binding.etActivationCode, "abcd1234efgh5678");
            // Sixteen lower-case characters come back upper-cased and split into four groups of
            // four joined by hyphens.
            assertEquals("ABCD-1234-EFGH-5678", text(activity.binding.etActivationCode));
            agree(activity);
            click(activity.binding.btnSubmit);

            waitUntil("refusal", () -> activity.binding.tvError.getVisibility() == View.VISIBLE);
            assertEquals("激活码无效或已被使用", text(activity.binding.tvError));
            // Two attempts: one is the device check made on opening and one is this submit.
            assertEquals(2, server.part(AuthPart.class).activationAttempts());
            // A refused activation must leave no days granted.
            assertEquals(0, ActivationStore.instance.getDaysLeft(app()));
            assertTrue(activity.binding.btnSubmit.isEnabled());
            // The refusal keeps the user on this screen, with the submit button enabled again and
            // no activity started.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void declinedPrivacyLeavesTheApp() {
        LoginTestSupport.freshStores(false);
        LoginActivity activity = LoginTestSupport.openLogin();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining privacy must finish the activity and leave the "privacy_agreed" flag false.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefs.getPrefs(app()).getBoolean("privacy_agreed", false));
    }

    @Test
    public void nothingIsSentWithoutTheAgreementOrWithAShortCode() throws Exception {
        // Privacy is pre-agreed, so no dialog appears and the test goes straight to the code row.
        LoginTestSupport.freshStores(true);
        try (StandInServer server = StandInServer.start()) {
            LoginActivity activity = LoginTestSupport.openLogin();
            waitForDeviceCheck(activity, server);

            type(activity.binding.etActivationCode, "ABCD1234EFGH5678");
            click(activity.binding.btnSubmit);
            // With the agreement box unchecked, the agreement message is shown even though the
            // code has the full 16 characters.
            assertEquals("请先阅读并同意《用户协议》和《隐私政策》", text(activity.binding.tvError));

            agree(activity);
            type(activity.binding.etActivationCode, "ABCD1234");
            click(activity.binding.btnSubmit);
            assertEquals("激活码应为 16 位字母或数字", text(activity.binding.tvError));

            // A code longer than four groups is reported while typing and left as typed.
            type(activity.binding.etActivationCode, "ABCD1234EFGH5678X");
            assertEquals("ABCD1234EFGH5678X", text(activity.binding.etActivationCode));

            // The pause gives any request sent by mistake time to reach the server; the count must
            // still be 1, which is the device check alone.
            Thread.sleep(200);
            assertEquals(1, server.part(AuthPart.class).activationAttempts());
        }
    }
}
