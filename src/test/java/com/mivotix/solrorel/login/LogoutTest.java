/*
 * Checks Settings → Log out with and without a session. With a session, the test logs in by
 * calling PostJsonRequest directly and saves the tokens into AuthStore. It then confirms the
 * logout dialog and checks that login opens in a cleared task, the access token is gone and the
 * server has revoked the refresh token. Without a session, the click alone must open login.
 */
package com.mivotix.solrorel.login;

import static com.mivotix.solrorel.login.LoginTestSupport.app;
import static com.mivotix.solrorel.login.LoginTestSupport.click;
import static com.mivotix.solrorel.login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.activation.AuthResult;
import app.activation.AuthStore;
import app.activation.PostJsonRequest;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.settings.SettingsActivity;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AuthPart;
import standin.StandInServer;

/** Settings → Log out clears the session, revokes the refresh token and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        // Static store preferences are reset before each test so that no session from another test
        // is found.
        LoginTestSupport.freshStores(true);
    }

    private static SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app(), SettingsActivity.class)).setup().get();
    }

    private static void assertOpensLoginAlone(SettingsActivity activity) {
        // The flags must be exactly NEW_TASK | CLEAR_TASK, so that login is left alone on the back
        // stack.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void confirmedLogoutClearsTheSessionAndRevokesTheToken() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            AuthPart auth = server.part(AuthPart.class);
            auth.addUser("13800005555", "secret1", "小王");
            // invokeSuspend is called directly on the test thread to run the login request and get
            // real tokens from the server, without going through the login screen.
            AuthResult login = (AuthResult) new PostJsonRequest("auth/login",
                    new JSONObject().put("phone", "13800005555").put("password", "secret1"), null).invokeSuspend(Unit.INSTANCE);
            AuthStore.instance.saveSession(app(), login.accessToken, login.refreshToken, login.user);

            SettingsActivity activity = openSettings();
            click(activity.findViewById(R.id.ll_logout));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));

            assertOpensLoginAlone(activity);
            assertTrue(activity.isFinishing());
            assertNull(AuthStore.instance.getAccessToken(app()));
            // Revocation is polled rather than asserted at once, so it can still finish after the
            // settings screen has started closing.
            waitUntil("token revoked", () -> !auth.refreshTokenValid(login.refreshToken));
        }
    }

    @Test
    public void nobodySignedInGoesStraightToLogin() {
        // No session is saved, so the test clicks logout and reads the started login intent with
        // no confirmation dialog in between.
        SettingsActivity activity = openSettings();
        click(activity.findViewById(R.id.ll_logout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
