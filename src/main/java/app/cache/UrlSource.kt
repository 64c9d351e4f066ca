package app.cache

/**
 * The address a file is fetched from. When the server refuses it (401/403, an expired signature),
 * refreshUrl asks refresher for a new address; null means none could be had.
 */
class UrlSource(@Volatile var url: String, private val refresher: (suspend () -> String?)?) {
    suspend fun refreshUrl(oldUrl: String): String? {
        val fresh = refresher?.invoke()
        if (fresh.isNullOrEmpty() || fresh == oldUrl) return null
        url = fresh
        return fresh
    }
}
