/*
 * Resolves a remote file to a local path in cacheDir and downloads only when no file of the
 * expected length is there. getCachedPath first settles the byte count: the caller's size, then a
 * HEAD request, then a HEAD on a refreshed URL. By that count it picks the one-request or the
 * segmented downloader on Dispatchers.IO, and it retries once if the server's size has changed.
 * fetchContentLength wraps each HEAD in the shared ProviderFactory permit and the inFlightRequests
 * counter.
 */
package app.cache

import android.content.Context
import android.net.Uri
import app.core2.AppPrefs
import app.graphics.ProviderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetryInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException

/**
 * The download engine: fetches files into cacheDir (one folder per zone), small ones in one request
 * (HttpDownloader) and from 2 MiB in eight ranged segments (SegmentedDownloader). The counters in the
 * companion are shared by every instance; the player turns enabled on while it streams so that
 * downloads leave it room.
 */
class FileCache(val context: Context, val cacheDir: File) {
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(RetryInterceptor(3))
        .build()

    init {
        if (!cacheDir.exists()) cacheDir.mkdirs()
    }

    companion object {
        @JvmField val limiter = ProviderFactory(11)
        @JvmField val inFlightRequests = AtomicInteger(0)
        @JvmField val bytesRead = AtomicLong(0)
        @JvmField val bytesWritten = AtomicLong(0)
        @JvmField val lastSize = AtomicLong(0)
        @JvmField @Volatile var pendingCount: Int = 0
        @JvmField @Volatile var enabled: Boolean = false
        @JvmField @Volatile var parallelism: Int = 12
    }

    /** Fetches url (re-signed through refresher when refused) as cacheDir/<last part of name>. */
    suspend fun getCachedPath(
        url: String,
        refresher: (suspend () -> String?)?,
        name: String,
        size: Long,
        onProgress: (suspend (Long, Long) -> Unit)?
    ): String = getCachedPath(UrlSource(url, refresher), name, size, onProgress)

    /** Fetches a file by its path under the download base address (download_base_url). */
    suspend fun fetchCachedFile(path: String, size: Long, onProgress: (suspend (Long, Long) -> Unit)?): String {
        val base = AppPrefs.getDownloadBaseUrl(context).trimEnd('/')
        // Each segment is encoded on its own, so the slashes survive: "zone a/x.mp3" becomes
        // "zone%20a/x.mp3". The base loses its trailing slashes, so the join puts exactly one
        // slash between them.
        val encoded = path.split('/').joinToString("/") { Uri.encode(it) }
        return getCachedPath(UrlSource("$base/$encoded", null), path, size, onProgress)
    }

    suspend fun getCachedPath(
        src: UrlSource,
        name: String,
        size: Long,
        onProgress: (suspend (Long, Long) -> Unit)?
    ): String {
        // Only the last path segment names the local file, so "zone_a/rain.mp3" maps to
        // cacheDir/rain.mp3, and names with the same last segment map to the same file.
        val fileName = name.substringAfterLast('/', name)
        val file = File(cacheDir, fileName)
        val tmp = File(cacheDir, "$fileName.tmp")

        var totalSize = size
        if (totalSize <= 0) {
            // A size of 0 or less means unknown. A refused or failed HEAD also gives 0.
            totalSize = fetchContentLength(src.url)
        }
        // If HEAD on the original URL gives no length, try a fresh URL.
        if (totalSize <= 0) {
            val resolved = src.refreshUrl(src.url)
            if (resolved != null) totalSize = fetchContentLength(resolved)
        }

        if (totalSize <= 0) {
            throw Exception("无法获取文件大小: ${src.url}")
        }

        // Only the length is checked. An existing file of exactly totalSize bytes is returned
        // without any request.
        if (!file.exists() || file.length() != totalSize) {
            try {
                // 2097152 bytes is 2 MiB, so a 2,000,000-byte file goes in one request and a
                // 3,000,000-byte file is segmented. The retry below uses >= for the same boundary.
                if (totalSize < 2097152) {
                    downloadSmall(src, file, tmp, totalSize, onProgress)
                } else {
                    downloadLarge(src, file, tmp, totalSize, onProgress)
                }
            } catch (e: CancellationException) {
                // Cancellation passes straight out, so a cancelled coroutine never triggers the
                // retry.
                throw e
            } catch (e: Exception) {
                // Retry once from scratch if the server now reports a different size
                val verifySize = fetchContentLength(src.url)
                // The retry happens only when the caller gave a size; when the size came from
                // HEAD, the failure is rethrown. Deleting tmp and tmp.part makes the second run
                // start from zero.
                if (size > 0 && verifySize > 0 && verifySize != totalSize) {
                    tmp.delete()
                    File(tmp.parentFile, "${tmp.name}.part").delete()
                    if (verifySize >= 2097152) {
                        downloadLarge(src, file, tmp, verifySize, onProgress)
                    } else {
                        downloadSmall(src, file, tmp, verifySize, onProgress)
                    }
                } else {
                    throw e
                }
            }
            // A fresh download returns here without the final onProgress call that a cached file
            // gets below.
            return file.absolutePath
        }
        onProgress?.invoke(totalSize, totalSize)
        return file.absolutePath
    }

    suspend fun downloadLarge(src: UrlSource, file: File, tmp: File, size: Long, onProgress: (suspend (Long, Long) -> Unit)?): String = withContext(Dispatchers.IO) {
        SegmentedDownloader(size, tmp, onProgress, src, this@FileCache, file).download()
    }

    suspend fun downloadSmall(src: UrlSource, file: File, tmp: File, size: Long, onProgress: (suspend (Long, Long) -> Unit)?): String = withContext(Dispatchers.IO) {
        HttpDownloader(tmp, size, src, this@FileCache, file, onProgress).download()
    }

    suspend fun fetchContentLength(url: String): Long {
        var result = 0L
        try {
            val request = Request.Builder().url(url).head().build()
            // Once the permit is taken, inFlightRequests is decremented in finally, even when the
            // call throws. Any exception leaves result at 0.
            ProviderFactory.acquirePermit()
            try {
                result = httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        response.header("Content-Length")?.toLongOrNull() ?: 0L
                    } else {
                        0L
                    }
                }
            } finally {
                inFlightRequests.decrementAndGet()
            }
        } catch (e: Exception) {
            e.message
        }
        return result
    }
}
