/*
 * Drives LoginActivity under Robolectric through the account flows, mostly against a StandInServer
 * started in each test: registering a new phone, registering one the server already knows,
 * resetting a password, backing out of register mode, and the trial tab. Each server test first
 * calls openAccountLogin, then gets a code from LoginTestSupport.sendCode, types it and submits.
 * Outcomes are read from the activity's loginMode and views, the latest toast, the server's
 * AuthPart records and the app's AuthStore. Submission runs asynchronously, so waitUntil sits
 * between the submit tap and every assertion about its result.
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

import android.view.View;

import app.activation.AuthStore;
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

/** Register a new account, reset a forgotten password, and the trial-login tab. */
@RunWith(RobolectricTestRunner.class)
public class RegisterResetTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one begins from the state freshStores(true) sets up
        // rather than from what an earlier test left behind.
        LoginTestSupport.freshStores(true);
    }

    /**
     * Shared entry for the server tests: the device check is awaited before btnGuest is tapped,
     * and agree comes last, so every caller starts from the guest entry with the terms accepted
     * and then picks its own mode.
     */
    private static LoginActivity openAccountLogin(StandInServer server) {
        LoginActivity activity = LoginTestSupport.openLogin();
        waitForDeviceCheck(activity, server);
        click(activity.binding.btnGuest);
        agree(activity);
        return activity;
    }

    @Test
    public void newUserRegistersAndLandsOnHome() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            LoginActivity activity = openAccountLogin(server);
            // From the entry, one tap on btnSwitchMode gives REGISTER, which shows both the code
            // row and the password row.
            click(activity.binding.btnSwitchMode);
            assertEquals(LoginMode.REGISTER, activity.loginMode);
            assertEquals("注册", text(activity.binding.btnSubmit));
            assertEquals(View.VISIBLE, activity.binding.rowCode.getVisibility());
            assertEquals(View.VISIBLE, activity.binding.rowPassword.getVisibility());

            // sendCode is handed the server as well as the phone, and the code it returns is the
            // one typed back into etCode.
            String code = LoginTestSupport.sendCode(activity, server, "13700004444");
            type(activity.binding.etCode, code);
            type(activity.binding.etPassword, "newpass1");
            click(activity.binding.btnSubmit);

            // isFinishing turning true is the wait condition, because a successful register leaves
            // this activity; the next intent it started is then checked to be MainActivity.
            waitUntil("register", activity::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
            // Both sides are checked: the server stored the password that was typed, and AuthStore
            // on the app side holds the registered phone.
            assertEquals("newpass1", server.part(AuthPart.class).user("13700004444").password);
            assertEquals("13700004444", AuthStore.instance.getUser(app()).phone);
        }
    }

    @Test
    public void registeringAKnownPhoneIsReworded() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            // The phone is added to AuthPart before the screen opens, so the register request is
            // made for an existing account.
            server.part(AuthPart.class).addUser("13700005555", "secret1", "老用户");
            LoginActivity activity = openAccountLogin(server);
            click(activity.binding.btnSwitchMode);
            String code = LoginTestSupport.sendCode(activity, server, "13700005555");
            type(activity.binding.etCode, code);
            type(activity.binding.etPassword, "another1");
            click(activity.binding.btnSubmit);

            // Both conditions are awaited, the error row visible and btnSubmit enabled again, so
            // the error text is read only once the refused request has come back.
            waitUntil("refusal", () -> activity.binding.btnSubmit.isEnabled() && activity.binding.tvError.getVisibility() == View.VISIBLE);
            assertEquals("该手机号已注册，请重新获取验证码后登录（密码可留空）", text(activity.binding.tvError));
            // A refused registration must leave no access token in AuthStore.
            assertNull(AuthStore.instance.getAccessToken(app()));
        }
    }

    @Test
    public void forgottenPasswordIsResetAndTheScreenGoesBackToTheEntry() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            AuthPart auth = server.part(AuthPart.class);
            auth.addUser("13700006666", "oldpass1", "小刚");
            LoginActivity activity = openAccountLogin(server);
            // btnForgotPassword gives FORGOT_PASSWORD, which swaps the password row for the
            // new-password row.
            click(activity.binding.btnForgotPassword);
            assertEquals(LoginMode.FORGOT_PASSWORD, activity.loginMode);
            assertEquals(View.VISIBLE, activity.binding.rowNewPassword.getVisibility());
            assertEquals(View.GONE, activity.binding.rowPassword.getVisibility());

            String code = LoginTestSupport.sendCode(activity, server, "13700006666");
            type(activity.binding.etCode, code);
            type(activity.binding.etNewPassword, "newpass2");
            click(activity.binding.btnSubmit);

            // A successful reset does not close the screen: loginMode returns to EXPERIENCE, so
            // the wait is on the mode, and isFinishing is asserted false at the end.
            waitUntil("reset", () -> activity.loginMode == LoginMode.EXPERIENCE);
            assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
            assertEquals("newpass2", auth.user("13700006666").password);
            assertEquals(View.VISIBLE, activity.binding.rowActivation.getVisibility());
            // The reset stores no session, so the user still has to log in afterwards.
            assertNull(AuthStore.instance.getAccessToken(app()));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void backFromRegisterReturnsToTheEntryAndBackThereLeaves() {
        // No server and no device check here; only mode switching and back handling are exercised,
        // and neither sends a request.
        LoginActivity activity = LoginTestSupport.openLogin();
        click(activity.binding.btnGuest);
        click(activity.binding.btnSwitchMode);
        // The first back press from REGISTER returns to EXPERIENCE and keeps the activity open;
        // the second, from EXPERIENCE, finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(LoginMode.EXPERIENCE, activity.loginMode);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void trialTabLogsInWithACode() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            LoginActivity activity = openAccountLogin(server);
            // tabTrial gives TRIAL_LOGIN, which shows the trial hint and relabels the submit
            // button.
            click(activity.binding.tabTrial);
            assertEquals(LoginMode.TRIAL_LOGIN, activity.loginMode);
            assertEquals(View.VISIBLE, activity.binding.tvTrialHint.getVisibility());
            assertEquals("开始试用", text(activity.binding.btnSubmit));

            // This phone is never added to AuthPart and no password is typed: the code alone is
            // submitted, and success is judged by a stored access token.
            String code = LoginTestSupport.sendCode(activity, server, "13600007777");
            type(activity.binding.etCode, code);
            click(activity.binding.btnSubmit);

            waitUntil("trial login", activity::isFinishing);
            assertEquals("登录成功，试用已开通", ShadowToast.getTextOfLatestToast());
            assertNotNull(AuthStore.instance.getAccessToken(app()));
        }
    }
}
