/*
 * Holds the current plan list in a volatile field seeded with three built-in plans. refreshPlans
 * replaces that list wholesale with a fetched one. The object also formats prices and maps plan
 * ids to string resources.
 */
package app.billing

import android.content.Context
import app.activation.PlansFetcher
import com.mivotix.solrorel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ---------------------------------------------------------------------------
// 动态套餐数据（按需从服务端覆盖）
// ---------------------------------------------------------------------------
object PlanRepository {
    @JvmField
    @Volatile
    var plans: List<Plan> = listOf(
        Plan(
            "monthly",
            R.string.plan_monthly,
            "", 30, 1600, 2000,
            R.string.plan_monthly_tag, false, 0
        ),
        Plan(
            "quarterly",
            R.string.plan_quarterly,
            "", 90, 4500, 6000,
            R.string.plan_quarterly_tag, false, 0
        ),
        Plan(
            "yearly",
            R.string.plan_yearly,
            "", 365, 15800, 24000,
            R.string.plan_yearly_tag, true, 0
        )
    )

    /**
     * Returns false and keeps the existing list when the fetch yields null or an empty list, so a
     * refresh never empties plans.
     */
    suspend fun refreshPlans(context: Context): Boolean {
        @Suppress("UNCHECKED_CAST")
        val fetched = withContext(Dispatchers.IO, PlansFetcher(context, null) as (suspend CoroutineScope.() -> List<Plan>?))
        if (fetched.isNullOrEmpty()) return false
        plans = fetched
        return true
    }

    // 分（fen）→ "¥20" / "¥20.50"
    @JvmStatic
    fun formatPrice(cents: Int): String {
        // Integer division splits the cents, e.g. 2050 gives ¥20.50, 1605 gives ¥16.05 and 2000
        // gives ¥20.
        val yuan = cents / 100
        val fen = cents % 100
        return if (fen == 0) "¥$yuan" else "¥$yuan.${fen.toString().padStart(2, '0')}"
    }

    /**
     * Falls back to the last plan when none is recommended.
     */
    @JvmStatic
    fun defaultPlan(): Plan = plans.firstOrNull { it.recommended } ?: plans.last()

    // 套餐 id → (名称, 标签) 字符串资源
    @JvmStatic
    fun planTextRes(id: String): Pair<Int, Int>? = when (id) {
        "monthly" -> Pair(R.string.plan_monthly, R.string.plan_monthly_tag)
        "quarterly" -> Pair(R.string.plan_quarterly, R.string.plan_quarterly_tag)
        "yearly" -> Pair(R.string.plan_yearly, R.string.plan_yearly_tag)
        else -> null
    }
}
