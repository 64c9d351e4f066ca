/*
 * Receives the bind result for one of two activities, chosen by kind. Kind 0 wires a
 * HearingTestProcessActivity's playback service and bound flag. Any other kind wires a
 * PlayerActivity. For PlayerActivity, it stores the service, sets its event handler, and resumes
 * or clears an existing session. It then adds the UI listener, flushes a pending track, and may
 * schedule a timer. Disconnection undoes these fields for whichever kind was used.
 */
package app.test.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.acoustic.player.ActivityEventHandler
import app.playback.ServiceBinder
import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity
import androidx.appcompat.app.AppCompatActivity as m_2

class PlaybackServiceConnection(
    private val target: m_2,
    private val kind: Int,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        when (kind) {
            TYPE_HOME -> {
                // This cast is a hard cast, so the binder must be a PlaybackBinder for the
                // hearing-test activity.
                val svcBinder = binder as PlaybackBinder
                (target as HearingTestProcessActivity).apply {
                    playbackService = svcBinder.service
                    isBound = true
                    updateStartButton()
                    updatePlaybackStatus()
                }
            }
            else -> try {
                // A binder of another type skips all player setup, and the activity stays unbound.
                val musicBinder = binder as? ServiceBinder
                if (musicBinder != null) {
                    (target as PlayerActivity).musicService = musicBinder.service
                    (target as PlayerActivity).serviceBound = true
                    musicBinder.service.activityEventHandler = ActivityEventHandler(target as PlayerActivity, 1)

                    // When a session is already started, resumeOnConnect picks one outcome: resume
                    // playback if it is set, clear the session if it is not.
                    if ((target as PlayerActivity).resumeOnConnect && !(target as PlayerActivity).isExiting) {
                        val svc = (target as PlayerActivity).musicService
                        if (svc != null && svc.sessionStarted) {
                            (target as PlayerActivity).resumePlayback()
                        }
                    }

                    if (!(target as PlayerActivity).resumeOnConnect && !(target as PlayerActivity).isExiting) {
                        val svc = (target as PlayerActivity).musicService
                        if (svc != null && svc.sessionStarted) {
                            (target as PlayerActivity).musicService?.clearSession()
                        }
                    }

                    (target as PlayerActivity).musicService?.addListener((target as PlayerActivity).playerUiCallback)

                    // runCatching keeps a failed flush from skipping the timer check and UI
                    // refresh below.
                    if (!(target as PlayerActivity).isExiting) {
                        runCatching {
                            (target as PlayerActivity).musicService?.flushPendingTrack(false)
                        }
                    }

                    // The timer is scheduled only when autoStart is set, playback is not manually
                    // paused, retryCount is positive and no timer is pending. The null
                    // pendingTimer check stops a second timer.
                    if ((target as PlayerActivity).autoStart && !(target as PlayerActivity).manuallyPaused &&
                        (target as PlayerActivity).retryCount > 0 && (target as PlayerActivity).pendingTimer == null &&
                        !(target as PlayerActivity).isExiting) {
                        (target as PlayerActivity).scheduleTimer()
                    }
                    (target as PlayerActivity).refreshUi()
                }
            } catch (t: Throwable) {
                t.message
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            TYPE_HOME -> {
                (target as HearingTestProcessActivity).isBound = false
                (target as HearingTestProcessActivity).playbackService = null
            }
            else -> {
                // The callback is removed before musicService is nulled, because the safe call
                // would skip the removal afterwards.
                try {
                    (target as PlayerActivity).musicService?.listeners?.remove((target as PlayerActivity).playerUiCallback)
                    (target as PlayerActivity).musicService = null
                    (target as PlayerActivity).serviceBound = false
                } catch (t: Throwable) {
                    t.message
                }
            }
        }
    }

    companion object {
        private const val TYPE_HOME = 0
    }
}
