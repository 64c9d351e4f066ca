package app.billing

import app.activation.ApiResult
import app.activation.OrderItem
import app.activation.OrderRefundCall
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.member.OrderHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderRepayJob(activity: OrderHistoryActivity, order: OrderItem) {
    val successMsg = activity.getString(R.string.order_refund_in_progress)
    // successMsg is passed into the call. Success shows the returned message and reloads the list,
    // while failure only shows it.
    val result = withContext(Dispatchers.IO) { OrderRefundCall(activity, order.orderNo, successMsg) }
    val binding = activity.binding
    binding.progress.visibility = android.view.View.GONE

    when (result) {
        is ApiResult.Success -> {
            activity.showToast(result.message)
            activity.loadOrders()
        }
        is ApiResult.Failed -> activity.showToast(result.message)
    }
}
