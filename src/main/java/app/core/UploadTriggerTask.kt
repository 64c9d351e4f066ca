package app.core

import android.content.Context

// 尝试上传未上传的记录
internal suspend fun triggerUpload(context: Context) {
    // Returns early when no host is configured or no records are pending.
    StimUploader.uploadRecords(context)
}
