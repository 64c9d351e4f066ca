package app.billing

import app.activation.OrderPager
import com.mivotix.solrorel.ui.member.MemberCenterActivity

/** After a paid order: reads the membership status again (the server may take a moment) and shows it. */
internal suspend fun MemberStatusSync(activity: MemberCenterActivity) {
    try {
        OrderPager.fetchMembershipStatus(activity.applicationContext, 6, 800L)
    } catch (e: Throwable) {
        // the status card keeps what it showed
    }
    activity.showMemberStatus()
}
