/*
 * Refreshes PlanRepository plans and, on success, redraws the promo and plan list, then reselects
 * the previously chosen product id if it still exists.
 */
package app.billing

import com.mivotix.solrorel.ui.member.MemberCenterActivity

internal suspend fun MemberPlanSync(activity: MemberCenterActivity) {
    val prevPlanId = activity.selectedPlan.productId
    val ok = PlanRepository.refreshPlans(activity)

    if (ok) {
        activity.updatePromo()
        activity.renderPlans()
        val match = prevPlanId?.takeIf { it.isNotEmpty() }
            ?.let { id -> PlanRepository.plans.firstOrNull { it.productId == id } }
        if (match != null) activity.selectPlan(match)
    }
}
