package geometry

import androidx.compose.ui.geometry.Offset

/** Made-up name of androidx.compose.ui.geometry.Offset's value-class members (x, y, boxing), with the offset as its packed long. */
object PointValue {
    @JvmStatic @JvmName("x")
    fun x(offset: Offset): Float = offset.x

    @JvmStatic @JvmName("y")
    fun y(offset: Offset): Float = offset.y

    @JvmStatic @JvmName("box")
    fun box(packed: Long): Any = Offset(packed)

    @JvmStatic @JvmName("packed")
    fun packed(boxed: Any): Long = (boxed as Offset).packedValue
}
