/*
 * Each emitted cache state gets a new AudioListRefresher built from the activity, and collect
 * stays suspended for as long as the flow keeps emitting.
 */
package app.acoustic.player

import app.audio.ZoneCache
import com.mivotix.solrorel.ui.acoustic.AcousticActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 [ZoneCache.cacheStateFlow]，把每个新值交给 [AudioListRefresher] 处理；
 * 新值到来时取消尚未完成的处理。
 */
internal class AcousticFlowCollector(
    private val activity: AcousticActivity,
) {

    suspend fun collect() {
        ZoneCache.cacheStateFlow.collectLatest { value -> AudioListRefresher(activity, null).invoke(value, null) }
    }
}
