/*
 * Lets Java build Compose colours, paths and gradient brushes: each static member makes the one
 * matching Compose call. @JvmName fixes the Java-visible name where value-class parameters would
 * otherwise change it.
 */
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb

/** Made-up name of androidx.compose.ui.graphics helpers (ColorKt, Path(), Brush's gradients): each member hands on to the real one. */
object GraphicsUtils {
    /**
     * The int is read as ARGB with alpha in the top byte, so 0xFF0000FF.toInt() is opaque blue;
     * toArgb turns a colour back into that form.
     */
    @JvmStatic @JvmName("colorFromArgb")
    fun colorFromArgb(argb: Int): Color = Color(argb)

    @JvmStatic @JvmName("toArgb")
    fun toArgb(color: Color): Int = color.toArgb()

    @JvmStatic
    fun newPath(): Path = Path()

    @JvmStatic @JvmName("linearGradient")
    fun linearGradient(colors: List<Color>, start: Offset, end: Offset): Brush = Brush.linearGradient(colors, start, end)

    @JvmStatic @JvmName("radialGradient")
    fun radialGradient(colors: List<Color>, center: Offset, radius: Float): Brush = Brush.radialGradient(colors, center, radius)

    @JvmStatic
    fun verticalGradient(colors: List<Color>, startY: Float, endY: Float): Brush = Brush.verticalGradient(colors, startY, endY)
}
