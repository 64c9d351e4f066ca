/*
 * Serves two kinds of WebView host, picked by a mode fixed at construction. In mode 0 the host is
 * a WebViewActivity: a failed main-frame http(s) load shows a short network-error toast, and SSL
 * errors cancel the load. In mode 1 the host is a LoginActivity: a request whose URL equals its
 * captchaUrl is answered with the bundled auth_captcha.html asset instead of going to the network.
 * Every other mode and callback pair falls through to the default WebViewClient behavior. The host
 * is cast inside each branch, so a host that does not match its mode fails only when that branch
 * runs.
 */
package app.ui.search;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.info.WebViewActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

/**
 * WebViewClient whose three overridden callbacks each branch on mode.
 */
public final class AppWebViewClient extends WebViewClient {
    // 0: article web view, 1: login captcha page
    public final int mode;
    /**
     * Cast to WebViewActivity in mode 0 and to LoginActivity in mode 1 when a callback needs it.
     */
    public final AppCompatActivity host;

    /**
     * The mode must fit the host's class, or the cast in the matching branch throws
     * ClassCastException.
     */
    public AppWebViewClient(AppCompatActivity activityRef, int mode) {
        this.mode = mode;
        this.host = activityRef;
    }

    /**
     * Load errors are first passed to the default handler in every mode; mode 0 may then add a
     * toast.
     */
    @Override  
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.mode) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures raise a toast, so a missing image or script inside a
                // loaded page stays silent.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    String uri = webResourceRequest.getUrl().toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                    // The case-sensitive prefix "http" covers both http and https, so failing
                    // bundled file pages get no toast.
                    if (kotlin.text.StringsKt.startsWith(uri, "http", false)) {
                        WebViewActivity webViewActivity = (WebViewActivity) this.host;
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(webViewActivity, 
                                       webViewActivity.getString(R.string.error_network_connection), 
                                       0).show();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    /**
     * Mode 0 never proceeds past a certificate error; other modes keep the platform default.
     */
    @Override  
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 0:
                if (sslErrorHandler != null) {
                    // Cancelling stops the load of that page; a null handler leaves nothing to
                    // answer.
                    sslErrorHandler.cancel();
                    return;
                }
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    /**
     * In mode 1 this replaces one network request with local content; everything else loads
     * normally.
     */
    @Override  
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 1:
                // Both arguments must be non-null, or these checks throw before any URL is read.
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                String uri = webResourceRequest.getUrl().toString();
                // Matching is exact string equality, so any difference in the URL, such as a query
                // string, lets the request go to the network.
                LoginActivity loginActivity = (LoginActivity) this.host;
                // serve the captcha page from the bundled assets
                if (Intrinsics.areEqual(uri, loginActivity.captchaUrl)) {
                    loginActivity.getClass();
                    String html;
                    try {
                        // The page comes from the app's assets, not from the captcha URL itself.
                        InputStream open = loginActivity.getAssets().open("auth_captcha.html");
                        Intrinsics.checkNotNullExpressionValue(open, "open(...)");
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        InputStreamReader streamReader = new InputStreamReader(open, charset);
                        BufferedReader reader = new BufferedReader(streamReader, 8192);
                        // If readText throws, closeFinally closes the reader and rethrows, and the
                        // outer catch then takes over.
                        try {
                            html = kotlin.io.TextStreamsKt.readText(reader);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                kotlin.io.CloseableKt.closeFinally(reader, th);
                                throw th2;
                            }
                        }
                        // Reached only after a full read; the reader is closed here on the success
                        // path.
                        reader.close();
                    } catch (Exception e) {
                        // A missing asset or read failure gives an empty string, so the WebView
                        // shows a blank page instead of crashing.
                        html = "";
                    }
                    // Encoded as UTF-8 to match the "utf-8" encoding declared in the response
                    // below.
                    byte[] bytes = html.getBytes(kotlin.text.Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    return new WebResourceResponse("text/html", "utf-8", 
                        new ByteArrayInputStream(bytes));
                } else {
                    // Any other URL is left to the default handling.
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }
}
