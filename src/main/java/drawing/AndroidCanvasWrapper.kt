/*
 * Lets Java draw with Compose's DrawScope: each static member takes the scope, context, transform
 * or density first and calls the matching Compose member. drawLine, drawPathBrush and drawDot
 * instead invoke DrawScope's static default bridges through method handles found once, when the
 * object initialises, and the caller's mask picks which arguments take Compose's defaults.
 */
package drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * Made-up name of androidx.compose.ui.graphics.drawscope.DrawScope (with its DrawContext, DrawTransform and Density).
 * DrawScope's members have mangled JVM names, so each one is handed on from here, the receiver first. The three members
 * that take the compiled default mask (drawLine, drawPathBrush, drawDot) hand on to DrawScope's own $default bridges.
 */
object AndroidCanvasWrapper {
    /**
     * Parameters after the receiver are color, start, end, strokeWidth, cap, pathEffect, alpha,
     * colorFilter and blendMode. A missing bridge makes this lookup throw, and the object then
     * fails to initialise.
     */
    private val DRAW_LINE = find("drawLine-NGM6Ib0\$default", Long::class.java, Long::class.java, Long::class.java, Float::class.java,
        Int::class.java, PathEffect::class.java, Float::class.java, ColorFilter::class.java, Int::class.java)
    private val DRAW_PATH_BRUSH = find("drawPath-GBMwjPU\$default", Path::class.java, Brush::class.java, Float::class.java,
        DrawStyle::class.java, ColorFilter::class.java, Int::class.java)
    private val DRAW_CIRCLE = find("drawCircle-VaOC9Bg\$default", Long::class.java, Float::class.java, Long::class.java, Float::class.java,
        DrawStyle::class.java, ColorFilter::class.java, Int::class.java)

    /**
     * Resolves a public static method of type void(DrawScope, parameters..., int mask, Object
     * marker), so each invoke passes the receiver first and the mask and a null marker last.
     */
    private fun find(name: String, vararg parameters: Class<*>): MethodHandle =
        MethodHandles.publicLookup().findStatic(DrawScope::class.java, name,
            MethodType.methodType(Void.TYPE, DrawScope::class.java, *parameters, Int::class.java, Any::class.java))

    @JvmStatic @JvmName("size")
    fun size(scope: DrawScope): Size = scope.size

    /**
     * The float is read as dp and scaled by the density, so 8f at density 2.5 gives 20f.
     */
    @JvmStatic @JvmName("toPx")
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    @JvmStatic @JvmName("spToPx")
    fun spToPx(density: Density, sp: TextUnit): Float = with(density) { sp.toPx() }

    @JvmStatic @JvmName("drawPath")
    fun drawPath(scope: DrawScope, path: Path, color: Color, style: DrawStyle) = scope.drawPath(path, color, style = style)

    @JvmStatic @JvmName("drawArc")
    fun drawArc(scope: DrawScope, color: Color, startAngle: Float, sweepAngle: Float, topLeft: Offset, size: Size, style: DrawStyle) =
        scope.drawArc(color, startAngle, sweepAngle, false, topLeft, size, style = style)

    @JvmStatic @JvmName("drawRoundRect")
    fun drawRoundRect(scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle) =
        scope.drawRoundRect(color, topLeft, size, cornerRadius, style)

    @JvmStatic @JvmName("drawCircle")
    fun drawCircle(scope: DrawScope, brush: Brush, radius: Float, center: Offset) = scope.drawCircle(brush, radius, center)

    @JvmStatic @JvmName("drawLine")
    fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, pathEffect: PathEffect?, defaultsMask: Int) {
        // Bit i of the mask makes parameter i after the receiver take its default. The cap 0,
        // alpha 0f, null filter and blend mode 0 passed here stay as they are unless bits 4, 6, 7
        // and 8 are set, which is 16+64+128+256 = 464.
        DRAW_LINE.invokeWithArguments(scope, color, start, end, strokeWidth, 0, pathEffect, 0f, null, 0, defaultsMask, null)
    }

    @JvmStatic @JvmName("drawPathBrush")
    fun drawPathBrush(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, defaultsMask: Int) {
        // The bits are path 0, brush 1, alpha 2, style 3, colorFilter 4 and blendMode 5. The null
        // filter and blend mode 0 are replaced by defaults only through bits 4 and 5, which is 48.
        DRAW_PATH_BRUSH.invokeWithArguments(scope, path, brush, alpha, style, null, 0, defaultsMask, null)
    }

    @JvmStatic @JvmName("drawDot")
    fun drawDot(scope: DrawScope, color: Long, radius: Float, center: Long, defaultsMask: Int) {
        // Alpha 0f, null style, null filter and blend mode 0 become defaults only through bits 3
        // to 6, which is 8+16+32+64 = 120.
        DRAW_CIRCLE.invokeWithArguments(scope, color, radius, center, 0f, null, null, 0, defaultsMask, null)
    }

    @JvmStatic @JvmName("contextSize")
    fun contextSize(context: DrawContext): Size = context.size

    @JvmStatic @JvmName("setContextSize")
    fun setContextSize(context: DrawContext, size: Size) { context.size = size }

    @JvmStatic @JvmName("scale")
    fun scale(transform: DrawTransform, scaleX: Float, scaleY: Float, pivot: Offset) = transform.scale(scaleX, scaleY, pivot)
}
