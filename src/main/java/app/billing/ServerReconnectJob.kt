/*
 * Calls OrderPager.fetchMembershipStatus with 6 and 800L and swallows any Throwable it throws.
 */
package app.billing

import app.activation.OrderPager
import com.mivotix.solrorel.ui.member.OrderHistoryActivity

internal suspend fun ServerReconnectJob(activity: OrderHistoryActivity) {
    try {
        // 触发 OrderPager 更新
        OrderPager.fetchMembershipStatus(activity.applicationContext, 6, 800L)
    } catch (e: Throwable) {
        // 忽略错误
    }
}
