package com.mivotix.solrorel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.activation.ActivationStore;
import app.activation.ApiClient;
import app.activation.AuthStore;
import app.core2.AppPrefs;
import app.login.ui.CaptchaBridge;

import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.utils.TrialManager;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AuthPart;
import standin.StandInServer;

/** What the login tests share: fresh stores, the login screen as the app opens it, waiting for its coroutines. */
final class LoginTestSupport {
    private LoginTestSupport() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The stores (and TrialManager) keep their preferences in static fields, which outlive one test's application: drop them
     * so this test's application opens its own. The privacy dialog is taken as agreed unless a test says not.
     */
    static void freshStores(boolean privacyAgreed) {
        Application app = app();
        AuthStore.prefs = null;
        ActivationStore.prefs = null;
        try {
            Field cached = TrialManager.class.getDeclaredField("cachedPrefs");
            cached.setAccessible(true);
            cached.set(TrialManager.INSTANCE, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ApiClient.appContext = app;
        AuthStore.instance.getPrefs(app);
        ActivationStore.instance.getPrefs(app);
        AppPrefs.getPrefs(app).edit().putBoolean("privacy_agreed", privacyAgreed).commit();
    }

    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
    }

    /** Runs the main looper until the condition holds (the requests run on IO threads and answer on main). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the device check that the screen starts on opening (the stand-in refuses it). */
    static void waitForDeviceCheck(LoginActivity activity, StandInServer server) {
        waitUntil("device check", () -> server.part(AuthPart.class).activationAttempts() >= 1 && !activity.getLoginInProgress());
    }

    static void type(android.widget.EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void agree(LoginActivity activity) {
        if (!activity.binding.cbAgree.isChecked()) {
            click(activity.binding.tvAgreement);
        }
    }

    /** Sends the SMS code as a user does: the send button opens the captcha, the captcha page reports a pass. */
    static String sendCode(LoginActivity activity, StandInServer server, String phone) {
        type(activity.binding.etPhone, phone);
        click(activity.binding.btnSendCode);
        assertEquals(View.VISIBLE, activity.binding.captchaOverlay.getVisibility());
        WebView webView = activity.getCaptchaWebView();
        CaptchaBridge bridge = (CaptchaBridge) shadowOf(webView).getJavascriptInterface("Android");
        bridge.onCaptchaResult(0, "ticket-1", "rand-1");
        AuthPart auth = server.part(AuthPart.class);
        waitUntil("SMS code", () -> phone.equals(auth.lastSmsPhone()) && !activity.binding.btnSendCode.isEnabled());
        return auth.lastSmsCode();
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }
}
