package geometry

import androidx.compose.ui.geometry.Size

/** Made-up name of androidx.compose.ui.geometry.Size's value-class members, with the size as its packed long. */
object SizeUtils {
    @JvmStatic @JvmName("width")
    fun width(size: Size): Float = size.width

    @JvmStatic @JvmName("height")
    fun height(size: Size): Float = size.height
}
