/*
 * Builds the HTTP client that the order calls in this package use, along with a shared JSON media
 * type for request bodies. createClient sets a 10 second connect timeout and a 30 second read
 * timeout, attaches an AuthInterceptor, and builds a new client on every call.
 */
package app.activation;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AuthClientFactory {
    public static final MediaType JSON_MEDIA_TYPE;
    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    }

    public static final OkHttpClient createClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.readTimeout(30L, unit);
        Object companion = AuthInterceptor.jsonMediaType;
        // The application context is handed to the interceptor so that the client does not keep
        // the caller's shorter-lived context.
        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AuthInterceptor interceptor = new AuthInterceptor(applicationContext);
        builder.addInterceptor(interceptor);
        return builder.build();
    }
}
