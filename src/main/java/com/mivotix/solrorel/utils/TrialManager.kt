/*
 * Decides whether the app may download schemes or play content by combining a locally tracked
 * trial period with server activation and trial status cached on the device. All persisted values
 * live in one SharedPreferences instance that getEncryptedPreferences creates once and then
 * reuses. First-launch time and the largest observed timestamp feed isTrialExpired and
 * getRemainingDays, while applyServerTrial writes the server keys that readServerState turns into
 * a ServerState. Until recordFirstLaunchIfNeeded has run, the trial counts as not expired and
 * reports full days. The object also builds per-zone cache folders for trial audio and formats the
 * trial date range.
 */
package com.mivotix.solrorel.utils

import app.activation.ActivationStore
import app.core2.ServerState
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.mivotix.solrorel.security.SecurityGuard
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TrialManager {

    const val TRIAL_DAYS = 30
    const val TRIAL_ONLY_ZONE_ID = "zone_shuian_xiuxi"

    /**
     * 加密存储不可用时使用的普通 SharedPreferences 文件名
     */
    private const val DEGRADED_PREFS_NAME = "solrorel_trial_degraded"

    /**
     * Set only inside the synchronized block of getEncryptedPreferences; once set, the same store,
     * encrypted or fallback, serves every later call in the process.
     */
    @Volatile private var cachedPrefs: SharedPreferences? = null

    /**
     * Produces dotted year.month.day text for formatTrialDateRange.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

    /**
     * 能否下载方案：
     *
     *   1. 试用版：按本地试用期判定
     *   2. 非试用版：云端已激活、云端试用中或激活剩余天数 > 0 时放行
     *   3. 以上都不满足：仅在尚无云端状态时放行
     */
    fun canDownloadSchemes(context: Context): Boolean {
        // 试用版：仅按本地试用期判定
        if (isTrial()) return !isTrialExpired(context)

        // 云端已激活
        if (isServerActive(context)) return true

        // 云端试用期内
        if (isRegisteredTrialActive(context)) return true

        // 激活剩余天数 > 0 也放行
        if (ActivationStore.instance.getDaysLeft(context) > 0) return true

        // 尚无云端状态时放行
        return !hasServerStatus(context)
    }

    /**
     * 综合判定：能否使用内容。
     *
     * 非试用版被篡改时一律判负。
     */
    fun canUseContent(context: Context): Boolean {
        // The trial branch returns first, so the tamper check below applies only to the registered
        // path; trial tampering is handled inside isTrialExpired.
        if (isTrial()) {
            return !isTrialExpired(context)
        }
        // 非试用版（已注册）：被篡改直接拒绝，即便云端授权仍有效
        if (com.mivotix.solrorel.security.SecurityGuard.tampered) return false
        return canUseRegisteredContent(context)
    }

    /** 已注册版是否拥有可播放内容：尚无云端状态、有效会员、激活剩余天数或在线试用 */
    fun canUseRegisteredContent(context: Context): Boolean {
        // The state is decoded once and then checked in order: no sync yet, active, activation
        // days left, then the derived inTrial.
        val state = readServerState(context)
        // With no server_synced_at key, content stays usable before the first server sync.
        if (!state.hasStatus) return true
        if (state.active) return true
        // 激活剩余天数 > 0 也判定可用
        if (ActivationStore.instance.getDaysLeft(context) > 0) return true
        return state.inTrial
    }

    /** 签名校验通过即视为试用版 */
    fun isTrial(): Boolean = com.mivotix.solrorel.security.SecurityGuard.signatureValid()

    /**
     * 试用版是否已过期：
     *   1. 非试用版：始终 false
     *   2. 被篡改：直接过期
     *   3. 时钟比观测到的最大时间戳回拨超过 5 分钟：过期
     *   4. 自首次启动起满 30 天：过期
     */
    fun isTrialExpired(context: Context): Boolean {
        if (!isTrial()) return false
        // 被篡改直接判定过期
        if (com.mivotix.solrorel.security.SecurityGuard.tampered) return true

        val start = getFirstLaunchTime(context)
        // With no recorded first launch, the trial is treated as not yet expired.
        if (start <= 0) return false

        val nowMs = System.currentTimeMillis()
        val prefs = getEncryptedPreferences(context)
        // Rollback check: 300_000 ms is 5 minutes, so with a maximum of 10:00:00, a clock at 09:54
        // means expired and 09:56 does not; only recordFirstLaunchIfNeeded moves this maximum.
        val maxObservedTs = prefs.getLong(KEY_MAX_OBSERVED_TS, 0L)
        // 时钟回拨超过 5 分钟视为过期
        if (maxObservedTs > 0L && nowMs < maxObservedTs - 300_000L) {
            return true
        }

        // Integer division floors, so 29 days 23 hours gives 29 (not expired), and exactly 30 ×
        // 86_400_000 ms gives 30 (expired).
        val elapsedDays = (nowMs - start) / 86_400_000L
        return elapsedDays >= TRIAL_DAYS
    }

    /** 试用期内分区是否可用；当前所有分区均可用 */
    fun isZoneAvailableInTrial(zoneId: String): Boolean = true

    /** 试用期可用的分区 id 集合；当前为空 */
    val TRIAL_AVAILABLE_ZONE_IDS: Set<String>
        get() = emptySet()

    /** 首次启动时间，由 recordFirstLaunchIfNeeded 写入；未记录时为 0 */
    fun getFirstLaunchTime(context: Context): Long {
        val prefs = getEncryptedPreferences(context)
        return prefs.getLong(KEY_FIRST_LAUNCH_TIME, 0L)
    }

    /** 记录首次启动时间，并更新观测到的最大时间戳 */
    fun recordFirstLaunchIfNeeded(context: Context) {
        val prefs = getEncryptedPreferences(context)
        // The start time is written once; both keys are set together so the rollback check has a
        // baseline from the first launch.
        if (!prefs.contains(KEY_FIRST_LAUNCH_TIME)) {
            val nowMs = System.currentTimeMillis()
            prefs.edit()
                .putLong(KEY_FIRST_LAUNCH_TIME, nowMs)
                .putLong(KEY_MAX_OBSERVED_TS, nowMs)
                .apply()
        } else {
            val nowMs = System.currentTimeMillis()
            // The maximum only moves forward, so setting the clock back never lowers it.
            if (nowMs > prefs.getLong(KEY_MAX_OBSERVED_TS, 0L)) {
                prefs.edit().putLong(KEY_MAX_OBSERVED_TS, nowMs).apply()
            }
        }
    }

    /**
     * With no recorded start, the current time is used, so each call yields a different start.
     */
    fun getTrialStartTime(context: Context): Long =
        getFirstLaunchTime(context).takeIf { it > 0 } ?: System.currentTimeMillis()

    /**
     * TRIAL_DAYS in milliseconds minus 1 is the last millisecond of the trial; a start of 0 gives
     * 2_591_999_999.
     */
    fun getTrialEndTime(context: Context): Long =
        getTrialStartTime(context) + TimeUnit.DAYS.toMillis(TRIAL_DAYS.toLong()) - 1

    fun getRemainingDays(context: Context): Int {
        if (!isTrial()) return 0
        val start = getFirstLaunchTime(context)
        // The unrecorded case returns before the tamper check, so it yields the full TRIAL_DAYS.
        if (start <= 0) return TRIAL_DAYS
        val now = System.currentTimeMillis()
        // 被篡改时按 0 天处理
        if (com.mivotix.solrorel.security.SecurityGuard.tampered) return 0
        // Floors like isTrialExpired but skips the rollback check; 12 elapsed days give 18, and a
        // result of 0 or less is clamped to 0.
        val elapsed = (now - start) / 86_400_000L
        val remaining = TRIAL_DAYS - elapsed
        return if (remaining > 0) remaining.toInt() else 0
    }

    /** 依次求值当前各项授权判定 */
    fun logAccessState(context: Context) {
        val ctx = context.applicationContext
        canUseContent(ctx)
        isTrial()
        com.mivotix.solrorel.security.SecurityGuard.tampered
        hasServerStatus(ctx)
        isServerActive(ctx)
        isRegisteredTrialActive(ctx)
        getRegisteredTrialDaysLeft(ctx)
        ActivationStore.instance.getDaysLeft(ctx)
    }

    /**
     * 缓存云端下发的激活/试用/会员状态，离线时据此判定。
     */
    fun applyServerTrial(
        context: Context,
        active: Boolean,
        inTrial: Boolean,
        trialDaysLeft: Int,
        trialEndAt: String?,
        memberDaysLeft: Int = 0,
    ) {
        // 降级存储中已有云端状态时不再写入
        if (isDegraded(context)) {
            // Nothing is written when the fallback file already holds server_synced_at.
            return
        }

        // All server keys go in one apply; server_synced_at marks that a status exists, and a null
        // trialEndAt is stored as an empty string so readServerState sees no end date.
        getEncryptedPreferences(context).edit()
            .putBoolean("server_active", active)
            .putBoolean("server_in_trial", inTrial)
            .putInt("server_trial_left", trialDaysLeft)
            .putString("server_trial_end", trialEndAt ?: "")
            .putInt("server_member_left", memberDaysLeft)
            .putLong("server_synced_at", System.currentTimeMillis())
            .apply()
    }

    fun getMemberDaysLeft(context: Context): Int = readServerState(context).memberDaysLeft

    fun isServerActive(context: Context): Boolean = readServerState(context).active

    fun isRegisteredTrialActive(context: Context): Boolean = readServerState(context).inTrial

    fun getRegisteredTrialDaysLeft(context: Context): Int = readServerState(context).trialDaysLeft

    fun hasServerStatus(context: Context): Boolean = readServerState(context).hasStatus

    fun readServerState(context: Context): ServerState {
        val prefs = getEncryptedPreferences(context)
        val active = prefs.getBoolean("server_active", false)
        val rawEnd = prefs.getString("server_trial_end", "").orEmpty()
        // Expects ISO local date-time text without an offset; text that fails to parse becomes
        // null, and the stored server_in_trial flag is used instead.
        val trialEnd = if (rawEnd.isBlank()) null else {
            runCatching { LocalDateTime.parse(rawEnd) }.getOrNull()
        }
        val today = LocalDateTime.now()
        val activeFinal = active
        // Being active overrides the trial: inTrial becomes false and the trial days become 0.
        val inTrialFinal = if (activeFinal) false
            else if (trialEnd != null) today.isBefore(trialEnd)
            else prefs.getBoolean("server_in_trial", false)

        val trialDaysFinal = if (activeFinal) 0
            else when {
                trialEnd == null -> prefs.getInt("server_trial_left", 0)
                // Counts calendar days between the dates and ignores time of day, so 23:00 on the
                // 10th to 01:00 on the 12th gives 2.
                today.isBefore(trialEnd) ->
                    ChronoUnit.DAYS.between(today.toLocalDate(), trialEnd.toLocalDate())
                        .toInt()
                        .coerceAtLeast(0)
                else -> 0
            }
        // Only applyServerTrial writes this key, so hasStatus stays false until the first sync.
        val hasStatus = prefs.contains("server_synced_at")
        // The raw text is passed on even if it could not be parsed.
        val finalEnd = if (rawEnd.isBlank()) null else rawEnd
        // Positional order: hasStatus, active, inTrial, trial days, end text, member days.
        return ServerState(
            hasStatus,
            activeFinal,
            inTrialFinal,
            trialDaysFinal,
            finalEnd,
            prefs.getInt("server_member_left", 0),
        )
    }

    /** 试用专用 EncryptedSharedPreferences，master key 由 AndroidKeystore 持有；不可用时降级为普通 SharedPreferences */
    private fun getEncryptedPreferences(context: Context): SharedPreferences {
        // Locking on the object stops two threads from building the store at the same time.
        synchronized(this) {
            cachedPrefs?.let { return it }
            val appContext = context.applicationContext
            // The master key is created or loaded through the Android Keystore with the AES256_GCM
            // scheme.
            try {
                val masterKey = MasterKey.Builder(appContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                val prefs = EncryptedSharedPreferences.create(
                    appContext,
                    "solrorel_trial",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
                cachedPrefs = prefs
                return prefs
            } catch (e: Throwable) {
                val fallback = appContext.getSharedPreferences(DEGRADED_PREFS_NAME, Context.MODE_PRIVATE)
                cachedPrefs = fallback
                return fallback
            }
        }
    }

    /** 降级存储中是否已有云端状态 */
    fun isDegraded(context: Context): Boolean =
        context.applicationContext.getSharedPreferences(DEGRADED_PREFS_NAME, Context.MODE_PRIVATE)
            .contains("server_synced_at")

    private const val KEY_MAX_OBSERVED_TS = "max_observed_ts"

    private const val KEY_FIRST_LAUNCH_TIME = "first_launch_time"

    // ---- 音频文件工具 ----

    /** 音频扩展名列表 */
    private val AUDIO_EXTENSIONS = setOf("flac", "mp3", "wav", "ogg", "aac", "m4a", "pcm")

    // ---- 试用音频本地缓存 ----

    /** 当前不复制任何文件，始终返回 0 */
    fun copyTrialAudiosToCache(context: Context): Int {
        context.applicationContext.assets
        return 0
    }

    fun getTrialAudioDir(context: Context, zoneId: String): File {
        // One subfolder per zoneId under cacheDir; it is created on demand on every call.
        val dir = File(context.applicationContext.cacheDir, "trial_audio/$zoneId")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun getTrialAudioFile(context: Context, zoneId: String, fileName: String): File =
        File(getTrialAudioDir(context, zoneId), fileName)

    /**
     * 扫描本地缓存目录，列出当前已存在的非空音频文件名（排除 .tmp 与 .dec），按名称排序。
     */
    fun listTrialAudios(context: Context, zoneId: String): List<String> {
        val dir = getTrialAudioDir(context, zoneId)
        if (!dir.exists() || !dir.isDirectory) return emptyList()
        val out = ArrayList<String>()
        // listFiles can return null, which is then treated as an empty folder.
        dir.listFiles()?.forEach { file ->
            val name = file.name
            // Skips folders and zero-length files, then names ending in .tmp or .dec.
            if (!file.isFile || file.length() <= 0L) return@forEach
            if (name.endsWith(".tmp")) return@forEach
            if (name.endsWith(".dec")) return@forEach
            out.add(name)
        }
        // Sorted by plain string order.
        return out.sorted()
    }

    // ---- 格式化辅助 ----

    fun formatTrialDateRange(context: Context): String {
        // When no start is recorded, start and end each read the current time separately.
        val start = dateFormat.format(Date(getTrialStartTime(context)))
        val end = dateFormat.format(Date(getTrialEndTime(context)))
        return "$start - $end"
    }
}
