/*
 * Downloads totalSize bytes into tempFile as eight byte ranges fetched by parallel coroutines,
 * then renames it to targetFile and returns that path. All segments write into one preallocated
 * RandomAccessFile under a lock, and their per-segment counts feed saveProgress, which throttles
 * callbacks and persists the counts to a .part file. On a later call those counts let each segment
 * resume at its saved offset, provided tempFile still has the full length. Each segment's count
 * and the file length are checked before the rename.
 */
package app.cache

import java.io.File
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.Request

internal class SegmentedDownloader(
    private val totalSize: Long,
    private val tempFile: File,
    private val progressCallback: (suspend (Long, Long) -> Unit)?,
    private val source: UrlSource,
    private val cache: FileCache,
    private val targetFile: File
) {
    suspend fun download(): String {
        val partFile = File(tempFile.parentFile, "${tempFile.name}.part")
        // With totalSize 1003 this is 125, so segments 0 to 6 take 125 bytes each and segment 7
        // runs from 875 to 1003, absorbing the remainder. Below 8 bytes it is forced to 1, leaving
        // the trailing segments empty.
        val segmentSize = (totalSize / 8).coerceAtLeast(1L)
        var savedProgress: LongArray? = null
        // Saved progress is only trusted while the preallocated file still has the full size
        if (partFile.exists() && tempFile.exists() && tempFile.length() == totalSize) {
            try {
                val values = partFile.readText().trim().split(",").mapNotNull { it.trim().toLongOrNull() }
                // Anything other than exactly eight numbers, or a read error, leaves savedProgress
                // null and the download starts over.
                if (values.size == 8) savedProgress = LongArray(8) { i -> values[i].coerceIn(0L, totalSize) }
            }
            catch (t: Throwable) { t.message }
        }
        val resumed = savedProgress != null
        val file = RandomAccessFile(tempFile, "rw")
        try {
            // Truncating first discards stale content before the file is extended to its full
            // size.
            if (!resumed) { file.setLength(0L); file.setLength(totalSize) }
            val downloaded = LongArray(8) { savedProgress?.get(it) ?: 0L }
            val expected = LongArray(8)
            val lastProgressTime = Ref.LongRef()
            val lastSaveTime = Ref.LongRef()
            coroutineScope {
                val jobs = (0 until 8).map { i ->
                    async {
                        val start = minOf(i * segmentSize, totalSize)
                        val end = if (i == 7) totalSize else minOf(start + segmentSize, totalSize)
                        expected[i] = end - start
                        // For segment 2 of a 1000-byte file with 100 bytes saved, offset is 350
                        // and the header below reads bytes=350-374, since HTTP range ends are
                        // inclusive; a complete or empty segment returns at once.
                        val offset = start + downloaded[i]
                        if (offset >= end) {
                            return@async
                        }
                        val url = source.url
                        val builder = Request.Builder()
                            builder.url(url)
                            builder.header("Cache-Control", "no-cache")
                            builder.header("Range", "bytes=$offset-${end - 1}")
                            val request = builder.build()
                            cache.httpClient.newCall(request).execute().use { response ->
                                if (response.code != 200 && response.code != 206) {
                                    throw Exception("分段下载失败 segment=$i HTTP ${response.code}")
                                }
                                val body = response.body ?: throw Exception("分段响应为空 segment=$i")
                                if (response.code == 206) {
                                    var position = offset
                                    body.byteStream().use { inputStream ->
                                        val buf = ByteArray(65536)
                                        var read = 0
                                        while (inputStream.read(buf).also { read = it } != -1) {
                                            // All segments write through the same file handle
                                            synchronized(file) {
                                                // Seek and write share one lock because the file
                                                // pointer is shared; otherwise another segment could
                                                // move it between the two calls.
                                                file.seek(position)
                                                file.write(buf, 0, read)
                                            }
                                            position += read
                                            downloaded[i] += read.toLong()
                                            FileCache.bytesRead.addAndGet(read.toLong())
                                            saveProgress(lastProgressTime, downloaded, progressCallback, totalSize, lastSaveTime, cache, partFile)
                                        }
                                    }
                                } else {
                                    // The server ignored the range and sent the whole file
                                    val chunk = body.bytes()
                                    // Slices this segment's range out of the full body: offset
                                    // 350, end 375 and a 1000-byte body write bytes 350 to 374. A
                                    // body shorter than offset makes from equal to, writing
                                    // nothing, so the segment then fails the completeness check.
                                    val from = minOf(offset, chunk.size.toLong()).toInt()
                                    val to = minOf(end, chunk.size.toLong()).toInt()
                                    synchronized(file) {
                                        file.seek(offset)
                                        file.write(chunk, from, to - from)
                                    }
                                    downloaded[i] += (to - from).toLong()
                                    FileCache.bytesRead.addAndGet((to - from).toLong())
                                    saveProgress(lastProgressTime, downloaded, progressCallback, totalSize, lastSaveTime, cache, partFile)
                                }
                            }
                        }
                }
                // Inside coroutineScope a failing segment cancels the others and its exception
                // leaves download, with the .part file kept for a later resume.
                jobs.forEach { it.await() }
            }
            file.close()
            for (i in 0 until 8) {
                val expectedSize = expected[i]
                // Segments with zero expected bytes, which occur for files under 8 bytes, are
                // skipped.
                if (expectedSize > 0 && downloaded[i] != expectedSize) {
                    tempFile.delete()
                    partFile.delete()
                    throw Exception("文件不完整: 第 $i 片期望 ${expected[i]} 字节, 实际 ${downloaded[i]} 字节")
                }
            }
            if (tempFile.length() != totalSize) { tempFile.delete(); partFile.delete(); throw Exception("文件不完整: 期望 $totalSize 字节, 实际 ${tempFile.length()} 字节") }
            if (!tempFile.renameTo(targetFile)) throw Exception("重命名失败: ${tempFile.absolutePath} -> ${targetFile.absolutePath}")
            // The progress file is removed only after the rename succeeds, so a failed rename
            // leaves both files in place.
            partFile.delete()
            progressCallback?.invoke(totalSize, totalSize)
        } finally {
            // The second close, after the explicit one or after an exception, is wrapped so it
            // cannot mask the original error.
            runCatching { file.close() }
        }
        return targetFile.absolutePath
    }
}

    // At the top level of the file, as ChunkDownloadCoroutine's chunk loop calls it too.
    // Reports progress at most every 200 ms and saves the per-segment progress at most once a second
    internal suspend fun saveProgress( lastProgressTime: Ref.LongRef, downloaded: LongArray, callback: (suspend (Long, Long) -> Unit)?, total: Long, lastSaveTime: Ref.LongRef, cache: FileCache, partFile: File ) {
        // Both timestamps start at 0, so the first call always reports; calls within 200 ms of the
        // last report return without reporting or saving, so a save only happens alongside a
        // report.
        val now  =  System.currentTimeMillis()
        val flag = now - lastProgressTime.element < 200L
        if (flag) return
        lastProgressTime.element = now
        var sum = 0L
        for ( i in downloaded.indices) sum += downloaded[i]
        callback?.invoke(sum, total)
        val flag1 = now - lastSaveTime.element >= 1000L
        if (flag1) {
            lastSaveTime.element = now
            try {
                // Counts go as eight comma-separated numbers to a .writing sibling, which is then
                // renamed over partFile, so the parser in download sees the old complete list or
                // no file, never a half-written one; failures are swallowed so a failed save does
                // not abort a segment.
                val file = File(partFile.parentFile, "${partFile.name}.writing")
                file.writeText(downloaded.joinToString(","))
                if(partFile.exists()) partFile.delete()
                file.renameTo(partFile)
            }
            catch (t: Throwable) { t.message }
        }
    }
