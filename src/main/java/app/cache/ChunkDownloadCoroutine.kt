/*
 * Downloads one byte range of a file over HTTP into a shared RandomAccessFile, resuming from the
 * bytes already recorded for the chunk and retrying on failure. Each attempt calls acquirePermit
 * and requests the remaining range. Every buffered read is written at its absolute offset, then
 * the chunk counter and overall progress are updated. Auth failures refresh the URL without using
 * up an ordinary retry, and other failures back off linearly. The in-flight counter is decremented
 * once on every exit from an attempt.
 */
package app.cache

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import okhttp3.Request

private suspend fun ChunkDownloadCoroutine(
    downloadedPerChunk   : LongArray,
    i                    : Int,
    source               : UrlSource,
    segStart             : Long,
    segEnd               : Long,
    client               : FileCache,
    chunkSizes           : LongArray,
    raf                  : RandomAccessFile,
    newlyDownloadedBytes : Ref.LongRef,
    speedCalc            : (suspend (Long, Long) -> Unit)?,
    totalProgress        : Long,
    sessionStartProgress : Ref.LongRef,
    destinationFile      : File,
) {
    var currentRetry = 0
    var authRetry = 0
    var lastError: Exception? = null
    // Starting from the chunk's saved count lets a retry fetch only the bytes still missing.
    var chunkDownloadedBytes = downloadedPerChunk[i]

    // Allows four ordinary attempts (currentRetry 0 through 3), and auth refreshes do not advance
    // currentRetry.
    while (currentRetry <= 3) {
        app.graphics.ProviderFactory.acquirePermit()
        var writtenBytes = 0L
        var authFailed = false
        val url = source.url
        try {
            // For example, segStart 1000 with 300 bytes already written requests
            // bytes=1300-segEnd.
            val startOffset = segStart + chunkDownloadedBytes

            val requestBuilder = Request.Builder()
                .url(url)
                .header("Range", "bytes=$startOffset-$segEnd")
                .header("Cache-Control", "no-cache")

            client.httpClient.newCall(requestBuilder.build()).execute().use { response ->
                if (response.code == 401 || response.code == 403) {
                    authFailed = true
                    throw HttpStatusException(response.code)
                }

                // Only 206 is accepted, because a full-body 200 would write data from the file's
                // start at this chunk's offset.
                if (response.code != 206) {
                    throw IOException("HTTP ${response.code}（期望 206）")
                }

                val body = response.body
                    ?: throw IOException("空响应体")

                val input = body.source().inputStream()
                val buf = ByteArray(65_536)
                var bytesRead = input.read(buf)

                while (bytesRead != -1) {
                    // raf is shared by all chunks, so seek and write must stay together under one
                    // lock.
                    synchronized(raf) {
                        raf.seek(startOffset + writtenBytes)
                        raf.write(buf, 0, bytesRead)
                    }

                    val count = bytesRead.toLong()
                    writtenBytes += count
                    chunkDownloadedBytes += count
                    if (count > 0) FileCache.bytesRead.addAndGet(count)
                    // Saved after each read so that a failed attempt resumes at the exact next
                    // byte.
                    downloadedPerChunk[i] = chunkDownloadedBytes

                    saveProgress(newlyDownloadedBytes, downloadedPerChunk, speedCalc, totalProgress, sessionStartProgress, client, destinationFile)
                    bytesRead = input.read(buf)
                }
            }

            // A stream that ends early counts as a failure, and the retry resumes where it
            // stopped.
            if (chunkDownloadedBytes != chunkSizes[i]) {
                throw IOException("分片字节数不符: 期望 ${chunkSizes[i]}, 实际 $chunkDownloadedBytes")
            }

            FileCache.inFlightRequests.decrementAndGet()
            return

        } catch (e: CancellationException) {
            FileCache.inFlightRequests.decrementAndGet()
            throw e
        } catch (e: Exception) {
            FileCache.inFlightRequests.decrementAndGet()
            lastError = e
            // On 401/403 the URL is refreshed (at most 3 times) and retried without using up a regular retry.
            if (authFailed && authRetry < 3 && source.refreshUrl(url) != null) {
                authRetry++
                delay(200L)
                continue
            }
            currentRetry++
            if (currentRetry <= 3) delay(500L * currentRetry)
        } catch (e: Throwable) {
            FileCache.inFlightRequests.decrementAndGet()
            throw e
        }
    }

    throw lastError ?: IOException("分片 $i 下载失败")
}
