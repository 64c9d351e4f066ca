/*
 * Coroutine body that fetches the signed-in user's membership status with the access token from
 * AuthStore and maps the JSON reply into a MembershipStatus. It gets its client from
 * OrderPager.httpClient, as PlansFetcher does, and handles failures the same way. A non-2xx or
 * blank reply and any code other than 0 give null, and exceptions are captured as a Result failure
 * that also becomes null.
 */
package app.activation;

import android.content.Context;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/** 拉取服务端会员状态；未登录或任何失败时返回 null。 */
public final class StatusFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

   public Object scope;

    public StatusFetcher(Context context, Continuation continuation) {
        super(2, continuation);
            this.context = context;
    }

    @Override
          public final Object invoke(Object p1, Object p2) {
      return ((StatusFetcher) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
 }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StatusFetcher fetcher = new StatusFetcher(context, continuation);
        fetcher.scope = obj;
        return fetcher;
    }

 @Override
  public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);


      AuthStore store = AuthStore.instance;
      String token = store.getAccessToken(context);

        Object raw = null;

        // A missing or blank token skips the network call entirely.
        if (token != null && !StringsKt.isBlank(token)) {
            Request request = new Request.Builder()
                    .url(StringsKt.trimEnd("https://pay.vendor.example", '/') + "/api/membership/status")
                    .header("Authorization", "Bearer " + token)
                    .get()
                    .build();

            try {
                OkHttpClient client = OrderPager.httpClient(context);

              Response response = client.newCall(request).execute();

                try {
                    String body;
                    ResponseBody responseBody;

                    // A blank body is rejected just like a failed status, leaving raw null without
                    // any parsing.
                    if (response.isSuccessful() && (responseBody = response.body()) != null && (body = responseBody.string()) != null && !StringsKt.isBlank(body)) {
                        JSONObject json = new JSONObject(body);
                         // A missing code reads as -1, so only an explicit 0 yields a status.
                         if (json.optInt("code", -1) == 0) {
                       // Absent booleans default to false and absent day counts default to 0.
                       boolean active = json.optBoolean("active", false);
                      boolean inTrial = json.optBoolean("inTrial", false);
                            int trialDaysLeft = json.optInt("trialDaysLeft", 0);

String trialEndAtRaw = json.optString("trialEndAt", "");

                            // Blank or absent strings become null; for example, a planType of " "
                            // is stored as null, so consumers test for null rather than for an
                            // empty string.
                            String trialEndAt = StringsKt.isBlank(trialEndAtRaw) ? null : trialEndAtRaw;

                   String planTypeRaw = json.optString("planType", "");

                            String planType = StringsKt.isBlank(planTypeRaw) ? null : planTypeRaw;

                      String expireAtRaw = json.optString("expireAt", "");

                            String expireAt = StringsKt.isBlank(expireAtRaw) ? null : expireAtRaw;

                  int daysLeft = json.optInt("daysLeft", 0);

                          boolean autoRenew = json.optBoolean("autoRenew", false);

                   raw = new MembershipStatus(active, inTrial, trialDaysLeft, trialEndAt, planType, expireAt, daysLeft, autoRenew);
                    } else {
                            // A non-zero code yields null whatever the message says.
                            json.optString("message");
                            raw = null;
                        }
                    }

                    // Closes the response on success. The catch closes it with the error attached
                    // and rethrows, so the outer catch records the failure.
                    CloseableKt.closeFinally(response, null);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(response, e);
                    throw e;
                }
            } catch (Throwable error) {
                raw = ResultKt.createFailure(error);
            }
        }

        Throwable error2 = raw instanceof Result.Failure ? ((Result.Failure) raw).exception : null;
        if (error2 != null) {
            error2.getMessage();
        }

        // Only a MembershipStatus or null leaves this method; a captured failure is returned as
        // null.
        return raw instanceof Result.Failure ? null : raw;
    }
}
