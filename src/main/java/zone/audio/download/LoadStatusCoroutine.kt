/*
 * Refreshes the profile status card by having OrderPager fetch the status and then re-rendering
 * the card from whatever state is available. A wrapper class lets the fragment launch this as a
 * suspend lambda.
 */
package zone.audio.download

import app.activation.OrderPager

internal suspend fun com.mivotix.solrorel.ui.profile.ProfileFragment.loadStatusCard() {
            try {
                OrderPager.fetchStatus(requireContext())
            } catch (e: Throwable) {
                // 拉取失败时忽略,沿用本地状态
            }
            // Rendering is skipped once the binding is cleared, because the fetch can outlast the
            // fragment's view.
            if (_binding != null) {
                renderStatusCard()
            }
        }

/** loadStatusCard as a coroutine block, as ProfileFragment launches it from Java. */
class LoadStatusCoroutine(
    private val fragment: com.mivotix.solrorel.ui.profile.ProfileFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.loadStatusCard()
}
