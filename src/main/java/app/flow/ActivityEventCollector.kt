package app.flow

import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the player's stop events for a zone screen (kind 2): when the stopped zone is the one the
 * screen shows, its audio list is loaded again, so files and states changed meanwhile show.
 */
class ActivityEventCollector(
    private val kind: Int,
    private val activity: ZoneDetailActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value == activity.zoneId && !activity.isFinishing && !activity.isDestroyed) {
            activity.loadAudios(activity.zoneId)
        }
    }
}
