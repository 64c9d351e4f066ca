/*
 * Wraps FlacCheckCoroutine so resolving runs on the IO dispatcher whatever dispatcher calls load;
 * the ResolveResult is returned as is.
 */
package app.acoustic.player

import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程解析音频来源，得到 [ResolveResult]。
 */
internal class SourceLoader(
    private val activity: PlayerActivity,
    private val sourceName: String,
) {

    suspend fun load(): ResolveResult = withContext(Dispatchers.IO) {
        FlacCheckCoroutine(activity, sourceName).run()
    }
}
