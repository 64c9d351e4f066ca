package network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries a request that fails with an I/O error (no answer at all) up to maxRetries more times.
 * An answer of any HTTP status is returned as it is; cancelled calls are not retried.
 */
class RetryInterceptor(private val maxRetries: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= maxRetries || chain.call().isCanceled()) throw e
                attempt++
            }
        }
    }
}
