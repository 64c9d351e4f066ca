package app.activation

import android.content.Context
import com.mivotix.solrorel.utils.TrialManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Membership status of the signed-in user, read from the pay server and kept in TrialManager's cache,
 * plus the HTTP client the plan and status requests share.
 */
object OrderPager {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /** One client for the whole process; the context is not kept. */
    @JvmStatic
    fun httpClient(context: Context): OkHttpClient = client

    /** Reads the membership status once and caches it. Null when signed out or on any failure. */
    suspend fun fetchStatus(context: Context): MembershipStatus? = load(context)

    /**
     * Reads the status up to [attempts] times, [delayMs] apart, until the server reports the
     * membership active (a payment can take a moment to show). Returns the last status read.
     */
    suspend fun fetchMembershipStatus(context: Context, attempts: Int, delayMs: Long): MembershipStatus? =
        trackRefundStatus(context, attempts, delayMs)

    /** Refreshes the cached status before a caller decides what is unlocked; failures keep the cache. */
    suspend fun checkInActivationGuard(context: Context) {
        load(context)
    }

    suspend fun load(context: Context?): MembershipStatus? {
        val appContext = context?.applicationContext ?: return null
        @Suppress("UNCHECKED_CAST")
        val status = withContext(
            Dispatchers.IO,
            StatusFetcher(appContext, null) as (suspend CoroutineScope.() -> MembershipStatus?)
        ) ?: return null
        TrialManager.applyServerTrial(
            appContext,
            status.active,
            status.inTrial,
            status.trialDaysLeft,
            status.trialEndAt,
            status.daysLeft,
        )
        return status
    }

    suspend fun trackRefundStatus(context: Context?, attempts: Int, delayMs: Long): MembershipStatus? {
        var last: MembershipStatus? = null
        for (attempt in 1..attempts) {
            last = load(context)
            if (last?.active == true) break
            if (attempt < attempts) delay(delayMs)
        }
        return last
    }
}
