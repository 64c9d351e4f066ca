/*
 * Handles MediaPlayer errors for a PlayerActivity, with the behaviour chosen by the opcode passed
 * in. Opcode 0 shows a play-failed message naming playlistItemName and stops the player. Every
 * other opcode also cancels timeouts and clears isLoading. For STREAM sources, those opcodes show
 * the network prompt instead of the message when no usable network exists. The what and extra
 * codes are never inspected.
 */
package app.acoustic.player

import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mivotix.solrorel.ui.acoustic.PlayerActivity

import com.mivotix.solrorel.R
internal class PlayerErrorHandler(
    private val activity: PlayerActivity,
    private val playlistItemName: String,
    private val opcode: Int
) : MediaPlayer.OnErrorListener {

    /**
     * Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is not
     * called. Exceptions inside each branch are caught, so true is still returned.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (opcode) {
            // Unlike the other branch, this one leaves isLoading and any pending timeouts
            // untouched.
            0 -> {
                try {
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        val message = activity.getString(R.string.player_play_failed, playlistItemName)
                        activity.showMessage(message)
                        activity.stopPlayer()
                        activity.refreshPlayButton()
                        activity.refreshLoadingView()
                    }
                } catch (e: Throwable) {
                    e.message
                }
                return true
            }
            else -> {
                try {
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        if (activity.sourceType == "STREAM") {
                            // A stream error without a usable network shows the network prompt instead
                            val manager = activity.getSystemService("connectivity") as ConnectivityManager
                            val activeNetwork = manager.activeNetwork
                            if (activeNetwork != null) {
                                val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                                ) {
                                    // With Wi-Fi, cellular or Ethernet present, a stream error
                                    // gets the same play-failed message as a local source.
                                    val message = activity.getString(R.string.player_play_failed, playlistItemName)
                                    activity.showMessage(message)
                                } else {
                                    activity.showNetworkPrompt()
                                }
                            } else {
                                activity.showNetworkPrompt()
                            }
                        } else {
                            val message = activity.getString(R.string.player_play_failed, playlistItemName)
                            activity.showMessage(message)
                        }
                        // Cleanup runs after whichever message or prompt was chosen, for stream
                        // and local sources alike.
                        activity.cancelTimeouts()
                        activity.isLoading = false
                        activity.stopPlayer()
                        activity.refreshPlayButton()
                        activity.refreshLoadingView()
                    }
                } catch (e: Throwable) {
                    e.message
                }
                return true
            }
        }
    }
}
