package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/**
 * Minified name of androidx.compose.ui.graphics.GraphicsLayerModifierKt: a(modifier, ...) hands on to
 * Modifier.graphicsLayer() (a layer of its own for the drawing; the shrinker's other arguments are not kept).
 */
object a_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(modifier: Modifier, unused: Any?, defaultsMask: Int): Modifier = modifier.graphicsLayer()
}
