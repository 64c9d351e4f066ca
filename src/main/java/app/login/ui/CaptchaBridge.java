/*
 * Exposes onCaptchaResult to JavaScript in a WebView and posts each result to the login activity's
 * UI thread as a CaptchaResultRunnable.
 */
package app.login.ui;

import android.webkit.JavascriptInterface;

import com.mivotix.solrorel.ui.auth.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CaptchaBridge {
    public final LoginActivity activity;

    public CaptchaBridge(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @JavascriptInterface
    public final void onCaptchaResult(int code, String ticket, String randStr) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intrinsics.checkNotNullParameter(randStr, "randstr");
        LoginActivity loginActivity = this.activity;
        // WebView calls JavaScript interface methods off the UI thread, so the view work must be
        // posted.
        loginActivity.runOnUiThread(new CaptchaResultRunnable(loginActivity, code, ticket, randStr));
    }
}
