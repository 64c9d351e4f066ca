/*
 * Sends prepared requests on a shared, lazily built client and turns every reply into an
 * AuthResult, so callers see failures as a false success flag with a user-facing message. execute
 * runs the call synchronously and hands the response to parseResponse, which either picks one of
 * three failure messages or delegates to JsonExtensions.parseAuthResult.
 */
package app.activation;

import app.entertainment.listeners.NetworkConfigFactory;
import app.json.JsonExtensions;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 客户端激活/账号相关接口。
 *
 * 网络 / 解析异常一律返回失败结果，不抛异常。
 */
public final class ApiClient {
    public static Context appContext;

  public static final Lazy client = LazyKt.lazy(new NetworkConfigFactory(3));

    /**
     * Blocks the calling thread. Any Exception from the call or from parsing yields the generic
     * network-error result.
     */
    public static final AuthResult execute(Request request) {
        try {
            Response response = ((OkHttpClient) client.getValue()).newCall(request).execute();

            AuthResult result;
            try {
                // If parsing throws, the response is closed with the error attached before the
                // error is rethrown to the outer catch.
                result = parseResponse(response);
            } catch (Throwable e) {
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            response.close();
            return result;
        } catch (Exception e) {
            return new AuthResult(false, "网络异常，请稍后重试", null, null, null, null, null, null, null);
        }
    }

    public static AuthResult parseResponse(Response response) {
        int code = response.code();
        String raw;

        try {
            ResponseBody body = response.body();
            raw = body != null ? body.string() : "";
        } catch (Exception e) {
            raw = "";
        }

        // An empty or unreadable body gives the unavailable message with the status code in it,
        // e.g. HTTP 502.
        if (StringsKt.isBlank(raw)) {
            return new AuthResult(false, "服务暂时不可用（HTTP " + code + "）", null, null, null, null, null, null, null);
        }

        try {
            JSONObject json = new JSONObject(raw);

            // The HTTP status is not checked here. Any JSON body carrying a success key is parsed,
            // even on an error status, while JSON without that key falls back to the unavailable
            // message.
            if (json.has("success")) {
                return JsonExtensions.parseAuthResult(json);
            }

            return new AuthResult(false, "服务暂时不可用（HTTP " + code + "）", null, null, null, null, null, null, null);
        } catch (Exception e) {
            return new AuthResult(false, "服务返回异常，请稍后重试", null, null, null, null, null, null, null);
        }
    }
}
