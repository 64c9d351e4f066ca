/*
 * Covers password login: the screen is opened, the device check is awaited, the guest button
 * switches to PASSWORD_LOGIN mode and the agreement is ticked. The tests then log in against users
 * added to AuthPart. Success is judged by the screen finishing into MainActivity with a saved
 * AuthStore session, and failures by the error text with no token stored. The short-password test
 * starts no server at all, so that check is local to the screen.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.activation.AuthStore;
import app.activation.AuthUser;
import app.login.ui.LoginMode;

import com.mivotix.solrorel.MainActivity;
import com.mivotix.solrorel.ui.auth.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AuthPart;
import standin.StandInServer;

/** Phone and password, from the experience entry to the account login and on to Home. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStores(true);
    }

    /**
     * Waiting for the device check first means its own request has finished before the mode
     * switch, so it cannot interfere with the login that follows.
     */
    private static LoginActivity openPasswordLogin(StandInServer server) {
        LoginActivity activity = LoginTestSupport.openLogin();
        waitForDeviceCheck(activity, server);
        click(activity.binding.btnGuest);
        assertEquals(LoginMode.PASSWORD_LOGIN, activity.loginMode);
        assertEquals(View.VISIBLE, activity.binding.tabGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.rowPassword.getVisibility());
        // Password mode swaps the activation row for the phone and password rows and shows the tab
        // group.
        assertEquals(View.GONE, activity.binding.rowActivation.getVisibility());
        agree(activity);
        return activity;
    }

    @Test
    public void rightPasswordSavesTheSessionAndOpensHome() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.part(AuthPart.class).addUser("13800001111", "secret1", "小明");
            LoginActivity activity = openPasswordLogin(server);

            type(activity.binding.etPhone, "13800001111");
            type(activity.binding.etPassword, "secret1");
            click(activity.binding.btnSubmit);

            // Finishing the login screen is the sign that login succeeded; the started intent and
            // the toast are read only after it.
            waitUntil("login", activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertNotNull(AuthStore.instance.getAccessToken(app()));
            AuthUser user = AuthStore.instance.getUser(app());
            assertEquals("13800001111", user.phone);
            assertEquals("小明", user.nickname);
        }
    }

    @Test
    public void wrongPasswordUnknownPhoneAndEmptyPhoneShowTheirMessages() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.part(AuthPart.class).addUser("13800001111", "secret1", "小明");
            LoginActivity activity = openPasswordLogin(server);

            // With the phone field empty, the phone message appears right after the click, with no
            // wait for the server.
            click(activity.binding.btnSubmit);
            assertEquals("请输入手机号", text(activity.binding.tvError));

            type(activity.binding.etPhone, "13800001111");
            type(activity.binding.etPassword, "wrong12");
            click(activity.binding.btnSubmit);
            // The button is disabled while a request is pending, so the test waits for it to be
            // enabled again together with the error before reading the error.
            waitUntil("refusal", () -> activity.binding.btnSubmit.isEnabled() && activity.binding.tvError.getVisibility() == View.VISIBLE);
            assertEquals("密码错误", text(activity.binding.tvError));

            // The server's "not registered or no password" answer is reworded to point to registration.
            type(activity.binding.etPhone, "13900002222");
            click(activity.binding.btnSubmit);
            waitUntil("refusal", () -> activity.binding.btnSubmit.isEnabled() && activity.binding.tvError.getVisibility() == View.VISIBLE);
            assertEquals("该手机号未注册，请前往新用户注册", text(activity.binding.tvError));
            // The submit button keeps its login label after the not-registered message, so the
            // screen does not switch modes on its own.
            assertEquals("登录", text(activity.binding.btnSubmit));

            assertNull(AuthStore.instance.getAccessToken(app()));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void shortPasswordIsFlaggedWhileTyping() {
        // No server is started and the device check is not awaited, because the password-length
        // message comes while typing: "abc" shows it and six characters hide it.
        LoginActivity activity = LoginTestSupport.openLogin();
        click(activity.binding.btnGuest);
        type(activity.binding.etPassword, "abc");
        assertEquals("密码至少 6 位", text(activity.binding.tvError));
        type(activity.binding.etPassword, "abcdef");
        assertEquals(View.GONE, activity.binding.tvError.getVisibility());
    }
}
