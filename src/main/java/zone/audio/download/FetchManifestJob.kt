/*
 * Downloads the audio manifest from the configured API base and finds the zone whose zoneId
 * matches the activity's. It then turns that zone's realFiles into AudioItem entries stored on the
 * activity. Each early exit (HTTP failure, no zones array, no matching zone, empty file list)
 * shows its own main-thread dialog job before returning. Each file entry is filtered for unsafe
 * relative paths and given a download URL, either its own fileUrl or one built from the download
 * base. Network and TLS failures map to localized messages, and other exceptions show their class
 * name and message.
 */
package zone.audio.download

import app.audio.AudioLocalizer
import app.core2.AppPrefs
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request.Builder as RequestBuilder
import org.json.JSONObject

/**
 * 获取清单协程
 */
class FetchManifestJob(
    private val activity: ZoneAudioDownloadActivity
) {
    suspend fun execute() {
        try {
            withContext(Dispatchers.Main) {
                ShowInfoDialog(activity, null).invoke(this, null)
            }
            
            // 构建索引URL
            val apiBase = AppPrefs.getAudioApiBaseUrl(activity).trimEnd('/')
            // Trailing slashes on the base are trimmed first, so "x/" still yields
            // "x/api/audio/manifest".
            val indexUrl = "$apiBase/api/audio/manifest"
            
            val request = RequestBuilder().url(indexUrl).get().build()
            
            withContext(Dispatchers.Main) {
                ShowWarningDialog(activity, indexUrl, null).invoke(this, null)
            }
            
            // The call blocks the current thread until the response arrives, and only the UI steps
            // are moved to Main.
            val response = (ZoneAudioDownloadActivity.lazyHelper.value as OkHttpClient).newCall(request).execute()
            
            if (!response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    ShowCountMessage(activity, response, null).invoke(this, null)
                }
                return
            }
            
            withContext(Dispatchers.Main) {
                ShowAlertDialog(activity, null).invoke(this, null)
            }
            
            // A missing body becomes an empty string, which JSONObject rejects with an exception
            // that lands in the generic catch branch.
            val body = response.body?.string() ?: ""
            val json = JSONObject(body)
            val zones = json.optJSONArray("zones") ?: run {
                withContext(Dispatchers.Main) {
                    ZoneAudioDownloadTask(activity, null).invoke(this, null)
                }
                return
            }
            
            // 限定当前模块
            val effectiveZoneId = activity.zoneId
            
            // Scans lazily and keeps the first zone whose zoneId equals the activity's, so later
            // duplicates are ignored.
            val zone = (0 until zones.length())
                .asSequence()
                .map { zones.getJSONObject(it) }
                .find { it.optString("zoneId", "") == effectiveZoneId }
                ?: run {
                    withContext(Dispatchers.Main) {
                        ShowStorageWarning(activity, null).invoke(this, null)
                    }
                    return
                }
            
            val realFiles = zone.optJSONArray("realFiles")
            
            if (realFiles == null || realFiles.length() == 0) {
                withContext(Dispatchers.Main) {
                    ShowRetryDialog(activity, null).invoke(this, null)
                }
                return
            }
            
            withContext(Dispatchers.Main) {
                ShowArrayCountDialog(activity, realFiles, null).invoke(this, null)
            }
            
            // 提取音频文件信息（包含 fileUrl 字段与 fileName 字段的可读化处理）
            val cdnBase = AppPrefs.getDownloadBaseUrl(activity).trimEnd('/')
            val result = ArrayList<AudioItem>()
            for (i in 0 until realFiles.length()) {
                val fileObj = realFiles.getJSONObject(i)
                val rawFileName = fileObj.optString("file", "")
                val relPath = fileObj.optString("path", "")
                // Entries with no file name are dropped silently, as are entries whose file or
                // path is absolute, contains a colon or climbs with "..".
                if (rawFileName.isEmpty()) continue
                if (!isContainedRelativePath(rawFileName)) continue
                if (relPath.isNotEmpty() && !isContainedRelativePath(relPath)) continue

                val fileSize = fileObj.optLong("size", 0)
                // 优先读 fileUrl 字段；没有则从 relPath 拼接下载地址
                var fileUrl = fileObj.optString("fileUrl", "")
                // A relPath field takes precedence over path when building the URL, while path
                // alone still decides the item's local path.
                val cloudRelPath = fileObj.optString("relPath", "").ifEmpty { relPath }
                if (fileUrl.isEmpty() && cloudRelPath.isNotEmpty()) {
                    // Each segment is encoded separately so the slashes survive, and "+" becomes
                    // "%20", so "My Song.mp3" encodes to "My%20Song.mp3".
                    val encodedPath = cloudRelPath.split('/')
                        .joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
                    fileUrl = "$cdnBase/$encodedPath"
                }
                // The extension is removed for display, so "intro.mp3" becomes "intro", and
                // localizeTitle may replace that title unless it returns null.
                val displayFileName = rawFileName.substringBeforeLast(".")
                val localizedTitle = AudioLocalizer.localizeTitle(
                    activity, rawFileName, displayFileName
                ) ?: displayFileName

                // The path argument uses the same fallback as DownloadFileJob: with no path, the
                // item lives at zoneId/file.
                result.add(
                    AudioItem(
                        rawFileName,
                        localizedTitle,
                        ZoneAudioDownloadActivity.formatFileSize(fileSize),
                        rawFileName,
                        if (relPath.isEmpty()) "${activity.zoneId}/$rawFileName" else relPath,
                        fileSize,
                        fileUrl
                    )
                )
            }
            
            // The list is set from this background context before the result job runs on Main.
            activity.audioList = result
            
            withContext(Dispatchers.Main) {
                ShowDownloadResultJob(activity, result).execute()
            }
        } catch (e: Exception) {
            val errorMessage = when (e) {
                is java.net.SocketTimeoutException -> 
                    activity.getString(R.string.fetch_manifest_error_timeout)
                is java.net.UnknownHostException -> 
                    activity.getString(R.string.fetch_manifest_error_no_network)
                is java.net.ConnectException -> 
                    activity.getString(R.string.fetch_manifest_error_connection)
                is javax.net.ssl.SSLException -> 
                    activity.getString(R.string.fetch_manifest_error_ssl)
                else -> 
                    "${e.javaClass.simpleName}: ${e.message ?: activity.getString(R.string.fetch_manifest_error_unknown)}"
            }
            withContext(Dispatchers.Main) {
                ShowStatusMessage(activity, errorMessage, null).invoke(this, null)
            }
        }
    }

    /**
     * Rejects a leading slash or backslash, any colon, and any ".." segment split on either
     * separator, so "a/../b" fails and "a/b.mp3" passes.
     */
    private fun isContainedRelativePath(path: String): Boolean {
        if (path.startsWith("/") || path.startsWith("\\") || path.contains(':')) return false
        return path.split('/', '\\').none { it == ".." }
    }
}
