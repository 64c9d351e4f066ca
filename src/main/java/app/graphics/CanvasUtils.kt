package app.graphics

import android.graphics.Canvas

object CanvasUtils {
    /**
     * A shared android.graphics.Canvas instance.
     */
    val scratchCanvas: Canvas = Canvas()

    fun asAndroidCanvas(canvas: CanvasHolder): Canvas {
        // Throws ClassCastException for any holder that is not an AndroidCanvasWrapper.
        return (canvas as AndroidCanvasWrapper).canvas
    }
}
