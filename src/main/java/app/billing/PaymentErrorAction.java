/*
 * Turns an exception caught on the payment worker thread into a FailedResult for the handler; it
 * is built there and then posted for the main thread to run. The kind field selects only which
 * formatted string resource wraps the exception text.
 */
package app.billing;

import android.app.Activity;

import app.entertainment.listeners.OrderResultHandler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.mivotix.solrorel.R;

/* Reports a payment error to the callback: kind 0 for order creation,
 * other kinds for the Alipay call. */
public final class PaymentErrorAction implements Function0
{
  public final Activity activity;
  public final OrderResultHandler callback;
  public final Exception exception;
  public final int kind;

  public PaymentErrorAction(OrderResultHandler callback, Activity activity, Exception exception, int kind)
  {
    super();
    this.kind = kind;
    this.callback = callback;
    this.activity = activity;
    this.exception = exception;
    return;
  }

  @Override
  public final Object invoke()
  {
    // A null message is replaced by an empty string so the format argument is never null; for
    // example "timeout" fills the placeholder of the chosen string.
    String message = this.exception.getMessage();
    if (this.kind != 0)
    {
      Object[] arr = new Object[1];
      arr[0] = message != null ? message : "";
      FailedResult failedResult = new FailedResult(this.activity.getString(R.string.pay_alipay_error, arr));
      this.callback.invoke(failedResult);
    }
    else
    {
      Object[] arr = new Object[1];
      arr[0] = message != null ? message : "";
      FailedResult failedResult = new FailedResult(this.activity.getString(R.string.pay_create_order_error, arr));
      this.callback.invoke(failedResult);
    }
    return Unit.INSTANCE;
  }
}
