package app.cache

import kotlinx.coroutines.CoroutineScope

/**
 * Scheme download of one file that has no address of its own: fetched by its path under the
 * download base address. Returns the local path; completion is not used (see UrlFetchTask).
 */
class NamedFetchTask(
    private val fileCache: FileCache,
    private val fileName: String,
    private val size: Long,
    private val progress: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> String {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): String =
        fileCache.fetchCachedFile(fileName, size, progress as (suspend (Long, Long) -> Unit)?)
}
