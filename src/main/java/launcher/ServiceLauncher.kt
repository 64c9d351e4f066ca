package launcher

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.mivotix.solrorel.service.MusicPlaybackService

/** Starts MusicPlaybackService as a foreground service, so the session outlives the player screen. */
object ServiceLauncher {
    @JvmStatic
    fun start(context: Context) {
        ContextCompat.startForegroundService(context, Intent(context, MusicPlaybackService::class.java))
    }
}
