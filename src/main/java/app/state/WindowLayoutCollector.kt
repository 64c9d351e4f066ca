package app.state

import android.app.Activity
import androidx.window.layout.B_2
import kotlinx.coroutines.CoroutineScope
import n0.t_2
import s3.w_2

// Collects window layout info for the activity and passes each update on to the holder

class WindowLayoutCollector(
    private val host: WindowLayoutHolder,
    private val activity: Activity
) {
    suspend fun run(scope: CoroutineScope) {
        val tracker = host.windowInfoTracker
        // Layout info is built from the holder's tracker and this activity, and the holder is
        // passed along with each update.
        val layoutInfo = t_2(B_2(tracker, activity, null))
        val updates = w_2.e(A3.c_2(6, layoutInfo, host))
        updates.c(WindowLayoutConsumer(0, host))
    }
}
