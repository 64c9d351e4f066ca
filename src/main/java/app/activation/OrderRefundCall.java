/*
 * Coroutine body that asks the server to refund one order and reports the outcome as Success or
 * Failed, each carrying a message for the user. It takes the token from AuthStore, posts a JSON
 * body of orderNo and reason through an AuthClientFactory client, and reads code and message from
 * the reply. Success needs a 2xx status, a JSON body and code 0. Otherwise it uses the server's
 * message, or a fixed text chosen from the HTTP status. A missing token and a network error each
 * map to their own fixed Failed message.
 */
package app.activation;

import android.content.Context;

import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import okhttp3.RequestBody;

public final class OrderRefundCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String orderNo;
    public final String reason;
    public final Context context;

    public OrderRefundCall(Context context, String orderNo, String reason, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.orderNo = orderNo;
        this.reason = reason;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        return ((OrderRefundCall) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String orderNo = this.orderNo;
        String reason = this.reason;
        OrderRefundCall call = new OrderRefundCall(this.context, orderNo, reason, completion);
        call.scope = value;
        return call;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if started with a failed result; this body has no suspension points.
            ResultKt.throwOnFailure(result);
            Context context = this.context;
            String token = AuthStore.instance.getAccessToken(context);
            String expired = "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";
            // Only null is checked here, since AuthStore already maps a blank token to null.
            if (token == null) {
                return new Failed("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
            }
            // org.json's put removes a key given a null value, so a null reason leaves the reason
            // key out of the body.
            String json = new JSONObject().put("orderNo", this.orderNo).put("reason", this.reason).toString();
            Request.Builder builder = new Request.Builder();
            MediaType jsonType = AuthClientFactory.JSON_MEDIA_TYPE;
            builder.url(StringsKt.trimEnd("https://api.example", '/') + "/api/pay/refund");
            builder.header("Authorization", "Bearer ".concat(token));
            builder.method("POST", RequestBody.create(json, AuthClientFactory.JSON_MEDIA_TYPE));
            Request request = builder.build();
            // runs the request and closes the response; any error becomes a failure value
            Object outcome;
            try {
                Response response = AuthClientFactory.createClient(context).newCall(request).execute();
                try {
                    ResponseBody responseBody = response.body();
                    String serverMessage = null;
                    String text = responseBody != null ? responseBody.string() : null;
                    String message = "";
                    String bodyText = text == null ? "" : text;
                    Object parsed;
                    // A body that is not JSON is not treated as an error. object stays null, code
                    // becomes -1, and control falls to the failure branch, where the HTTP status
                    // still picks the message.
                    try {
                        parsed = new JSONObject(bodyText);
                    } catch (Throwable parseError) {
                        parsed = ResultKt.createFailure(parseError);
                    }
                    JSONObject object = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
                    int code = object != null ? object.optInt("code", -1) : -1;
                    if (response.isSuccessful() && code == 0 && object != null) {
                        String successMessage = object.optString("message");
                        // A blank server message on success is replaced by a fixed confirmation
                        // text.
                        String shown = StringsKt.isBlank(successMessage)
                                ? "\u9000\u6b3e\u5df2\u63d0\u4ea4\uff0c\u6b3e\u9879\u5c06\u539f\u8def\u9000\u56de"
                                : successMessage;
                        outcome = new Success(shown);
                    } else {
                        // Picks the failure text: the server's message if it is non-blank,
                        // otherwise the login-expired text for a 401 or a text that embeds the
                        // status. For example, a 500 reply with body {} gives the text containing
                        // "HTTP 500".
                        if (object != null) {
                            serverMessage = object.optString("message");
                        }
                        if (serverMessage != null) {
                            message = serverMessage;
                        }
                        if (StringsKt.isBlank(message)) {
                            int httpCode = response.code();
                            message = httpCode != 401 ? "\u9000\u6b3e\u5931\u8d25\uff08HTTP " + httpCode + "\uff09" : expired;
                        }
                        outcome = new Failed(message);
                    }
                } catch (Throwable processingError) {
                    CloseableKt.closeFinally(response, processingError);
                    throw processingError;
                }
                response.close();
            } catch (Throwable requestError) {
                outcome = ResultKt.createFailure(requestError);
            }
            // A transport failure, such as execute() throwing IOException, becomes a fixed
            // network-error Failed. A Success or Failed from the reply is returned as is.
            return outcome instanceof Result.Failure ? new Failed("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5") : outcome;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lets a checked Throwable escape a method that declares none. The return type allows "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
