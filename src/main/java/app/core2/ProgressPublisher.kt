/*
 * Switches to the main dispatcher and passes one progress snapshot (percent, bytes read, remote
 * info) to the dialog update routine.
 */
package app.core2

import kotlinx.coroutines.Dispatchers

internal class ProgressPublisher(
    private val scope: ProgressDialog,
    private val percent: Int,
    private val bytesRead: Long,
    private val info: RemoteInfo
) {
    suspend operator fun invoke() = kotlinx.coroutines.withContext(Dispatchers.Main) {
        UpdateProgressCoroutine(scope, percent, bytesRead, info, null).invokeSuspend(Unit)
    }
}
