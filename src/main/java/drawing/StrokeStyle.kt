package drawing

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * Made-up name of androidx.compose.ui.graphics.drawscope.Stroke, whose constructors Java cannot call (their cap and join
 * are value classes): of hands on to Stroke's own default-mask constructor (width, miter, cap, join, pathEffect, mask).
 */
object StrokeStyle {
    private val CONSTRUCTOR = MethodHandles.publicLookup().findConstructor(Stroke::class.java,
        MethodType.methodType(Void.TYPE, Float::class.java, Float::class.java, Int::class.java, Int::class.java, PathEffect::class.java,
            Int::class.java, Class.forName("kotlin.jvm.internal.DefaultConstructorMarker")))

    @JvmStatic
    fun of(width: Float, cap: Int, miter: Float, join: Int, defaultsMask: Int): Stroke =
        CONSTRUCTOR.invokeWithArguments(width, miter, cap, join, null, defaultsMask, null) as Stroke
}
