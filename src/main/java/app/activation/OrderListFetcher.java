/*
 * Coroutine body that fetches the signed-in user's orders and returns them as a list of OrderItem,
 * or null. It reads the token from AuthStore, sends an authenticated GET through a client from
 * AuthClientFactory, and maps each object in the reply's orders array to an OrderItem. A missing
 * token, a non-2xx status, a code other than 0, an unparsable body or any network error each give
 * null; a missing orders array gives an empty list. The request blocks in execute(), so it runs on
 * whatever thread resumes the coroutine.
 */
package app.activation;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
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
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class OrderListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;

    /**
     * Arity 2 tells SuspendLambda that this lambda takes a scope and a continuation.
     */
    public OrderListFetcher(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        return ((OrderListFetcher) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        OrderListFetcher fetcher = new OrderListFetcher(this.context, completion);
        fetcher.scope = value;
        return fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was started with a failed result. This body never suspends, so
        // result is only the initial value.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        String token = AuthStore.instance.getAccessToken(context);
        Object orders = null;
        if (token != null && !StringsKt.isBlank(token)) {
            Request.Builder builder = new Request.Builder();
            MediaType jsonType = AuthClientFactory.JSON_MEDIA_TYPE;
            // trimEnd strips a trailing slash from the base, so the path always joins with a
            // single slash.
            builder.url(StringsKt.trimEnd("https://api.example", '/') + "/api/pay/orders");
            builder.header("Authorization", "Bearer ".concat(token));
            builder.get();
            Request request = builder.build();
            // runs the request and closes the response; any error becomes a failure value
            Object fetched;
            try {
                Response response = AuthClientFactory.createClient(context).newCall(request).execute();
                try {
                    if (response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
                        String text = responseBody != null ? responseBody.string() : null;
                        // A null body becomes "", which JSONObject rejects with JSONException.
                        // That error reaches the outer catch, so the method returns null.
                        JSONObject object = new JSONObject(text == null ? "" : text);
                        // With a default of -1, a missing or non-numeric code counts as a
                        // rejection.
                        if (object.optInt("code", -1) == 0) {
                            JSONArray array = object.optJSONArray("orders");
                            if (array == null) {
                                fetched = CollectionsKt.emptyList();
                            } else {
                                // Walks indices 0 until length. An entry that is not a JSON object
                                // comes back null from optJSONObject and is skipped, so [{...}, 5,
                                // {...}] yields two items in array order.
                                IntRange range = RangesKt.until(0, array.length());
                                ArrayList list = new ArrayList<>();
                                Iterator iterator = range.iterator();
                                while (((IntProgressionIterator) iterator).hasNext()) {
                                    JSONObject item = array.optJSONObject(((IntIterator) iterator).nextInt());
                                    OrderItem orderItem;
                                    if (item == null) {
                                        orderItem = null;
                                    } else {
                                        // optString returns "" for a missing key, so these strings
                                        // are never null. Only paidAt and expireAt are turned into
                                        // null when blank.
                                        String orderNo = item.optString("orderNo");
                                        String planName = item.optString("planName");
                                        String amountYuan = item.optString("amountYuan");
                                        String status = item.optString("status");
                                        String createdAt = item.optString("createdAt");
                                        String paidAt = item.optString("paidAt");
                                        String paidAtValue = StringsKt.isBlank(paidAt) ? null : paidAt;
                                        // The three flags default to false when absent or not
                                        // boolean.
                                        boolean refundable = item.optBoolean("refundable", false);
                                        boolean payable = item.optBoolean("payable", false);
                                        String expireAt = item.optString("expireAt", "");
                                        String expireAtValue = StringsKt.isBlank(expireAt) ? null : expireAt;
                                        boolean reconcilable = item.optBoolean("reconcilable", false);
                                        String payMode = item.optString("payMode");
                                        orderItem = new OrderItem(orderNo, planName, amountYuan, status, createdAt, paidAtValue,
                                                refundable, payMode, payable, expireAtValue, reconcilable);
                                    }
                                    if (orderItem != null) {
                                        list.add(orderItem);
                                    }
                                }
                                fetched = list;
                            }
                        } else {
                            fetched = null;
                        }
                    } else {
                        fetched = null;
                    }
                } catch (Throwable processingError) {
                    CloseableKt.closeFinally(response, processingError);
                    throw processingError;
                }
                response.close();
            } catch (Throwable requestError) {
                // Any failure, including JSON parse errors, becomes a Result.Failure value instead
                // of escaping the coroutine.
                fetched = ResultKt.createFailure(requestError);
            }
            Throwable error = fetched instanceof Result.Failure ? ((Result.Failure) fetched).exception : null;
            if (error != null) {
                error.getMessage();
            }
            // Only a non-failure value is returned, so failures come out as null, the same as a
            // rejected reply.
            if (!(fetched instanceof Result.Failure)) {
                orders = fetched;
            }
        }
        return orders;
    }
}
