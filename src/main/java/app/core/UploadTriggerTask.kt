package app.core

import android.content.Context

// 尝试上传未上传的记录
internal suspend fun triggerUpload(context: Context) {
    // Returns early when no host is configured or no records are pending.
    StimUploader.uploadRecords(context)
}

/** triggerUpload as the coroutine body that Java runs (`new UploadTriggerTask(context, null)`). */
class UploadTriggerTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = triggerUpload(context)
}
