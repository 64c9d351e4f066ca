/*
 * Runs OrderRefundCall for one order on the IO dispatcher, hides the spinner, then toasts the
 * result message; only Success also reloads the order list.
 */
package app.billing

import app.activation.ApiResult
import app.activation.Failed
import app.activation.Success
import app.activation.OrderItem
import app.activation.OrderRefundCall
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.member.OrderHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderRepayJob(activity: OrderHistoryActivity, order: OrderItem) {
    // Resolved from resources before the IO switch and handed to OrderRefundCall.
    val successMsg = activity.getString(R.string.order_refund_in_progress)
    @Suppress("UNCHECKED_CAST")
    val result = withContext(Dispatchers.IO, OrderRefundCall(activity, order.orderNo, successMsg, null) as (suspend CoroutineScope.() -> ApiResult))
    val binding = activity.binding
    binding.progress.visibility = android.view.View.GONE

    // Any ApiResult other than Success or Failed leaves the screen without a toast.
    when (result) {
        is Success -> {
            activity.showToast(result.message)
            activity.loadOrders()
        }
        is Failed -> activity.showToast(result.message)
        else -> {}
    }
}
