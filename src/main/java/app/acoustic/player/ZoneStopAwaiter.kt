/*
 * Hands every PlaybackEvents emission to an ActivityEventCollector bound to the activity; await
 * ends only through cancellation or an exception, such as the cancellation from LifecycleWaiter.
 */
package app.acoustic.player

import app.events.PlaybackEvents
import app.flow.ActivityEventCollector
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity

/**
 * 收集 [PlaybackEvents.events] 共享流并交给 [ActivityEventCollector] 处理。
 * 共享流不会结束，因此本方法不会正常返回。
 */
internal class ZoneStopAwaiter(
    private val activity: ZoneDetailActivity,
) {

    suspend fun await(): Nothing {
        PlaybackEvents.events.collect(ActivityEventCollector(2, activity))
    }
}
