package state

/**
 * The type of PlayerActivity's companion object (the decompiled callers read
 * `PlayerActivity.Companion` under this name before they use the screen's shared helpers). It
 * holds what every player screen shares: the volumes and timings a session starts with.
 */
open class PlayerState {
    /** Volumes a session starts with, in percent: master (the system's music volume), left, right. */
    val defaultMasterPercent: Int = 90
    val defaultSidePercent: Int = 80

    /** How long the music volume fades in when a session starts, and the step of the fade. */
    val fadeInDurationMs: Long = 5_000L
    val fadeStepMs: Long = 200L

    /** Starts that may happen without a tap (the first one and retries after a failure). */
    val maxAutoStarts: Int = 3

    /** Delay of the start after the service connects; time to wait for the player to report. */
    val autoStartDelayMs: Long = 300L
    val loadCheckDelayMs: Long = 1_500L
    val startTimeoutMs: Long = 10_000L

    /** Minutes the timer button adds. */
    val extendSeconds: Int = 5 * 60
}
