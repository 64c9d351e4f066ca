/*
 * Kotlin Function1 callback whose mode picks one of two jobs. Mode 0 copies a stored string into
 * an EditText when invoked with a TextView. Any other mode handles a PaymentResult for a stored
 * order on the order history screen: it hides the progress view, clears the pending order id, then
 * reacts by result type. Both paths return Unit.
 */
package app.entertainment.listeners;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.activation.OrderItem;
import app.billing.CancelledResult;
import app.billing.FailedResult;
import app.billing.PaidResult;
import app.billing.PaymentResult;
import app.billing.ServerReconnectJobKt;

import com.mivotix.solrorel.databinding.ActivityOrderHistoryBinding;
import com.mivotix.solrorel.ui.member.OrderHistoryActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import com.mivotix.solrorel.R;

public final class OrderResultHandler implements kotlin.jvm.functions.Function1 {

    public final int mode;
    /**
     * target and payload are cast per mode: an EditText and a String in mode 0, and otherwise the
     * OrderHistoryActivity and the OrderItem.
     */
    public final KeyEvent.Callback target;
    public final Object payload;

    public OrderResultHandler(KeyEvent.Callback callback, Object object, int n) {
        this.mode = n;
        this.target = callback;
        this.payload = object;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0: {
                EditText editText = (EditText) this.target;
                String text = (String) this.payload;
                TextView view = (TextView) object;
                Intrinsics.checkNotNullParameter(view, "it");
                editText.setText(text);
                // Places the cursor after the last character, for example at index 3 for "abc".
                editText.setSelection(text.length());
                break;
            }
            default: {
                OrderHistoryActivity activity = (OrderHistoryActivity) this.target;
                OrderItem order = (OrderItem) this.payload;
                PaymentResult result = (PaymentResult) object;
                Intrinsics.checkNotNullParameter(result, "result");
                result.toString();
                ActivityOrderHistoryBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE; the progress view is hidden and orderId reset before branching,
                // so every result type leaves the screen without a pending order.
                binding.progress.setVisibility(8);
                activity.orderId = null;
                if (result instanceof PaidResult) {
                    // The reconnect job runs on the IO dispatcher in a new scope with its own
                    // SupervisorJob, so it is not bound to the activity and nothing here waits for
                    // it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ServerReconnectJobKt.ServerReconnectJob(activity, (kotlin.coroutines.Continuation) cont));
                    String string = activity.getString(R.string.pay_success_order, order.orderNo);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity.showToast(string);
                    activity.loadOrders();
                } else if (result instanceof CancelledResult) {
                    activity.showToast(((CancelledResult) result).message);
                } else {
                    if (!(result instanceof FailedResult)) {
                        // PaymentResult is handled as having exactly three kinds; any other
                        // subtype throws NoWhenBranchMatchedException.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    activity.showToast(((FailedResult) result).message);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
