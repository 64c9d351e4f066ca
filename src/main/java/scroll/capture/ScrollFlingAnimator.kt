/*
 * offset starts at zero and adds each animation call's return value, giving the net scroll across
 * animateTo calls.
 */
package scroll.capture

/**
 * 通过滚动函数执行滚动，并累计已消耗的滚动偏移量。
 */
class ScrollFlingAnimator(
    val direction: Int,
    val animation: suspend (Float) -> Float,
) {
    var offset = 0F

    suspend fun animateTo(target: Float) {
        offset += animation(target)
    }
}
