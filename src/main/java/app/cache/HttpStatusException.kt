package app.cache

import java.io.IOException

/** An HTTP answer the downloaders cannot use as it is (401/403 make them ask for a fresh URL). */
class HttpStatusException(val code: Int) : IOException("HTTP $code")
