/*
 * Coroutine body that posts an order number to the server's status endpoint and returns the reply
 * as an OrderStatus, or null. It reads the token from AuthStore, sends a JSON body holding orderNo
 * through an AuthClientFactory client, and parses the reply only when the status is 2xx and code
 * is 0. No token, any other status or code, an unparsable body and any network error all yield
 * null, so callers cannot tell these cases apart.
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
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class OrderStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final String orderNo;

    public OrderStatusCheck(Continuation completion, Context context, String orderNo) {
        super(2, completion);
        this.context = context;
        this.orderNo = orderNo;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        return ((OrderStatusCheck) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        OrderStatusCheck check = new OrderStatusCheck(completion, this.context, this.orderNo);
        check.scope = value;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was started with a failed result; nothing here suspends.
            ResultKt.throwOnFailure(result);
            Context context = this.context;
            String token = AuthStore.instance.getAccessToken(context);
            // Without a token no request is sent.
            if (token == null) {
                return null;
            }
            String json = new JSONObject().put("orderNo", this.orderNo).toString();
            RequestBody payload = RequestBody.create(json, AuthClientFactory.JSON_MEDIA_TYPE);
            Request.Builder builder = new Request.Builder();
            builder.url(StringsKt.trimEnd("https://api.example", '/') + "/api/pay/check_status");
            builder.header("Authorization", "Bearer ".concat(token));
            builder.method("POST", payload);
            Request request = builder.build();
            // runs the request and closes the response; any error becomes a failure value
            Object status;
            try {
                Response response = AuthClientFactory.createClient(context).newCall(request).execute();
                try {
                    if (response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
                        String text = responseBody != null ? responseBody.string() : null;
                        // A null body becomes "", which fails to parse. The JSONException closes
                        // the response and ends as null.
                        JSONObject object = new JSONObject(text == null ? "" : text);
                        if (object.optInt("code", -1) == 0) {
                            String number = object.optString("orderNo");
                            String state = object.optString("status");
                            boolean paid = object.optBoolean("paid", false);
                            // With no default given, optInt returns 0 for a missing or non-numeric
                            // amount, so an absent amount looks the same as 0.
                            int amountCents = object.optInt("amountCents");
                            String paidAt = object.optString("paidAt");
                            // A blank or missing paidAt becomes null, which matches OrderStatus's
                            // nullable field.
                            String paidAtValue = StringsKt.isBlank(paidAt) ? null : paidAt;
                            status = new OrderStatus(number, state, paid, amountCents, paidAtValue);
                        } else {
                            object.optInt("code", -1);
                            status = null;
                        }
                    } else {
                        status = null;
                    }
                } catch (Throwable processingError) {
                    CloseableKt.closeFinally(response, processingError);
                    throw processingError;
                }
                response.close();
            } catch (Throwable requestError) {
                // Any failure, including parse errors, is caught here as a Result.Failure value.
                status = ResultKt.createFailure(requestError);
            }
            Throwable error = status instanceof Result.Failure ? ((Result.Failure) status).exception : null;
            if (error != null) {
                error.getMessage();
            }
            // A failure value is turned into null, so every error path ends the same way.
            return !(status instanceof Result.Failure) ? status : null;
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
