@file:JvmName("v_2")

package u

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable

// Minified name of androidx.compose.animation.core.InfiniteRepeatableSpec, whose constructors Java cannot call:
// a(animation, offset) = infiniteRepeatable(animation, RepeatMode.Reverse, StartOffset(offset)).

fun <T> a(animation: DurationBasedAnimationSpec<T>, initialStartOffsetMillis: Long): InfiniteRepeatableSpec<T> =
    infiniteRepeatable(animation, RepeatMode.Reverse, StartOffset(initialStartOffsetMillis.toInt()))
