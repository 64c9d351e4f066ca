package app.billing;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.activation.OrderPager;
import kotlin.jvm.functions.Function0;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order requests of the Alipay payment ({@link AlipayPaymentTask}): creating the order, whose order string
 * goes to PayTask, and reading its status afterwards.
 */
public final class PaymentHelper {
    /** Body type of the order requests. */
    public static final MediaType config = MediaType.get("application/json; charset=utf-8");

    /** Payments run one at a time, off the main thread: PayTask.payV2 blocks until Alipay answers. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final String BASE_URL = "https://api.example";

    private PaymentHelper() {}

    /**
     * Creates an order for a plan (or, given an unpaid order's number, the same order again). A refusal by the
     * server is a {@link PaymentException} with the server's message, or none.
     */
    public static OrderPayload createOrder(Context context, String token, String productId)
            throws PaymentException, IOException, JSONException {
        String json = new JSONObject().put("productId", productId).toString();
        Request request = new Request.Builder()
                .url(BASE_URL + "/api/pay/orders")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, config))
                .build();
        try (Response response = OrderPager.httpClient(context).newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            JSONObject object;
            try {
                object = new JSONObject(text);
            } catch (JSONException notJson) {
                object = null;
            }
            if (!response.isSuccessful() || object == null || object.optInt("code", -1) != 0) {
                String message = object != null ? object.optString("message") : "";
                throw new PaymentException(message.trim().isEmpty() ? null : message);
            }
            String orderNo = object.optString("orderNo");
            String orderStr = object.optString("orderStr");
            if (orderNo.isEmpty() || orderStr.isEmpty()) {
                throw new PaymentException(null);
            }
            return new OrderPayload(orderNo, orderStr);
        }
    }

    /** The server's answer about an order's payment, as JSON text ({code, paid, ...}). */
    public static String queryStatus(Context context, String token, String orderNo) throws IOException, JSONException {
        String json = new JSONObject().put("orderNo", orderNo).toString();
        Request request = new Request.Builder()
                .url(BASE_URL + "/api/pay/check_status")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, config))
                .build();
        try (Response response = OrderPager.httpClient(context).newCall(request).execute()) {
            ResponseBody body = response.body();
            return body != null ? body.string() : "";
        }
    }

    public static void runOnMainThread(Activity activity, Function0 action) {
        activity.runOnUiThread(new ActionRunnable(action, 0));
    }
}
