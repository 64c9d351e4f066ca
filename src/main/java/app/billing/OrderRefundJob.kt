/*
 * Checks one order's payment status off the main thread, hides the spinner and clears the
 * activity's cached orderStatus. It then toasts the outcome and reloads the order list unless the
 * check returned null.
 */
package app.billing

import app.activation.OrderItem
import app.activation.OrderPager
import app.activation.OrderStatus
import app.activation.OrderStatusCheck
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.member.OrderHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun OrderRefundJob(activity: OrderHistoryActivity, order: OrderItem) {
    @Suppress("UNCHECKED_CAST")
    val result = withContext(Dispatchers.IO, OrderStatusCheck(null, activity, order.orderNo) as (suspend CoroutineScope.() -> OrderStatus?))
    val binding = activity.binding
    binding.progress.visibility = android.view.View.GONE
    activity.orderStatus = null

    // A null result gets the same not-paid toast as an unpaid order but skips the reload.
    if (result == null) {
        val msg = activity.getString(R.string.order_status_not_paid_retry)
        activity.showToast(msg)
        return
    }

    // Runs fetchMembershipStatus in a detached IO scope, so this function doesn't wait for it and
    // its errors are swallowed.
    if (result.paid) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                OrderPager.fetchMembershipStatus(activity.applicationContext, 6, 800L)
            } catch (e: Throwable) {
                // 忽略错误
            }
        }
        val msg = activity.getString(R.string.order_already_paid)
        activity.showToast(msg)
    } else {
        val msg = activity.getString(R.string.order_status_not_paid_retry)
        activity.showToast(msg)
    }

    activity.loadOrders()
}
