/*
 * Coroutine body that POSTs a JSON object to a path on the auth server through ApiClient.execute
 * and returns the resulting AuthResult.
 */
package app.activation;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import okhttp3.RequestBody;

/** 对 auth 站点发起 JSON POST；异常时返回失败结果，不抛异常。*/
public final class PostJsonRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
   public final JSONObject body;

   public PostJsonRequest(String path, JSONObject body, Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.body = body;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
       return ((PostJsonRequest) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
       public final Continuation create(Object obj, Continuation continuation) {
        // Every copy shares the same JSONObject, so the body is serialized when the request runs,
        // not when this object is built.
        return new PostJsonRequest(path, body, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Request.Builder request = new Request.Builder();
// path must be relative to the auth base without a leading slash, because it is appended
// unchanged.
request.url("https://auth.vendor.example/".concat(path));
String bodyStr = body.toString();
request.method("POST", RequestBody.create(bodyStr, ApiConstants.jsonMediaType));
    return ApiClient.execute(request.build());
}
}
