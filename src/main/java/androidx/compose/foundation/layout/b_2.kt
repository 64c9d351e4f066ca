package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Minified name of androidx.compose.foundation.layout.PaddingKt: each member hands on to the real one.
 * d's mask marks the sides left at their default (0 dp); the compiled callers pass 0 for those sides.
 */
object b_2 {
    @JvmStatic fun a(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic fun b(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic fun c(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun d(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaultsMask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
