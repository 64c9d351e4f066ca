package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Minified name of androidx.compose.foundation.layout.SizeKt: each member hands on to the real one
 * (a = fillMaxWidth, b = fillMaxSize; a(m, h) = height, b(s) = size, c(w) = width, d() = wrapContentSize).
 */
object c_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()

    @JvmField val b: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun a(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic fun b(size: Float): Modifier = Modifier.size(size.dp)

    @JvmStatic fun c(width: Float): Modifier = Modifier.width(width.dp)

    @JvmStatic fun d(): Modifier = Modifier.wrapContentSize()
}
