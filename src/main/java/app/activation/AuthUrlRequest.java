package app.activation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import okhttp3.Request;

/**
 * 对 auth 站点发起 GET；不以 http:// 或 https:// 开头的地址按 auth 站点的相对路径补全。
 */
public final class AuthUrlRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    public AuthUrlRequest(String url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
   public final Object invoke(Object p1, Object p2) {
        // Each invocation runs a fresh copy made by create, which ignores the receiver and carries
        // over only the url.
        return ((AuthUrlRequest) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AuthUrlRequest(url, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String urlStr = url;
        if (!StringsKt.startsWith(urlStr, "http://", false) && !StringsKt.startsWith(urlStr, "https://", false)) {
            urlStr = "https://auth.vendor.example/".concat(StringsKt.removePrefix(urlStr, "/"));
        }
        Request.Builder request = new Request.Builder();
        request.url(urlStr);
        request.get();
       return ApiClient.execute(request.build());
    }
}
