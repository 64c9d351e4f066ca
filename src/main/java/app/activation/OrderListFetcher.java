package app.activation;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import collections.EmptyItems;
import collections.IndexIterator;
import concurrent.CoroutineScope;
import core.Outcome;
import core.OutcomeFailure;
import core.UnitValue;
import coroutine.Continuation;
import coroutineimpl.SuspendBlock;
import functions.Function2;
import io.CloseableSupport;
import net.ContentType;
import net.HttpRequest;
import net.HttpResponse;
import net.HttpResponseBody;
import ranges.IndexRange;
import ranges.IndexRangeIterator;
import request.RequestBuilder;
import result.ResultSupport;
import text.pattern.StringSearchUtils;
import util.Extensions;

/**
 * Suspend block that GETs the order list. It resolves to a list of OrderItem, an empty list, or
 * null.
 */
public final class OrderListFetcher extends SuspendBlock implements Function2 {
    public Object scope;
    public final Context context;

    public OrderListFetcher(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        return ((OrderListFetcher) this.create((Continuation) completion, coroutineScope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        OrderListFetcher fetcher = new OrderListFetcher(this.context, completion);
        fetcher.scope = value;
        return fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultSupport.throwOnFailure(result);
        Context context = this.context;
        String token = AuthStore.instance.getAccessToken(context);
        Object orders = null;
        // A missing or blank token skips the request entirely, and the result stays null.
        if (token != null && !StringSearchUtils.isBlank(token)) {
            RequestBuilder builder = new RequestBuilder();
            ContentType jsonType = ApiClient2.JSON_MEDIA_TYPE;
            builder.url(StringSearchUtils.trimEnd("https://api.example", '/') + "/api/pay/orders");
            builder.header("Authorization", "Bearer ".concat(token));
            builder.get();
            HttpRequest request = builder.build();
            // runs the request and closes the response; any error becomes a failure value
            Object fetched;
            try {
                HttpResponse response = ApiClient2.createClient(context).newCall(request).execute();
                try {
                    if (response.isSuccessful()) {
                        HttpResponseBody responseBody = response.body;
                        String text = responseBody != null ? responseBody.string() : null;
                        // A null body is parsed as empty text, which throws and ends as null
                        // through the failure path.
                        JSONObject object = new JSONObject(text == null ? "" : text);
                        // A nonzero or absent code yields null, not an empty list, so callers can
                        // tell a failure apart from having no orders.
                        if (object.optInt("code", -1) == 0) {
                            JSONArray array = object.optJSONArray("orders");
                            // A missing orders array gives the shared empty list rather than null.
                            if (array == null) {
                                fetched = EmptyItems.INSTANCE;
                            } else {
                                // Iterates indices from 0 up to but not including the length, e.g.
                                // length 3 gives 0, 1, 2.
                                IndexRange range = Extensions.until(0, array.length());
                                ArrayList list = new ArrayList<>();
                                Iterator iterator = range.iterator();
                                while (((IndexRangeIterator) iterator).hasNext) {
                                    JSONObject item = array.optJSONObject(((IndexIterator) iterator).nextInt());
                                    OrderItem orderItem;
                                    // Entries that are not JSON objects are skipped instead of
                                    // failing the whole list, so the result may be shorter than
                                    // the array.
                                    if (item == null) {
                                        orderItem = null;
                                    } else {
                                        String orderNo = item.optString("orderNo");
                                        String planName = item.optString("planName");
                                        String amountYuan = item.optString("amountYuan");
                                        String status = item.optString("status");
                                        String createdAt = item.optString("createdAt");
                                        String paidAt = item.optString("paidAt");
                                        // Blank paidAt and expireAt become null. The other string
                                        // fields stay as given, and are empty when absent.
                                        String paidAtValue = StringSearchUtils.isBlank(paidAt) ? null : paidAt;
                                        boolean refundable = item.optBoolean("refundable", false);
                                        boolean payable = item.optBoolean("payable", false);
                                        String expireAt = item.optString("expireAt", "");
                                        String expireAtValue = StringSearchUtils.isBlank(expireAt) ? null : expireAt;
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
                    CloseableSupport.closeFinally(response, processingError);
                    throw processingError;
                }
                response.close();
            } catch (Throwable requestError) {
                fetched = ResultSupport.createFailure(requestError);
            }
            Throwable error = Outcome.exceptionOrNull(fetched);
            if (error != null) {
                error.getMessage();
            }
            // A failure value from the request or parsing becomes null instead of being handed to
            // the caller.
            if (!(fetched instanceof OutcomeFailure)) {
                orders = fetched;
            }
        }
        return orders;
    }
}
