package app.core

import android.content.Context

/**
 * The upload-server setting as the history screen's menu and host dialog use it: the host is read
 * from StimUploader's "stim_upload" preferences, and a newly saved host starts the upload schedule.
 */
object StimUploadSettings {
    @JvmStatic
    fun getServerHost(context: Context): String = StimUploader.getServerHost(context)

    fun onServerHostChanged(context: Context) = StimUploader.scheduleUpload(context)
}
