/*
 * Coroutine body that fetches the membership plan list through the client from
 * OrderPager.httpClient. It turns each JSON entry into a Plan, with label resources from
 * PlanRepository.planTextRes, and returns the list. Every failure path ends in null: a non-2xx
 * reply, a code other than 0, a missing plans array, a list left empty after filtering, or any
 * exception, which is first captured as a Result failure.
 */
package app.activation;

import app.billing.Plan;
import app.billing.PlanRepository;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/** 拉取会员套餐列表；请求或解析失败、列表为空时返回 null。 */
public final class PlansFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public Object scope;

   public PlansFetcher(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

  public final Object invoke(Object p1, Object p2) {
       return ((PlansFetcher) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
      public final Continuation create(Object obj, Continuation continuation) {
        PlansFetcher fetcher = new PlansFetcher(context, continuation);
        fetcher.scope = obj;
        return fetcher;
    }

  public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        Object raw;

        try {
            OkHttpClient client = OrderPager.httpClient(context);

            // Trailing slashes are trimmed from the base before the path is appended, so exactly
            // one slash separates them.
            Request request = new Request.Builder().url(StringsKt.trimEnd("https://pay.vendor.example", '/') + "/api/membership/plans").get().build();

  Response response = client.newCall(request).execute();

try {
    String body;
    ResponseBody responseBody;
    if (response.isSuccessful() && (responseBody = response.body()) != null && (body = responseBody.string()) != null) {
        JSONObject json = new JSONObject(body);

        // A missing code reads as -1 and is treated like any other non-zero code.
        if (json.optInt("code", -1) != 0) {
            raw = null;
        } else {
            JSONArray array = json.optJSONArray("plans");

            if (array == null) {
                raw = null;
            } else {
                ArrayList<Plan> list = new ArrayList<>();
                raw = list;

                IntIterator iterator = RangesKt.until(0, array.length()).iterator();

                while (iterator.hasNext()) {
                    // optJSONObject yields null for entries that are not objects, so those entries
                    // are skipped.
                    JSONObject item = array.optJSONObject(iterator.nextInt());

                 Plan plan;
                    if (item == null) {
                        plan = null;
                    } else {
                        String productId = item.optString("productId");

                        // Entries with a missing or blank productId are skipped, since optString
                        // returns "" for an absent key.
                        if (StringsKt.isBlank(productId)) {
                            plan = null;
                        } else {
                         // A null pair leaves both label resources null; otherwise its first and
                         // second values become the second and seventh Plan arguments. Missing
                         // numeric fields become 0, and recommended defaults to false.
                         Pair labels = PlanRepository.planTextRes(productId);

                            // 最后一个参数为默认参数掩码
                            plan = new Plan(productId, labels != null ? (Integer) labels.getFirst() : null, item.optString("name"), item.optInt("durationDays"), item.optInt("amountCents"), item.optInt("originalPriceCents"), labels != null ? (Integer) labels.getSecond() : null, item.optBoolean("recommended", false), 256);
                        }
                    }


                    if (plan != null) {
                        list.add(plan);
                    }



                }

                // For example, a plans array holding only entries with blank productIds yields an
                // empty list and therefore null.
                if (list.isEmpty()) {
                    raw = null;
                }
            }
        }
    } else {
        raw = null;
    }

    // Closes the response on the normal path. The catch below closes it with the error attached
    // and rethrows to the outer catch.
    CloseableKt.closeFinally(response, null);
        }catch (Throwable e) {
                try {
                    throw e;
                } catch (Throwable e2) {
                    CloseableKt.closeFinally(response, e);
                    throw e2;
                }
            }
} catch (Throwable error) {
            raw = ResultKt.createFailure(error);
        }

        // Failures are collapsed here, so only a non-empty list or null leaves this method.
        Throwable error2 = raw instanceof Result.Failure ? ((Result.Failure) raw).exception : null;
        if (error2 != null) {
            error2.getMessage();
        }

        return raw instanceof Result.Failure ? null : raw;
    }
}
