package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Events of the player screen for the screens behind it: the id of the zone whose playback has
 * stopped (exit, completion). Nothing is replayed to a collector that starts later.
 */
object PlaybackEvents {
    @JvmField
    val events = MutableSharedFlow<String>(extraBufferCapacity = 8)
}
