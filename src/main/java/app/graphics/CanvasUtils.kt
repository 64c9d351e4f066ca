package app.graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

object CanvasUtils {
    /**
     * A shared android.graphics.Canvas instance.
     */
    val scratchCanvas: Canvas = Canvas()

    @JvmStatic
    fun asAndroidCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas {
        // Throws ClassCastException for any canvas that is not Compose's AndroidCanvas.
        return canvas.nativeCanvas
    }
}
