/*
 * Maps built-in audio file names to English or Japanese titles, and fetches the audio manifest and
 * signed file URLs on the IO dispatcher, turning any thrown exception into a failed Result.
 * localizeTitle loads i18n/audio_titles.json from assets once into titleCache. It then tries
 * normalized forms of the file name, then of the original title. ZoneCache uses warmUp to refresh
 * its snapshot.
 */
package app.audio

import android.content.Context
import app.core2.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 音频标题国际化工具类
 *
 * 提供两项核心能力：
 * - 预热加载：拉取最新音频清单（含签名 URL），供播放前使用
 * - 标题本地化：根据当前语言，将内置音频标题映射为对应语言文本
 */
object AudioLocalizer {

    /** 标题国际化缓存，key=规范化后的音频名称，value=语言→翻译映射 */
    @Volatile private var titleCache: Map<String, Map<String, String>>? = null

    /**
     * 预热加载音频清单（含签名 URL）。
     *
     * 在 IO 线程获取最新清单数据并解析返回。
     * 失败时返回 Result.failure，由调用方统一处理。
     *
     * @param context Android 上下文，用于获取配置
     * @return 包含解析后 ManifestDto 的 Result
     */
    suspend fun warmUp(context: Context): Result<ManifestDto> {
        return withContext(Dispatchers.IO) {
            // Any exception from the fetch, or from the cast to ManifestDto, becomes
            // Result.failure instead of reaching the caller.
            runCatching { FetchManifestCoroutine(context, null).invoke(this, null) as ManifestDto }
        }
    }

    /**
     * 获取音频签名 URL。
     *
     * @param context Android 上下文，用于获取配置
     * @param relPath 音频相对路径
     * @return 包含签名 URL 的 Result
     */
    suspend fun resolveAudioUrl(
        context: Context,
        relPath: String
    ): Result<String?> {
        return withContext(Dispatchers.IO) {
            // A successful Result can still hold null when the returned SignDto has no fileUrl.
            runCatching { (FetchSignedUrlCoroutine(null, context, relPath).invoke(this, null) as SignDto).fileUrl }
        }
    }

    /**
     * 获取构建 HTTP 客户端。
     */
    fun buildHttpClient(): OkHttpClient {
        // 超时设置（秒）：15 / 20 / 20
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        builder.writeTimeout(20L, TimeUnit.SECONDS)
        return builder.build()
    }

    fun getBasePath(context: Context): String {
        // All trailing slashes are trimmed before exactly one is appended, so "base" and "base///"
        // both become "base/".
        return AppPrefs.getAudioApiBaseUrl(context).trimEnd('/') + "/"
    }

    private fun removeExtension(filename: String): String {
        val dotIndex = filename.lastIndexOf('.')
        // A dot at index 0 does not count as an extension, so ".env" stays whole, while "a.b.mp3"
        // becomes "a.b".
        return if (dotIndex > 0) filename.substring(0, dotIndex) else filename
    }

    /**
     * The key without extension comes first, then the full name, and the ordered set drops the
     * second when they are equal. "Sleep Music（A）.mp3" gives "SleepMusic(A)" and
     * "SleepMusic(A).mp3".
     */
    private fun buildTitleKeys(fileName: String): List<String> {
        if (fileName.isBlank()) return emptyList()
        val keys = mutableSetOf<String>()
        val bare = removeExtension(fileName.trim())
        keys.add(normalize(bare))
        val full = fileName.trim()
        keys.add(normalize(full))
        return keys.filter { it.isNotEmpty() }
    }

    private fun normalize(s: String): String {
        return s.replace('\uFF08', '(')
            .replace('\uFF09', ')')
            .replace(Regex("\\s+"), "")
    }

    private fun loadTitleMap(context: Context): Map<String, Map<String, String>>? {
        return try {
            val json = context.assets.open("i18n/audio_titles.json").use { stream ->
                stream.readBytes().decodeToString()
            }
            val root = JSONObject(json)
            val result = mutableMapOf<String, Map<String, String>>()
            // JSON keys are stored as written, so an entry matches only if its key already equals
            // a normalized lookup key. Only en and ja are kept, and blank entries are skipped by
            // localizeTitle.
            root.keys().forEach { key ->
                if (key == "_comment") return@forEach
                val langObj = root.optJSONObject(key) ?: return@forEach
                val langMap = buildMap {
                    put("en", langObj.optString("en"))
                    put("ja", langObj.optString("ja"))
                }
                result[key] = langMap
            }
            result
        } catch (_: Throwable) {
            // Any read or parse error yields null, which leaves titleCache unset so the next call
            // tries loading again.
            null
        }
    }

    /**
     * 获取音频本地化标题。
     *
     * 简体中文返回 null（表示使用原始名称），其他语言返回对应翻译。
     *
     * @param context Android 上下文，用于获取当前语言和加载标题映射
     * @param fileName 音频文件名
     * @param original 原始标题
     * @return 本地化后的标题，简体中文或未找到时返回 null
     */
    fun localizeTitle(context: Context, fileName: String, original: String): String? {
        val lang = AppPrefs.getAppLanguage(context)

        // Languages other than en and ja also end with null, because the loaded map holds only
        // those two.
        if (lang == "zh") {
            return null
        }

        // The volatile read skips the lock once the map is loaded. The second check inside
        // synchronized stops concurrent first callers from parsing the file twice.
        val map = titleCache ?: synchronized(this) {
            titleCache ?: loadTitleMap(context)?.also { titleCache = it }
        }
        if (map != null) {
            // 策略1：filename 精确匹配 + 规范化匹配
            for (fn in buildTitleKeys(fileName)) {
                (map[fn] ?: continue)[lang]?.takeIf(String::isNotBlank)
                    ?.let { return it }
            }
            // 策略2：title 匹配 + 规范化匹配
            if (original.isNotBlank() && original != fileName) {
                // The title is tried only when it differs from the file name, since equal text
                // would repeat keys already checked.
                for (tt in buildTitleKeys(original)) {
                    (map[tt] ?: continue)[lang]?.takeIf(String::isNotBlank)
                        ?.let { return it }
                }
            }
        }
        return null
    }
}
