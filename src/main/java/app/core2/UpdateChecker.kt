/*
 * Checks for an app update and, when needed, downloads the release APK into the cache while
 * showing progress. The installed version comes from the package manager and remote details from
 * UpdateHelper. The saved etag and version code then decide whether an already downloaded APK can
 * be reused. Otherwise the file is streamed into a partial file, progress is published once per
 * whole percent, and the finished file is moved into place. Each outcome (dismissal, version
 * error, cached or fresh APK) is handed to a routine run on the main dispatcher.
 */
package app.core2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdateChecker(
    private val context: Context,
    private val host: FragmentActivity,
    private val callback: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    // ProfileFragment launches the check as a coroutine block: (completion, context, activity, dialog).
    constructor(completion: Continuation<*>?, context: Context, host: FragmentActivity, callback: AlertDialog) : this(context, host, callback)

    /**
     * The coroutine scope argument is not used; the whole check runs in run().
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Android 13 and later take the flags-object overload, and Android 9 and later read the
        // long version code; if the lookup throws, the installed version becomes an empty name
        // with code 0.
        val current: VersionInfo = run {
            val pm = context.packageManager
            val sdk = Build.VERSION.SDK_INT
            try {
                val info = if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getPackageInfo(
                        context.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    pm.getPackageInfo(context.packageName, 0)
                }
                val code = if (sdk >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
                VersionInfo(info.versionName ?: "", code)
            } catch (e: Exception) {
                e.message
                VersionInfo("", 0L)
            }
        }
        // Any failure while fetching remote info is treated like no info: the dialog is dismissed
        // and the check ends.
        val updateInfo = runCatching { UpdateHelper.fetchUpdateInfo(context) }.getOrNull()
        if (updateInfo == null) {
            return kotlinx.coroutines.withContext(Dispatchers.Main) {
                DismissDialogCoroutine(null, context, host, callback).invokeSuspend(Unit)
            }
        }
        val prefs = context.getSharedPreferences("app_update_state", Context.MODE_PRIVATE)
        val lastEtag = prefs.getString("etag", "") ?: ""
        prefs.getString("version_name", "")
        val lastSavedVersionCode = prefs.getLong("version_code", 0L)
        val etagCurrent = updateInfo.etag
        val cacheDir = File(context.cacheDir, "updates")
        val cachedApk = File(cacheDir, "solrorel-release.apk")
        // The remote build was seen before; reuse the cached APK if it still matches
        val isDownloadedAndNewer = etagCurrent.isNotEmpty() && etagCurrent == lastEtag && lastSavedVersionCode > 0
        if (isDownloadedAndNewer) {
            // A saved code that is not above the installed one means the remembered build is no
            // newer; for example, saved 42 and installed 42 shows the version error instead of the
            // APK.
            if (lastSavedVersionCode <= current.versionCode) {
                return kotlinx.coroutines.withContext(Dispatchers.Main) {
                    ShowVersionErrorCoroutine(callback, host, context, current, null).invokeSuspend(Unit)
                }
            }
            val apkInfo = UpdateHelper.getApkInfo(context, cachedApk)
            // The cached file is reused only if it parses and its version code equals the saved
            // one; otherwise execution falls through to a fresh download.
            if (apkInfo != null && apkInfo.versionCode == lastSavedVersionCode) {
                return kotlinx.coroutines.withContext(Dispatchers.Main) {
                    ShowDownloadedCoroutine(callback, host, apkInfo, cachedApk, updateInfo, null).invokeSuspend(Unit)
                }
            }
        }
        // The progress dialog must exist before the download starts, because progress updates are
        // sent to it.
        val progress = kotlinx.coroutines.withContext(Dispatchers.Main) { CreateProgressDialogCoroutine(host, null).invokeSuspend(Unit) as ProgressDialog }
        val totalBytes = updateInfo.totalBytes
        val downloaded: File? = try {
            val dir = File(context.cacheDir, "updates")
            if (!dir.exists()) dir.mkdirs()
            val finalFile = File(dir, "solrorel-release.apk")
            // Download into a temporary file first, then move it into place
            val tempFile = File(dir, "solrorel-release.apk.part")
            val req = okhttp3.Request.Builder()
                .url(UpdateHelper.getDownloadUrl(context))
                .get()
                .build()
            val client = UpdateHelper.httpClient
            val result = client.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return@use false
                val body = resp.body ?: return@use false
                val contentLength = body.contentLength()
                // The response length wins when the server reports it; otherwise the remote info's
                // byte count is used, and with neither, no progress is published.
                val resolvedTotal = if (contentLength > 0) contentLength else totalBytes
                body.byteStream().use { input ->
                    FileOutputStream(tempFile).use { output ->
                        val buffer = ByteArray(65536)
                        var read: Int
                        var total = 0L
                        var lastPercent = -1
                        while (true) {
                            read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            total += read
                            if (resolvedTotal > 0) {
                                // Example: 3,276,800 of 6,553,600 bytes gives 50; updates go out
                                // only when the whole percent changes.
                                val perc = ((total * 100) / resolvedTotal).toInt().coerceIn(0, 100)
                                if (perc != lastPercent) {
                                    lastPercent = perc
                                    // The running total is copied into a val so that each launched
                                    // update keeps the count at the moment of launch.
                                    val bytesSoFar = total
                                    // Launching on a separate scope lets the read loop continue
                                    // without waiting for the main-thread dialog update.
                                    UpdateHelper.scope.launch {
                                        ProgressPublisher(progress, perc, bytesSoFar, updateInfo)()
                                    }
                                }
                            }
                        }
                    }
                }
                true
            }
            if (result) {
                // If the rename fails, the partial file is copied to the final name and then
                // deleted.
                if (!tempFile.renameTo(finalFile)) {
                    tempFile.copyTo(finalFile)
                    tempFile.delete()
                }
                finalFile
            } else {
                // A failed response leaves no partial file behind.
                tempFile.delete()
                null
            }
        } catch (e: Exception) {
            e.message
            null
        }
        // A null result from a failed response or from any exception only closes the progress
        // dialog.
        if (downloaded == null) {
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                DismissProgressCoroutine(progress, host, context, null).invokeSuspend(Unit)
            }
        } else {
            val apkInfo = UpdateHelper.getApkInfo(context, downloaded)
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                // The new etag and installed version are passed along with the parsed APK info,
                // which may be null.
                UpdateCheckCoroutine(progress, callback, apkInfo, host, context, etagCurrent, current, updateInfo, downloaded, null).invokeSuspend(Unit)
            }
        }
    }
}
