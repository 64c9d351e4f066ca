/*
 * Builds OkHttpClient setups on demand, picked by the index given at construction. The setups
 * differ only in timeouts and interceptors. Cases 1 and 2 use a 10s connect and 30s read timeout
 * with a RetryInterceptor built from 1 or 2. Case 3 uses a 15s connect timeout with 20s read and
 * write timeouts plus an AuthInterceptor. Case 4 and the default share a 15s connect and 20s read
 * timeout with no interceptors.
 */
package app.entertainment.listeners;

import android.content.Context;

import app.activation.ApiClient;
import app.activation.AuthInterceptor;
import network.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory chosen by index. 0 returns the unit marker for dialogs with nothing to do. Every other
 * index builds a new OkHttpClient from a freshly set-up builder, so no instance is shared.
 */
public final class NetworkConfigFactory implements Function0 {
    /**
     * Fixed at construction, so a given instance always yields the same kind of result.
     */
    public final int index;

    public NetworkConfigFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                // The RetryInterceptor argument is the only difference from case 2.
                clientBuilder.addInterceptor(new RetryInterceptor(1));
                return clientBuilder.build();
            case 2:
                OkHttpClient.Builder clientBuilder2 = new OkHttpClient.Builder();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                clientBuilder2.connectTimeout(10L, TimeUnit.SECONDS);
                clientBuilder2.readTimeout(30L, TimeUnit.SECONDS);
                clientBuilder2.addInterceptor(new RetryInterceptor(2));
                return clientBuilder2.build();
            case 3:
                OkHttpClient.Builder clientBuilder3 = new OkHttpClient.Builder();
                TimeUnit timeUnit3 = TimeUnit.SECONDS;
                clientBuilder3.connectTimeout(15L, TimeUnit.SECONDS);
                clientBuilder3.readTimeout(20L, TimeUnit.SECONDS);
                // Only case 3 also sets a write timeout and adds the AuthInterceptor.
                clientBuilder3.writeTimeout(20L, TimeUnit.SECONDS);
                Object obj = AuthInterceptor.jsonMediaType;
                // ApiClient.appContext must be set before this case runs; if it is null the call
                // throws instead of building a client without the auth interceptor.
                Context context = ApiClient.appContext;
                if (context != null) {
                    clientBuilder3.addInterceptor(new AuthInterceptor(context));
                    return clientBuilder3.build();
                }
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            case 4:
                OkHttpClient.Builder clientBuilder4 = new OkHttpClient.Builder();
                TimeUnit timeUnit4 = TimeUnit.SECONDS;
                clientBuilder4.connectTimeout(15L, TimeUnit.SECONDS);
                clientBuilder4.readTimeout(20L, TimeUnit.SECONDS);
                // Case 4 and the default build identical clients.
                return clientBuilder4.build();
            default:
                OkHttpClient.Builder clientBuilder5 = new OkHttpClient.Builder();
                TimeUnit timeUnit5 = TimeUnit.SECONDS;
                clientBuilder5.connectTimeout(15L, TimeUnit.SECONDS);
                clientBuilder5.readTimeout(20L, TimeUnit.SECONDS);
                return clientBuilder5.build();
        }
    }
}
