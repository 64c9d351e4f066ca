/*
 * Fetches the order list on the IO dispatcher, then rebuilds the activity's order container back
 * on the caller's dispatcher, with one inflated row per order. Each row gets a name, amount, time,
 * order number and localized status. It also shows refund, repay or refresh-status buttons
 * according to the order's flags, each wired to an OrderHistoryClickListener. A null result counts
 * as failure: a toast and the empty label appear, and existing rows are left untouched. The
 * spinner is hidden in both cases.
 */
package app.billing

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.activation.OrderItem
import app.activation.OrderListFetcher
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ItemOrderBinding
import com.mivotix.solrorel.ui.member.OrderHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderHistoryLoader(activity: OrderHistoryActivity) {
    @Suppress("UNCHECKED_CAST")
    val orders = withContext(Dispatchers.IO, OrderListFetcher(activity, null) as (suspend CoroutineScope.() -> List<OrderItem>?))
    val binding = activity.binding
    // Hidden before the null check so the spinner goes away on failure as well.
    binding.progress.visibility = android.view.View.GONE

    if (orders == null) {
        val msg = activity.getString(R.string.order_list_load_failed)
        activity.showToast(msg)
        binding.tvEmpty.visibility = android.view.View.VISIBLE
        return
    }

    // Clearing first keeps repeated loads from stacking duplicate rows.
    binding.orderContainer.removeAllViews()
    binding.tvEmpty.visibility = if (orders.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE

    val layoutInflater = LayoutInflater.from(activity)

    for (order in orders) {
        val itemBinding = ItemOrderBinding.inflate(layoutInflater, binding.orderContainer, false)

        // Blank plan names fall back to the order number.
        itemBinding.tvPlanName.text = order.planName.ifEmpty { order.orderNo }
        itemBinding.tvAmount.text = activity.getString(R.string.order_item_amount) + order.amountYuan
        // Prefers the paid time, swaps the T separator for a space and keeps 19 characters, enough
        // for date and time to the second, dropping any fraction or zone suffix.
        itemBinding.tvTime.text = (order.paidAt ?: order.createdAt).replace("T", " ").take(19)
        itemBinding.tvOrderNo.text = order.orderNo

        // Matching is case-insensitive, and unknown statuses show their raw text.
        val statusLabel = when (order.status.lowercase()) {
            "paid" -> activity.getString(R.string.order_status_paid)
            "pending" -> activity.getString(R.string.order_status_pending)
            "closed" -> activity.getString(R.string.order_status_closed)
            "refunding" -> activity.getString(R.string.order_status_refunding)
            "refunded" -> activity.getString(R.string.order_status_refunded)
            else -> order.status
        }
        itemBinding.tvStatus.text = statusLabel

        if (order.refundable) {
            itemBinding.btnRefund.visibility = android.view.View.VISIBLE
            // Each action button shows the shared spinner. The launched job is expected to hide
            // it. Refund asks first, then OrderRepayJob sends the refund request.
            itemBinding.btnRefund.setOnClickListener(OrderHistoryClickListener(activity, order, 0))
        } else {
            itemBinding.btnRefund.visibility = android.view.View.GONE
            itemBinding.btnRefund.setOnClickListener(null)
        }

        if (order.payable) {
            itemBinding.btnRepay.visibility = android.view.View.VISIBLE
            // Pays the unpaid order through Alipay (AlipayPaymentTask).
            itemBinding.btnRepay.setOnClickListener(OrderHistoryClickListener(order, activity))
        } else {
            itemBinding.btnRepay.visibility = android.view.View.GONE
            itemBinding.btnRepay.setOnClickListener(null)
        }

        // The refresh button stays hidden for payable orders, which already show repay.
        if (order.reconcilable && !order.payable) {
            itemBinding.btnRefreshStatus.visibility = android.view.View.VISIBLE
            // Re-checks this order's payment with the server (OrderRefundJob).
            itemBinding.btnRefreshStatus.setOnClickListener(OrderHistoryClickListener(activity, order, 2))
        } else {
            itemBinding.btnRefreshStatus.visibility = android.view.View.GONE
            itemBinding.btnRefreshStatus.setOnClickListener(null)
        }

        when {
            // Overrides the label set above: pending orders that can't be paid show a processing
            // text, and payable orders with an expiry show it cut to 16 characters, which is
            // minute precision.
            order.status.lowercase() == "pending" && !order.payable -> {
                itemBinding.tvStatus.text = activity.getString(R.string.order_status_pending_processing)
            }
            order.payable && !order.expireAt.isNullOrEmpty() -> {
                val expireDisplay = order.expireAt.replace("T", " ").take(16)
                itemBinding.tvStatus.text =
                    activity.getString(R.string.order_status_pending_expire, expireDisplay)
            }
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // 12dp converted to pixels, e.g. 36 px at density 3.0.
        lp.bottomMargin = (12 * activity.resources.displayMetrics.density).toInt()
        itemBinding.root.layoutParams = lp

        binding.orderContainer.addView(itemBinding.root)
    }
}
