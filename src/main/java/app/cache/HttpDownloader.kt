/*
 * Downloads one URL into partFile, resuming from the bytes already on disk with a Range request,
 * then renames it to finalFile and returns that path. Each pass of the loop builds a request from
 * source.url and writes the body, appending on a 206 reply and replacing the file otherwise. A 401
 * or 403 makes the source refresh its URL and the loop retry, and the finally block pairs every
 * pass with one decrement of FileCache.inFlightRequests.
 */
package app.cache

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

import okhttp3.Request

internal class HttpDownloader(
    private val partFile: File,
    private val totalSize: Long,
    private val source: UrlSource,
    private val cache: FileCache,
    private val finalFile: File,
    private val progressCallback: (suspend (Long, Long) -> Unit)?
) {
    suspend fun download(): String {
        var attempt = 0
        while (true) {
            // Recomputed on every pass, so a retry after a URL refresh resumes from whatever the
            // previous pass wrote. With totalSize 1000, a 400-byte part file yields Range
            // bytes=400-, while a 1000-byte one is reset to 0 and fetched whole.
            var startOffset = if (partFile.exists()) partFile.length() else 0L
            // A partial file is resumed only when it is non-empty and still shorter than the full size
            if (1L > startOffset || startOffset >= totalSize) startOffset = 0L
            val url = source.url
            val builder = Request.Builder()
                builder.url(url)
                builder.header("Cache-Control", "no-cache")
                if (startOffset > 0L) {
                    builder.header("Range", "bytes=$startOffset-")
                }
                val request = builder.build()
                app.graphics.ProviderFactory.acquirePermit()
                try {
                    try {
                        cache.httpClient.newCall(request).execute().use { response ->
                            if (response.code == 401 || response.code == 403) throw HttpStatusException(response.code)
                            if (!response.isSuccessful) throw Exception("下载失败 HTTP ${response.code}")

                            val body = response.body ?: throw Exception("响应体为空")

                            // A 200 reply to a ranged request falls to the else branch, which
                            // overwrites the part file with the full body, so resumed bytes are
                            // replaced rather than duplicated.
                            if (startOffset > 0L && response.code == 206) {
                                FileOutputStream(partFile, true).use { fos ->
                                    body.byteStream().use { stream ->
                                        val bulkBuf = ByteArray(65536)
                                        var bytesRead = 0
                                        while (stream.read(bulkBuf).also { bytesRead = it } != -1) {
                                            fos.write(bulkBuf, 0, bytesRead)
                                            if (bytesRead > 0) FileCache.bytesRead.addAndGet(bytesRead.toLong())
                                        }
                                    }
                                }
                            } else {
                                val bytes = body.bytes()
                                partFile.writeBytes(bytes)
                                if (bytes.size > 0) FileCache.bytesRead.addAndGet(bytes.size.toLong())
                            }
                            progressCallback?.invoke(partFile.length(), totalSize)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: HttpStatusException) {
                        // 401/403: ask the source for a fresh URL and try again
                        if (attempt < 3 && source.refreshUrl(url) != null) {
                            attempt++
                            continue
                        }
                        throw e
                    }
                } finally {
                    // This runs on every exit from an attempt, including continue, so each
                    // acquirePermit call is matched by one decrement.
                    FileCache.inFlightRequests.decrementAndGet()
                }
                break
            }
        // A failed rename is retried once after deleting finalFile, which covers a target that
        // already exists.
        if (!partFile.renameTo(finalFile)) {
            finalFile.delete()
            if (!partFile.renameTo(finalFile)) throw Exception("重命名失败 ${finalFile.absolutePath}")
        }
        progressCallback?.invoke(totalSize, totalSize)
        return finalFile.absolutePath
    }
}
