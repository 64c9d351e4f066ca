package stim

/** Output parameters: amplitude, frequency (Hz), pulse width (µs), open/close/total times (s). */
data class StimParams(
    val amp: Int,
    val fre: Int,
    val width: Int,
    val openTime: Int,
    val closeTime: Int,
    val totalTime: Int
) {
    companion object {
        /** The values the screen starts from when nothing is saved. */
        @JvmField
        val DEFAULT = StimParams(amp = 1, fre = 20, width = 200, openTime = 30, closeTime = 10, totalTime = 600)
    }
}
