/*
 * Holds the latest audio manifest as a ManifestSnapshot in a StateFlow and mirrors it to
 * zone_manifest_cache.json in app storage. refreshManifest works under a mutex: it fetches through
 * AudioLocalizer.warmUp, replaces the snapshot, then writes the manifest to disk. The lookup
 * methods read the current snapshot without locking and return null until a refresh has succeeded.
 */
package app.audio

import android.content.Context
import app.core2.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Zone 缓存管理器。
 *
 * 管理 ManifestSnapshot 的内存缓存和磁盘持久化。
 * 提供刷新、读取、文件查找等操作，并暴露只读的 StateFlow。
 */
object ZoneCache {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    /**
     * Assigned in refreshManifest just before writeCache. A write before that assignment would
     * throw, and writeCache would swallow the exception.
     */
    private lateinit var cacheFile: File

    private val cacheState = MutableStateFlow<ManifestSnapshot?>(null)

    /** 只读的 manifest 状态流 */
    val cacheStateFlow = cacheState.asStateFlow()
    private var initialized = false

    /**
     * 刷新 manifest 数据：加载最新清单并更新内存缓存和磁盘。
     *
     * @param context Android 上下文
     * @return 是否刷新成功
     */
    suspend fun refreshManifest(context: Context): Boolean {
        // The mutex keeps concurrent refreshes from interleaving snapshot updates and file writes.
        // The returns inside withLock leave the function and release the lock.
        mutex.withLock {
            // Checked under the lock, so a refresh queued behind another still honours the setting
            // if it was turned off meanwhile.
            if (!AppPrefs.isOnlinePlayEnabled(context)) return false

            // On success the snapshot is replaced before the disk write, so cacheStateFlow
            // collectors see the new zones, and true is returned, even when writing the file
            // fails.
            return AudioLocalizer.warmUp(context).fold(
                onSuccess = { manifest ->
                    val oldVersion = cacheState.value?.version ?: "null"

                    cacheState.value = ManifestSnapshot(
                        manifest.version,
                        manifest.manifestExpiresAt,
                        manifest.zones
                    )
                    cacheFile = File(context.filesDir, "zone_manifest_cache.json")
                    writeCache(manifest)

                    val cnt = manifest.zones.size
                    val changed = oldVersion != manifest.version

                    true
                },
                onFailure = { false }
            )
        }
    }

    /**
     * 根据 fileName 从所有 zone 中查找该音频的 sizeBytes。
     *
     * @param fileName 文件名
     * @return 对应的 sizeBytes，未找到时返回 null
     */
    fun findSizeBytes(fileName: String): Long? {
        // Zones are searched in order and the first matching file wins, so a file listed in
        // several zones reports the size from the first.
        val value = cacheState.value ?: return null
        for (zone in value.zones) {
            for (audio in zone.audios) {
                if (audio.file == fileName)
                    return audio.sizeBytes
            }
        }
        return null
    }

    /**
     * 从缓存中查找指定 zone + file 的音频文件信息。
     *
     * @param zoneId  分区 ID
     * @param fileName 文件名
     * @return 匹配的 AudioEntryDto，未找到返回 null
     */
    @JvmStatic
    fun findFileEntry(zoneId: String, fileName: String): AudioEntryDto? {
        val value = cacheState.value ?: return null
        // Only the first zone with this id is searched; an unknown zone or file yields null.
        val zone = value.zones.firstOrNull { it.zoneId == zoneId }
        return zone?.audios?.find { it.file == fileName }
    }

    // ─────────────────────────────────────────────
    //  磁盘缓存
    // ─────────────────────────────────────────────

    /**
     * 将 ManifestDto 写入磁盘缓存文件。
     *
     * @param manifest 清单数据
     */
    private fun writeCache(manifest: ManifestDto) {
        try {
            // Field names follow the DTO properties except manifest_expires_at. A null value
            // passed to put removes that key instead of writing null.
            val obj = JSONObject().apply {
                put("version", manifest.version)
                put("manifest_expires_at", manifest.manifestExpiresAt)

                val zonesArr = JSONArray()
                for (z in manifest.zones) {
                    val zObj = JSONObject().apply {
                        put("zoneId", z.zoneId)
                        put("zoneName", z.zoneName)
                        put("title", z.title)
                        put("subtitle", z.subtitle)
                        put("emoji", z.emoji)
                        put("borderColor", z.borderColor)

                        val audiosArr = JSONArray()
                        for (a in z.audios) {
                            val aObj = JSONObject().apply {
                                put("id", a.id)
                                put("title", a.title)
                                put("file", a.file)
                                put("relPath", a.relPath)
                                put("sizeBytes", a.sizeBytes)
                                put("fileUrl", a.fileUrl)
                                put("signExpiresAt", a.signExpiresAt)
                            }
                            audiosArr.put(aObj)
                        }
                        put("audios", audiosArr)
                    }
                    zonesArr.put(zObj)
                }
                put("zones", zonesArr)
            }

            val json = obj.toString()
            // The file is overwritten on every refresh, and any exception from building or writing
            // is caught and ignored.
            cacheFile.writeText(json, Charsets.UTF_8)
        } catch (_: Exception) {
        }
    }
}
