/*
 * Runs ZoneStopAwaiter while the activity is at least CREATED. repeatOnLifecycle cancels that
 * collection and returns once the lifecycle is destroyed, so await suspends until then.
 */
package app.acoustic.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity

/**
 * 在 activity 的生命周期内反复执行 [ZoneStopAwaiter] 的事件收集；
 * activity 已销毁时直接返回。
 */
internal class LifecycleWaiter(
    private val activity: ZoneDetailActivity,
) {

    suspend fun await() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return

        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ZoneStopAwaiter(activity).await()
        }
    }
}
