package app.entertainment.listeners;

import android.content.Context;

import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import app.activation.ApiClient;
import app.activation.AuthInterceptor;
import network.RetryInterceptor;

import java.util.concurrent.TimeUnit;

/**
 * Factory chosen by index. 0 returns the unit marker for dialogs with nothing to do. Every other
 * index builds a new y3.q_2 from a freshly set-up y3.p, so no instance is shared.
 */
public final class NetworkConfigFactory implements f3.a_2 {
    public final int index;

    public NetworkConfigFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                int i = MusicInteractionActivity.INITIAL_INDEX;
                return T2.m_2.a;
            case 1:
                T2.k_2 audioDownloadTag = SchemeDownloadActivity.lazyCache;
                y3.p clientBuilder = new y3.p();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                clientBuilder.a(10L);
                clientBuilder.b(30L);
                // Cases 1 and 2 differ only in the RetryInterceptor argument.
                clientBuilder.c.add(new RetryInterceptor(1));
                return new y3.q_2(clientBuilder);
            case 2:
                T2.k_2 audioDownloadTag2 = ZoneAudioDownloadActivity.lazyHelper;
                y3.p clientBuilder2 = new y3.p();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                clientBuilder2.a(10L);
                clientBuilder2.b(30L);
                clientBuilder2.c.add(new RetryInterceptor(2));
                return new y3.q_2(clientBuilder2);
            case 3:
                y3.p clientBuilder3 = new y3.p();
                TimeUnit timeUnit3 = TimeUnit.SECONDS;
                clientBuilder3.a(15L);
                clientBuilder3.b(20L);
                // Only case 3 also calls c and adds the AuthInterceptor.
                clientBuilder3.c(20L);
                Object obj = AuthInterceptor.jsonMediaType;
                Context context = ApiClient.appContext;
                // ApiClient.appContext must already be set. If it is not, this case ends in a
                // throw and returns nothing.
                if (context != null) {
                    clientBuilder3.c.add(new AuthInterceptor(context));
                    return new y3.q_2(clientBuilder3);
                }
                g3.j.m("appContext");
                throw null;
            case 4:
                y3.p clientBuilder4 = new y3.p();
                TimeUnit timeUnit4 = TimeUnit.SECONDS;
                clientBuilder4.a(15L);
                clientBuilder4.b(20L);
                return new y3.q_2(clientBuilder4);
            // Same settings as case 4, with no interceptor.
            default:
                y3.p clientBuilder5 = new y3.p();
                TimeUnit timeUnit5 = TimeUnit.SECONDS;
                clientBuilder5.a(15L);
                clientBuilder5.b(20L);
                return new y3.q_2(clientBuilder5);
        }
    }
}
