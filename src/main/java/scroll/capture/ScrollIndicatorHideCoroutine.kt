/*
 * Scrolls by the negated accumulated offset, then hides the indicator and runs the callback.
 */
package scroll.capture

internal suspend fun scrollIndicatorHideCoroutine(
    host: ScrollCaptureHost,
    onComplete: Runnable,
) {
    host.flingAnimator.animateTo(0.0F - host.flingAnimator.offset)
    host.indicator.visible.value = false
    onComplete.run()
}
