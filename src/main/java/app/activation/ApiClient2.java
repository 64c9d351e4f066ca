package app.activation;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jvm.Checks;
import net.ContentType;
import net.HttpClient;
import net.HttpClientBuilder;
import util.Extensions;

/**
 * Builds a new client on each call, with connect timeout 10 and read timeout 30. Each client gets
 * its own AuthInterceptor.
 */
public final class ApiClient2 {
    public static final ContentType JSON_MEDIA_TYPE;
    static {
        Pattern pattern = ContentType.typePattern;
        JSON_MEDIA_TYPE = Extensions.toMediaType("application/json; charset=utf-8");
    }

    public static final HttpClient createClient(Context context) {
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L);
        builder.readTimeout(30L);
        Object companion = AuthInterceptor.companion;
        // The interceptor is given the application context, not the caller's context, so it keeps
        // no reference to a shorter-lived one.
        final Context applicationContext = context.getApplicationContext();
        Checks.checkNotNullExpressionValue("getApplicationContext(...)", applicationContext);
        AuthInterceptor interceptor = new AuthInterceptor(applicationContext);
        builder.interceptors.add(interceptor);
        return new HttpClient(builder);
    }
}
