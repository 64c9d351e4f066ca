package graphics

import androidx.compose.ui.graphics.Color

/** Made-up name of androidx.compose.ui.graphics.Color, with the colour as its packed long: black, white, withAlpha = copy(alpha), box. */
object ColorValue {
    @JvmField val black: Long = Color.Black.value.toLong()

    @JvmField val white: Long = Color.White.value.toLong()

    @JvmStatic @JvmName("withAlpha")
    fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

    @JvmStatic @JvmName("box")
    fun box(value: Long): Color? = Color(value.toULong())
}
