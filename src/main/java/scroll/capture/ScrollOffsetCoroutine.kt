/*
 * Fetches the owner's ScrollByOffset semantics action, throwing if it is absent, then scrolls
 * vertically by value and returns the y of the Offset that the action returns.
 */
package scroll.capture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions

internal suspend fun scrollOffsetCoroutine(
    host: ScrollCaptureHost,
    value: Float,
): Float {
    val config = host.owner.config
    @Suppress("UNCHECKED_CAST")
    val scrollAction = config.props[SemanticsActions.ScrollByOffset] as (suspend (Offset) -> Offset)?
        ?: throw IllegalStateException("Required value was null.")
    val semanticsNode = z0.o_2.p
    config.getOrNull(semanticsNode)
    return scrollAction(Offset(0.0F, value)).y
}
