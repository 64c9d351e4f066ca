package sizes

import androidx.compose.ui.geometry.Size

/** Made-up name of androidx.compose.ui.geometry.SizeKt: size(w, h) hands on to Size(w, h). */
object CoroutineUtils {
    @JvmStatic @JvmName("size")
    fun size(width: Float, height: Float): Size = Size(width, height)
}
