package app.cache

import kotlinx.coroutines.CoroutineScope

/**
 * Scheme download of one file that has an address: runs in withContext(Dispatchers.IO, ...) and
 * returns the local path. progress is the caller's (bytes, total) callback; completion is the
 * continuation slot of the caller's form and is not used.
 */
class UrlFetchTask(
    private val fileCache: FileCache,
    private val url: String,
    private val refresher: (suspend () -> String?)?,
    private val fileName: String,
    private val size: Long,
    private val progress: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> String {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): String =
        fileCache.getCachedPath(url, refresher, fileName, size, progress as (suspend (Long, Long) -> Unit)?)
}
