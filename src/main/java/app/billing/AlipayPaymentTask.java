/*
 * Runs on a worker thread in three stages: it creates an order on the server, passes the returned
 * order string to Alipay's PayTask.payV2, and maps the returned resultStatus to a PaymentResult.
 * After a paid status it polls the server's order status a bounded number of times. A failure in
 * order creation or in the SDK call posts a FailedResult and stops. A run that reaches the end
 * posts the mapped result. All of these results are handed back through
 * PaymentHelper.runOnMainThread.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import app.entertainment.listeners.OrderResultHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.mivotix.solrorel.R;

/**
 * Creates the order, runs the Alipay payment and, once it is paid, polls the
 * order status. The result is handed to the callback on the main thread.
 *
 * Blocks while {@code PayTask.payV2()} runs.
 */
public final class AlipayPaymentTask implements Runnable
{
  public final Activity activity;
  public final String userToken;
  public final OrderResultHandler callback;
  public final String productId;

  public AlipayPaymentTask(Activity activity, String userToken, String productId, OrderResultHandler callback)
  {
    super();
    this.activity = activity;
    this.userToken = userToken;
    this.productId = productId;
    this.callback = callback;
    return;
  }

  /**
   * The unchecked generic cast lets checked throwables, such as InterruptedException from
   * Thread.sleep, leave run(), which cannot declare them.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
  {
    throw (T) thrown;
  }

  @Override
  public final void run()
  {
    PaymentResult temp;
    Activity myActivity;
    String myToken;
    String myProductId;
    OrderResultHandler handler;
    String aliString;
    String memoString;
    int attempt;
    String orderNo;
    Map<String, String> policy;
    try
    {
      myActivity = this.activity;
      myToken = this.userToken;
      myProductId = this.productId;
      handler = this.callback;
      okhttp3.MediaType config = PaymentHelper.config;
      try
      {
        Context applicationContext = myActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        OrderPayload createOrderResult = PaymentHelper.createOrder(applicationContext, myToken, myProductId);
        orderNo = createOrderResult.orderNo;
        aliString = createOrderResult.orderStr;
        // attempt counts the status queries and also scales the delay between them.
        attempt = 1;
      }
      catch (PaymentException fatal)
      {
        fatal.getMessage();
        // A PaymentException's own message becomes the failure text, with a generic create-order
        // string when it is null; other exceptions go through a formatted create-order error
        // instead.
        PaymentHelper.runOnMainThread(myActivity, new DeferredAction(handler, fatal, myActivity, 0));
        return;
      }
      catch (Exception fatal)
      {
        fatal.getMessage();
        PaymentHelper.runOnMainThread(myActivity, new PaymentErrorAction(handler, myActivity, fatal, 0));
        return;
      }
      try
      {
        // The result map is read for its resultStatus and memo entries; any exception thrown here
        // is reported as an Alipay error (PaymentErrorAction kind 1).
        policy = new PayTask(myActivity).payV2(aliString, true);
        aliString = policy.get("resultStatus");
        memoString = policy.get("memo");
        Objects.toString(aliString);
        Objects.toString(memoString);
      }
      catch (Exception fatal)
      {
        fatal.getMessage();
        PaymentHelper.runOnMainThread(myActivity, new PaymentErrorAction(handler, myActivity, fatal, 1));
        return;
      }
      // Missing entries become empty strings, so the switch never sees null; an empty status falls
      // to the default case.
      String status = policy.get("resultStatus");
      if (status == null)
      {
        status = "";
      }
      String memo = policy.get("memo");
      if (memo == null)
      {
        memo = "";
      }
      // Only 9000 yields a PaidResult; 6004 and 8000 share the pending message; an unknown code
      // uses the SDK memo, or a formatted message with the raw code when the memo is blank.
      switch (status)
      {
        case "9000":
          temp = new PaidResult(orderNo);
          break;
        case "6002":
          temp = new FailedResult(myActivity.getString(R.string.pay_network_error));
          break;
        case "6001":
          temp = new CancelledResult(myActivity.getString(R.string.pay_cancelled));
          break;
        case "6004":
        case "8000":
          temp = new FailedResult(myActivity.getString(R.string.pay_result_pending));
          break;
        case "5000":
          temp = new FailedResult(myActivity.getString(R.string.pay_duplicate_request));
          break;
        case "4000":
          temp = new FailedResult(myActivity.getString(R.string.pay_failed));
          break;
        default:
          if (StringsKt.isBlank(memo))
          {
            memo = myActivity.getString(R.string.pay_failed_code, status);
            Intrinsics.checkNotNullExpressionValue(memo, "getString(...)");
          }
          temp = new FailedResult(memo);
      }
      // The poll only waits for server confirmation: the result stays a PaidResult whether or not
      // the server confirms within the attempts.
      if (temp instanceof PaidResult)
      {
        Context poll2Context = myActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(poll2Context, "getApplicationContext(...)");
        // Poll the order status, waiting a little longer after each attempt
        while (attempt < 6)
        {
          // Attempts run from 1 to 5, so at most five queries. The waits after misses 1 to 4 are
          // 1, 2, 3 and 4 seconds, and there is no wait after the fifth, so about 10 seconds of
          // waiting in all.
          try
          {
            String response = PaymentHelper.queryStatus(poll2Context, myToken, orderNo);
            JSONObject json = new JSONObject(response);
            // An answer counts only when code is 0 and paid is true; missing fields default to -1
            // and false, which count as not yet paid.
            int codeInt = json.optInt("code", -1);
            boolean paid = json.optBoolean("paid", false);
            if (codeInt == 0 && paid)
            {
              break;
            }
          }
          catch (Exception e)
          {
            // Network and JSON errors are swallowed and treated like an unpaid answer, so polling
            // goes on.
            e.getMessage();
          }
          if (attempt < 5)
          {
            Thread.sleep(attempt * 1000L);
          }
          attempt++;
        }
      }
      // Reached after the status switch, or after polling stops on confirmation or on the attempt
      // limit.
      PaymentHelper.runOnMainThread(myActivity, new app.entertainment.listeners.DeferredAction(2, handler, temp));
    }
    catch (Throwable throwable)
    {
      // Anything escaping, such as an interrupt during the sleep, is rethrown as is, and no result
      // is posted for it.
      throw sneakyThrow(throwable);
    }
  }
}
