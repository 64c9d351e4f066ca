/*
 * Drives the SMS-code login of LoginActivity under Robolectric, including the captcha WebView that
 * the send-code button brings up. The server tests enter through openSmsLogin, which reaches
 * SMS_LOGIN from the guest entry and checks the rows. The captcha test runs with no server and
 * calls the WebViewClient directly with requests built by request(url). The tests cover a full
 * login with the issued code, the captcha page served from inside the app, and three refusals: a
 * malformed phone, a closed captcha and a wrong code.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.activation.AuthStore;
import app.login.ui.LoginMode;

import com.mivotix.solrorel.MainActivity;
import com.mivotix.solrorel.ui.auth.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AuthPart;
import standin.StandInServer;

/** Phone and SMS code, the code asked for behind the captcha page. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStores(true);
    }

    /**
     * Same order as the other login tests: device check awaited, guest tapped, then tabSms. The
     * row checks make every caller fail here if the tab did not switch, and agree is done last.
     */
    private static LoginActivity openSmsLogin(StandInServer server) {
        LoginActivity activity = LoginTestSupport.openLogin();
        waitForDeviceCheck(activity, server);
        click(activity.binding.btnGuest);
        click(activity.binding.tabSms);
        assertEquals(LoginMode.SMS_LOGIN, activity.loginMode);
        assertEquals(View.VISIBLE, activity.binding.rowCode.getVisibility());
        assertEquals(View.GONE, activity.binding.rowPassword.getVisibility());
        agree(activity);
        return activity;
    }

    @Test
    public void codeFromThePassedCaptchaLogsIn() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.part(AuthPart.class).addUser("13800003333", "secret1", "小红");
            LoginActivity activity = openSmsLogin(server);

            String code = LoginTestSupport.sendCode(activity, server, "13800003333");
            // By the time sendCode returns, the captcha WebView has loaded captchaUrl, the overlay
            // is hidden again, the send is confirmed by toast and the send button counts down from
            // 60 seconds.
            assertEquals(activity.captchaUrl, shadowOf(activity.getCaptchaWebView()).getLastLoadedUrl());
            assertEquals(View.GONE, activity.binding.captchaOverlay.getVisibility());
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            assertEquals("60 秒后重发", text(activity.binding.btnSendCode));

            type(activity.binding.etCode, code);
            click(activity.binding.btnSubmit);
            // A successful login finishes the activity and starts MainActivity, with the token and
            // the phone's user saved in AuthStore.
            waitUntil("login", activity::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNotNull(AuthStore.instance.getAccessToken(app()));
            assertEquals("13800003333", AuthStore.instance.getUser(app()).phone);
        }
    }

    @Test
    public void captchaPageIsServedFromTheAppAndCallsTheBridge() throws Exception {
        // Only the captcha page is exercised, so the send-code tap just has to create the WebView;
        // nothing is sent to a server.
        LoginActivity activity = LoginTestSupport.openLogin();
        click(activity.binding.btnGuest);
        click(activity.binding.tabSms);
        type(activity.binding.etPhone, "13800003333");
        click(activity.binding.btnSendCode);

        WebView webView = activity.getCaptchaWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // For captchaUrl the client answers itself with a text/html response whose page calls the
        // Android.onCaptchaResult bridge.
        WebResourceResponse page = client.shouldInterceptRequest(webView, request(activity.captchaUrl));
        // readAllBytes drains the response stream, and the bytes are decoded as UTF-8 before
        // searching for the bridge call.
        String html = new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("text/html", page.getMimeType());
        assertTrue(html.contains("Android.onCaptchaResult"));
        // Any other address is left to the network.
        assertNull(client.shouldInterceptRequest(webView, request("https://auth.example/other.html")));
    }

    @Test
    public void closedCaptchaSendsNothingAndAWrongCodeIsRefused() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.part(AuthPart.class).addUser("13800003333", "secret1", "小红");
            LoginActivity activity = openSmsLogin(server);

            // A seven-digit phone is refused before any captcha exists: the error row shows and
            // getCaptchaWebView stays null.
            type(activity.binding.etPhone, "1380000");
            click(activity.binding.btnSendCode);
            assertEquals("请输入正确的手机号", text(activity.binding.tvError));
            assertNull(activity.getCaptchaWebView());

            type(activity.binding.etPhone, "13800003333");
            click(activity.binding.btnSendCode);
            // Closing the overlay cancels the send, so the server has issued no SMS code and
            // lastSmsCode is still null.
            click(activity.binding.btnCaptchaClose);
            assertEquals(View.GONE, activity.binding.captchaOverlay.getVisibility());
            assertEquals("已取消验证", ShadowToast.getTextOfLatestToast());
            assertNull(server.part(AuthPart.class).lastSmsCode());

            String code = LoginTestSupport.sendCode(activity, server, "13800003333");
            // Chooses a code sure to differ from the issued one: if the server sent 000000 the
            // test types 111111, otherwise 000000.
            type(activity.binding.etCode, code.equals("000000") ? "111111" : "000000");
            click(activity.binding.btnSubmit);
            // Waits for both the error row and a re-enabled submit button, so the refusal text is
            // read after the request has come back.
            waitUntil("refusal", () -> activity.binding.btnSubmit.isEnabled() && activity.binding.tvError.getVisibility() == View.VISIBLE);
            assertEquals("验证码错误或已过期", text(activity.binding.tvError));
            assertFalse(activity.isFinishing());
        }
    }

    /**
     * Smallest WebResourceRequest needed to call shouldInterceptRequest by hand: a main-frame GET
     * with no redirect, no gesture and no headers, where only the URL varies.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
