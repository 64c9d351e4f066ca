/*
 * Adds the stored bearer access token to each outgoing request and, on a 401 reply, refreshes the
 * session once and retries. intercept is the entry point. On a 401 it calls refreshToken under a
 * shared lock; refreshToken posts the stored refresh token on a separate lazily built client and
 * saves the returned tokens through AuthStore.saveSession. The retry then rereads the access
 * token, so it picks up whatever refreshToken stored.
 */
package app.activation;

import app.entertainment.listeners.NetworkConfigFactory;

import android.content.Context;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class AuthInterceptor implements Interceptor {

  public final Context context;

  /**
   * Built on first use by refreshToken; intercept itself sends requests through the chain.
   */
  public final Lazy client;

    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

  public final String baseUrl;
   /**
    * Makes concurrent refresh attempts through this interceptor run one at a time.
    */
   public final Object lock;
    public AuthInterceptor(Context context) {
        this.context = context;
        this.baseUrl = "https://auth.vendor.example/";
        this.lock = new Object();
final NetworkConfigFactory networkFactory = new NetworkConfigFactory(5);
this.client = LazyKt.lazy(networkFactory);
    }

    /** 附带 access token；收到 401 时尝试刷新令牌并重试一次。 */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();

        AuthStore store = AuthStore.instance;

        String accessToken = store.getAccessToken(context);

        // Without a stored token the request goes out with no Authorization header added.
        if (accessToken != null) {
            builder.header("Authorization", "Bearer " + accessToken);
        }

        Response response = chain.proceed(builder.build());

        if (response.code() != 401) {
            return response;
        }

        // Each thread that gets a 401 still runs its own refresh once it acquires the lock.
        synchronized (lock) {
            boolean refreshed = refreshToken();

            if (!refreshed) {
                // A failed refresh clears the stored session and hands the 401 response, still
                // open, back to the caller.
                store.clear(context);
                return response;
            }
        }

        // The 401 response is no longer needed and is closed before the retry.
        response.close();

        // The retry is rebuilt from the original request, and its response is returned as is, even
        // if it is another 401.
        Request.Builder retryBuilder = original.newBuilder();

        String newToken = store.getAccessToken(context);

        if (newToken != null) {
            retryBuilder.header("Authorization", "Bearer " + newToken);
        }

        return chain.proceed(retryBuilder.build());
    }

    /**
     * Returns true only when all of these hold: a non-blank stored refresh token is posted, the
     * reply is 2xx with a non-empty JSON body whose success is true, and the new tokens are saved.
     * Any exception, including malformed JSON, returns false.
     */
    public final boolean refreshToken() {
        AuthStore store = AuthStore.instance;

        String refreshToken = store.getPrefs(context).getString("refresh_token", (String) null);

        String normalizedToken =
                refreshToken != null && !StringsKt.isBlank(refreshToken) ? refreshToken : null;

        if (normalizedToken == null) {
            return false;
        }

        try {
            String payload = new JSONObject()
                    .put("refresh_token", normalizedToken)
                    .toString();

            Request request = new Request.Builder()
                    .url(baseUrl + "auth/token/refresh")
                    .method(
                            "POST",
                            RequestBody.create(payload, jsonMediaType)
                    )
                    .build();

            Response response = ((OkHttpClient) client.getValue()).newCall(request).execute();

            try {
                if (!response.isSuccessful()) {
                    return false;
                }

                ResponseBody body = response.body();
                String rawBody = body != null ? body.string() : null;

                if (rawBody == null || rawBody.length() == 0) {
                    return false;
                }

                JSONObject json = new JSONObject(rawBody);

                if (!json.optBoolean("success", false)) {
                    return false;
                }

                // A missing token field is saved as an empty string, since optString returns ""
                // for an absent key.
                store.saveSession(
                        context,
                        json.optString("access_token"),
                        json.optString("refresh_token"),
                        null
                );

                return true;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
