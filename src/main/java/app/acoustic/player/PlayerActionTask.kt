/*
 * Runs one player action on a PlayerActivity, picked by the opcode given at construction. Many
 * branches first check that the activity is neither destroyed nor finishing. Several catch and
 * discard any exception, so a failing action does not escape run. The branches read and write the
 * activity's flags, such as isLoading, resumePending, playbackStarted and awaitingStart, then call
 * refreshPlayButton and refreshLoadingView. Opcodes 0 and 5 both call updateProgress, and 9 and
 * any unknown opcode both call startPlayback.
 */
package app.acoustic.player

import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import com.mivotix.solrorel.ui.dialog.NetworkPromptDialogFragment
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import launcher.ServiceLauncher

import com.mivotix.solrorel.R
internal class PlayerActionTask(
    private val activity: PlayerActivity,
    private val opcode: Int
) : Runnable {

    /**
     * Ignores the delay and flag arguments and always builds the opcode 9 task, which calls
     * startPlayback.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(activity: PlayerActivity, delayMillis: Long, flag: Boolean) : this(activity, 9)

    override fun run() {
        when (opcode) {
            0 -> activity.updateProgress()
            // Skipped once the fragment manager has saved its state, because DialogFragment.show
            // commits a transaction, and committing after state is saved throws
            // IllegalStateException.
            1 -> if (!activity.isDestroyed && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) NetworkPromptDialogFragment().show(activity.supportFragmentManager, "network_prompt")
            2 -> if (!activity.isDestroyed && !activity.isFinishing) {
                activity.isLoading = false
                activity.resumePending = false
                activity.resetPlaybackState()
                activity.refreshPlayButton()
                activity.refreshLoadingView()
            }
            3 -> try {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.playbackStarted = true
                }
            } catch (e: Throwable) {
                e.message
            }
            4 -> try {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.initPlayback()
                }
            } catch (e: Throwable) {
                e.message
                // If initPlayback throws, the activity is finished instead of being left without a
                // player.
                if (!activity.isDestroyed && !activity.isFinishing && !activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            }
            5 -> activity.updateProgress()
            6 -> try {
                activity.cancelTimeouts()
                // Read once before any flag is cleared, since the else branch needs the original
                // value to decide whether to resume through musicService.
                val resumePending = activity.resumePending
                // A full restart happens only when no resume is pending and the player is not
                // stopped. With both false, the player is released and prepared again. With
                // resumePending true, loading is only cleared and playback resumes.
                if (!resumePending && !activity.isStopped) {
                    activity.isLoading = false
                    activity.resumePending = false
                    activity.releasePlayer()
                    activity.refreshPlayButton()
                    activity.refreshLoadingView()
                    activity.resetPlaybackState()
                    if (activity.sourceType != "STREAM") {
                        activity.prepareLocalPlayback()
                    } else if (!activity.streamPreparing) {
                        activity.prepareStreamPlayback()
                    }
                } else {
                    activity.isLoading = false
                    if (resumePending) {
                        activity.musicService?.resumePlayback()
                    }
                    activity.refreshPlayButton()
                    activity.refreshLoadingView()
                }
            } catch (e: Exception) {
                e.message
            }
            7 -> try {
                // If loading already ended or playback was stopped before this runs, the whole
                // branch does nothing.
                if (!activity.isDestroyed && !activity.isFinishing && activity.isLoading && !activity.isStopped) {
                    // A null musicService counts as not playing because of the == true comparison.
                    val isPlaying = activity.musicService?.isPlayingNow() == true
                    activity.isLoading = false
                    if (isPlaying) {
                        activity.playbackStarted = true
                        activity.onPlaybackStarted()
                    }
                    activity.refreshPlayButton()
                    activity.refreshLoadingView()
                    // Prompt only when no Wi-Fi, cellular or Ethernet connection is available
                    val manager = activity.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = manager.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                        if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        ) {
                            // This return leaves run entirely, not just the if block, so loading
                            // state is already updated before the connectivity check.
                            return
                        }
                    }
                    activity.showNetworkPrompt()
                }
            } catch (e: Throwable) {
                e.message
            }
            8 -> try {
                if (!activity.isDestroyed && !activity.isFinishing && activity.awaitingStart && !activity.isStopped) {
                    val service = activity.musicService
                    // Start has failed when there is no service or it reports not playing.
                    // Clearing awaitingStart first means later runs of this timeout do nothing
                    // until it is set again.
                    if (service == null || !service.isPlayingNow()) {
                        activity.awaitingStart = false
                        activity.musicService?.stopPlayback()
                        activity.stopProgressUpdates()
                        activity.resetProgressViews()
                        activity.isLoading = false
                        activity.playbackStarted = false
                        activity.refreshPlayButton()
                        activity.refreshLoadingView()
                        val message = activity.getString(R.string.player_start_timeout)
                        activity.showMessage(message)
                    }
                }
            } catch (e: Throwable) {
                e.message
            }
            9 -> activity.startPlayback()
            // Polls the music stream volume while monitoring is active. A change stops monitoring
            // and calls onVolumeChanged; otherwise volumeCheckRunnable is posted again after
            // volumeCheckIntervalMs.
            10 -> if (activity.volumeMonitorActive) {
                val streamVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val lastVolume = activity.lastVolume
                // A negative lastVolume never counts as a change. For example, lastVolume 5 with
                // stream volume 8 ends the loop, while lastVolume -1 keeps polling whatever the
                // volume.
                if (lastVolume >= 0 && streamVolume != lastVolume) {
                    activity.stopVolumeMonitor()
                    activity.onVolumeChanged()
                } else {
                    val volumeCheck = activity.volumeCheckRunnable
                    // If volumeCheckRunnable is null, polling stops without calling
                    // onVolumeChanged.
                    if (volumeCheck != null) {
                        activity.handler.postDelayed(volumeCheck, activity.volumeCheckIntervalMs)
                    }
                }
            }
            11 -> try {
                if (!activity.isDestroyed && !activity.isFinishing && !activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            } catch (e: Throwable) {
                e.message
            }
            12 -> try {
                val applicationContext = activity.applicationContext
                // Any exception from ServiceLauncher.start is caught and ignored.
                ServiceLauncher.start(applicationContext)
            } catch (e: Throwable) {
            }
            else -> activity.startPlayback()
        }
    }
}
