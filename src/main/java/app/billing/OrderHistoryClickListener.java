/*
 * Handles the order-history row buttons, chosen by kind. The activity fields orderId and
 * orderStatus serve as in-progress guards: a pay or refund click is ignored while the matching
 * field is non-null. The field is set before work begins, which blocks a second submission;
 * nothing here clears it. Both working paths show the progress view and need the activity's
 * binding to be set.
 */
package app.billing;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.databinding.ActivityOrderHistoryBinding;
import com.mivotix.solrorel.ui.member.OrderHistoryActivity;

import app.activation.AuthStore;
import app.activation.OrderItem;
import app.core.EditDialogListener;
import app.entertainment.listeners.OrderResultHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.R;

/* Click handler of an order row: kind 0 shows a confirmation dialog, kind 1 pays
 * the order, other kinds launch an OrderRefundJob. */
public final class OrderHistoryClickListener implements View.OnClickListener
{
  public final int kind;
  public final OrderHistoryActivity activity;
  public final OrderItem orderItem;

  public OrderHistoryClickListener(OrderHistoryActivity activity, OrderItem orderItem, int kind)
  {
    super();
    this.kind = kind;
    this.activity = activity;
    this.orderItem = orderItem;
  }

  /**
   * This two-argument form always builds the pay listener (kind 1), and takes its arguments in
   * swapped order.
   */
  public OrderHistoryClickListener(OrderItem orderItem, OrderHistoryActivity activity)
  {
    super();
    this.kind = 1;
    this.orderItem = orderItem;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    int defaultCode;
    switch (this.kind)
    {
      case 0:
        defaultCode = OrderHistoryActivity.defaultCode;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        alertDialogBuilder.setTitle(R.string.order_refund_confirm_title);
        // The amount argument is the amount label with amountYuan appended, filling the message's
        // placeholder.
        alertDialogBuilder.setMessage(this.activity.getString(R.string.order_refund_confirm_message, this.activity.getString(R.string.order_item_amount) + this.orderItem.amountYuan));
        // Confirming hands off to EditDialogListener kind 1; cancelling only dismisses.
        alertDialogBuilder.setPositiveButton(R.string.order_refund_confirm, new EditDialogListener(this.activity, this.orderItem, 1));
        alertDialogBuilder.setNegativeButton(R.string.order_refund_dialog_cancel, null);
        alertDialogBuilder.show();
        break;
      case 1:
        defaultCode = OrderHistoryActivity.defaultCode;
        String orderNo = this.orderItem.orderNo;
        // A non-null orderId means a payment is already running, so the click does nothing.
        if (this.activity.orderId == null)
        {
          this.activity.orderId = orderNo;
          ActivityOrderHistoryBinding binding = this.activity.binding;
          if (binding != null)
          {
            // 0 is View.VISIBLE; the progress view is shown before any background work starts.
            binding.progress.setVisibility(0);
            okhttp3.MediaType config = PaymentHelper.config;
            OrderResultHandler orderResultHandler = new OrderResultHandler(this.activity, this.orderItem, 1);
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // A null or blank token skips the task and reports a login-required failure to the
            // handler at once, on this thread.
            String accessToken = AuthStore.instance.getAccessToken(applicationContext);
            boolean blank;
            if (accessToken == null)
            {
              blank = true;
            }
            else
            {
              blank = StringsKt.isBlank(accessToken);
            }
            if (!blank)
            {
              // The task blocks inside payV2, so it runs on PaymentHelper.executor; the order
              // number goes in the task's productId argument.
              PaymentHelper.executor.execute(new AlipayPaymentTask(this.activity, accessToken, orderNo, orderResultHandler));
            }
            else
            {
              String message = this.activity.getString(R.string.pay_login_required);
              Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
              orderResultHandler.invoke(new FailedResult(message));
            }
          }
          else
          {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        break;
      default:
        // Same guard idea for refunds, using orderStatus.
        if (this.activity.orderStatus == null)
        {
          this.activity.orderStatus = this.orderItem.orderNo;
          ActivityOrderHistoryBinding binding = this.activity.binding;
          if (binding != null)
          {
            binding.progress.setVisibility(0);
            // The refund job runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> OrderRefundJobKt.OrderRefundJob(this.activity, this.orderItem, (kotlin.coroutines.Continuation) cont));
          }
          else
          {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        break;
    }
  }
}
