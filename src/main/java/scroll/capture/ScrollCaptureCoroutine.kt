/*
 * Copies the capture rectangle's edges into a ScrollArea, asks the host to capture that area
 * within the session, and passes the host's result, converted back to a Rect, to the consumer.
 */
package scroll.capture

import android.graphics.Rect
import android.view.ScrollCaptureSession
import app.graphics.RectConverter
import java.util.function.Consumer

internal suspend fun scrollCaptureCoroutine(
    host: ScrollCaptureHost,
    session: ScrollCaptureSession,
    captureArea: Rect,
    consumer: Consumer<Rect>,
) {
    val scrollArea = ScrollArea(
        captureArea.left,
        captureArea.top,
        captureArea.right,
        captureArea.bottom,
    )
    val result = host.capture(session, scrollArea)
    consumer.accept(RectConverter.toRect(result))
}
