package units

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset

/** Made-up name of androidx.compose.ui.geometry's OffsetKt and CornerRadiusKt: each member hands on to the real one. */
object ComposeUtils {
    @JvmStatic @JvmName("offset")
    fun offset(x: Float, y: Float): Offset = Offset(x, y)

    @JvmStatic @JvmName("cornerRadius")
    fun cornerRadius(x: Float, y: Float): CornerRadius = CornerRadius(x, y)
}
