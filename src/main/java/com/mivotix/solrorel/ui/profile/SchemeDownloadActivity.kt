/*
 * Shows a grid of downloadable schemes with one "download all" control, hiding both behind a
 * locked panel when TrialManager refuses downloads. Manifest JSON becomes ManifestZone and
 * ManifestFile lists, and missing file URLs are built from the configured base URL. Download
 * progress lives in the companion's currentDownload, so it outlives any one activity instance, and
 * refreshDownloadAll renders whichever state it holds. pollDownload runs in lifecycleScope from
 * onStart and is cancelled in onStop. downloadFile fetches one file on Dispatchers.IO through a
 * per-folder FileCache and records the outcome in the shared DownloadState counters.
 */
package com.mivotix.solrorel.ui.profile

import app.core.MultiTypeRecyclerAdapter
import app.audio.AudioLocalizer
import app.entertainment.listeners.NetworkConfigFactory
import app.billing.CheckChangeListener
import zone.audio.download.DownloadPlan
import zone.audio.download.DownloadState
import zone.audio.download.ManifestFile
import zone.audio.download.ManifestZone
import zone.audio.download.pollDownload
import zone.audio.download.reloadScheme
import zone.audio.download.SchemeClickListener
import zone.audio.download.SchemeConfirmListener
import zone.audio.download.ProgressUpdateTask
import app.core2.AppPrefs
import app.core2.AudioCopyManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.StatFs
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ActivitySchemeDownloadBinding
import com.mivotix.solrorel.utils.TrialManager
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cache.FileCache
import app.cache.NamedFetchTask
import app.cache.UrlFetchTask
import app.audio.SchemeItem
import app.audio.ZoneCatalog
import app.ui.MathUtils

class SchemeDownloadActivity : AppCompatActivity() {

    private var binding: ActivitySchemeDownloadBinding? = null

    /**
     * Computed once per instance: scheme items whose folderName appears in ZoneCatalog.tags are
     * left out.
     */
    @JvmField val schemes = (ZoneCatalog.schemeItems as List<SchemeItem>).filter { it.folderName !in ZoneCatalog.tags }

    /**
     * Volatile so a write from another thread is seen by the next refreshDownloadAll, where true
     * overrides every other download state.
     */
    @JvmField @Volatile var loading = false
    /**
     * Holds the polling coroutine so onStop can cancel it; it is null between onStop and the next
     * onStart.
     */
    private var downloadJob: Job? = null

    /**
     * The base context goes through AppPrefs.wrapContextWithLocale before the superclass stores
     * it, so resource lookups in this activity use the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySchemeDownloadBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding!!.toolbar.setNavigationOnClickListener { finish() }
        MathUtils.applyToolbarColor(binding!!.toolbar, Color.parseColor("#1f3a2a"))

        val spanCount = resources.getInteger(R.integer.scheme_grid_span_count)
        binding!!.recyclerSchemes.layoutManager = GridLayoutManager(this, spanCount)
        binding!!.recyclerSchemes.adapter = MultiTypeRecyclerAdapter(this, 1)

        binding!!.btnDownloadAll.setOnClickListener(SchemeClickListener(this, 1))
        binding!!.btnGoMember.setOnClickListener(SchemeClickListener(this, 2))

        // When the preference has never been written, the switch starts checked.
        binding!!.switchWifiOnly.isChecked = AppPrefs.getPrefs(this).getBoolean("download_wifi_only", true)
        binding!!.switchWifiOnly.setOnCheckedChangeListener(CheckChangeListener(this, 1))

        // Both refreshes run before the first frame; currentDownload may already hold a download
        // started by an earlier instance.
        refreshLockState()
        refreshDownloadAll()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, not only in onCreate, so coming back to the screen picks
        // up a changed TrialManager result.
        refreshLockState()
        lifecycleScope.launch { reloadScheme() }
    }

    override fun onStart() {
        super.onStart()
        // Polling lasts only while the activity is started; without the cancel in onStop it would
        // keep running until lifecycleScope ends at destroy.
        downloadJob = lifecycleScope.launch { pollDownload() }
    }

    override fun onStop() {
        downloadJob?.cancel()
        downloadJob = null
        super.onStop()
    }

    fun refreshLockState() {
        // Returns quietly when there is no binding; otherwise the locked panel and the two
        // download areas are always shown opposite to each other.
        val b = binding ?: return
        val allowed = TrialManager.canDownloadSchemes(this)
        b.layoutLocked.visibility = if (allowed) View.GONE else View.VISIBLE
        b.recyclerSchemes.visibility = if (allowed) View.VISIBLE else View.GONE
        b.layoutDownloadAll.visibility = if (allowed) View.VISIBLE else View.GONE
    }

    // ── Manifest parsing ──

    fun parseZones(json: String): ArrayList<ManifestZone>? {
        // Returns null for invalid JSON, a missing "zones" array or any exception, never a partial
        // list. Zones without zoneId or realFiles are skipped, as are files without "file".
        try {
            val root = JSONObject(json)
            val zonesArr = root.optJSONArray("zones") ?: return null
            // trimEnd strips every trailing slash, so the join below never yields a double slash.
            val baseUrl = AppPrefs.getDownloadBaseUrl(this).trimEnd('/')
            val zones = arrayListOf<ManifestZone>()

            for (i in 0 until zonesArr.length()) {
                val zoneObj = zonesArr.getJSONObject(i)
                val zoneId = zoneObj.optString("zoneId", "")
                if (zoneId.isEmpty()) continue
                val realFilesArr = zoneObj.optJSONArray("realFiles") ?: continue
                val files = arrayListOf<ManifestFile>()
                for (j in 0 until realFilesArr.length()) {
                    val fileObj = realFilesArr.getJSONObject(j)
                    val fileName = fileObj.optString("file", "")
                    if (fileName.isEmpty()) continue
                    // Falls back to the "path" key when "relPath" is absent or empty.
                    val relPath = fileObj.optString("relPath", "").ifEmpty {
                        fileObj.optString("path", "") }
                    val fileUrl = fileObj.optString("fileUrl", "").let { url ->
                        if (url.isNotEmpty()) return@let url
                        // Build from relPath if fileUrl not provided
                        if (relPath.isNotEmpty()) {
                            // Segments are encoded one by one so the "/" separators stay literal.
                            // With base "base/" and relPath "Forest Walk/a b.mp3" the URL is
                            // "base/Forest%20Walk/a%20b.mp3".
                            val encodedParts = relPath.split("/").joinToString("/") { Uri.encode(it) }
                            "$baseUrl/$encodedParts"
                        } else {
                            ""
                        }
                    }
                    // A missing size becomes 0.
                    val sizeBytes = fileObj.optLong("size", 0L)
                    files.add(ManifestFile(fileName, relPath, sizeBytes, fileUrl))
                }
                zones.add(ManifestZone(zoneId, files))
            }
            return zones
        } catch (e: Exception) {
            e.message
        }
        return null
    }

    // ── Refresh download-all UI ──

    fun refreshDownloadAll() {
        // Picks one of four displays: fetching manifest, idle, downloading, or finished or failed.
        val b = binding ?: return

        // The button is disabled only here, so a second manifest fetch can't be started from this
        // state.
        if (loading) {
            b.btnDownloadAll.isEnabled = false
            b.progressDownloadAll.visibility = View.VISIBLE
            b.progressDownloadAll.progress = 0
            b.tvDownloadAllStatus.text = getString(R.string.fetching_manifest)
            return
        }

        // The volatile field is read once so every check below sees the same object, even if
        // another thread replaces it.
        val s = currentDownload

        if (s == null) {
            b.btnDownloadAll.text = getString(R.string.download_all)
            b.btnDownloadAll.isEnabled = true
            b.progressDownloadAll.visibility = View.GONE
            b.tvDownloadAllStatus.text = getString(R.string.info_tap_download) +
                    "\n" + getString(R.string.info_download_link)
            return
        }

        if (s.downloading) {
            b.btnDownloadAll.text = getString(R.string.index_during_play)
            b.btnDownloadAll.isEnabled = true
            b.progressDownloadAll.visibility = View.VISIBLE
            val pct = getProgressPercent(s)
            b.progressDownloadAll.progress = pct

            // Main progress line
            val main = getString(
                R.string.download_progress,
                s.completedFiles.get(), s.totalFiles, pct,
                formatSize(s.downloadedBytes.get()), formatSize(s.totalBytes)
            )

            // Reported data usage, if any
            val hasReported = s.reportedBytes > 0
            val reportedLine = if (hasReported) {
                " · " + getString(R.string.reported_downloaded, formatSize(s.reportedBytes))
            } else ""

            // Time line
            val timeLine = if (s.lastReportedTime > 0) {
                // For example, 125 seconds formats through time_min_sec with 2 and 5, while 45
                // uses time_sec.
                val secs = maxOf(0L, s.lastReportedTime)
                val timeStr = if (secs >= 60) getString(R.string.time_min_sec, (secs / 60).toInt(), (secs % 60).toInt())
                else getString(R.string.time_sec, secs.toInt())
                " · " + getString(R.string.reported_time, timeStr)
            } else ""

            val statusLine = if (s.currentFile.isNotEmpty()) {
                "$main$reportedLine$timeLine · " + getString(R.string.preparing_file, s.currentFile)
            } else {
                "$main$reportedLine$timeLine"
            }
            b.tvDownloadAllStatus.text = statusLine
        } else {
            b.btnDownloadAll.text = getString(R.string.download_all)
            b.btnDownloadAll.isEnabled = true
            b.progressDownloadAll.visibility = View.VISIBLE
            b.progressDownloadAll.progress = getProgressPercent(s)

            // errorMessage is a string resource id, and 0 means no error. The summary then shows
            // completed and failed counts.
            val text = if (s.errorMessage != 0) {
                getString(s.errorMessage) + "\n" + getString(R.string.info_download_link)
            } else {
                getString(R.string.download_complete,
                    s.completedFiles.get(), s.failedFiles.get())
            }
            b.tvDownloadAllStatus.text = text
        }
    }

    // ── Companion ──

    companion object {
        /**
         * Initialized on first access and then shared by every instance of the activity.
         */
        @JvmField val lazyCache = lazy(NetworkConfigFactory(1))

        // Single download state
        @JvmField @Volatile var currentDownload: DownloadState? = null

        /**
         * Divides by 1024 until below 1024 or at GB. 1536 gives "1.5 KB", 500 gives "500 B", and
         * anything at or below 0 gives "0 KB". Decimals follow the default locale.
         */
        fun formatSize(bytes: Long): String {
            if (bytes <= 0) return "0 KB"
            val units = arrayOf("B", "KB", "MB", "GB")
            var size = bytes.toDouble()
            var i = 0
            while (size >= 1024 && i < units.size - 1) { size /= 1024; i++ }
            return if (i == 0) "${size.toInt()} ${units[i]}"
            else "%.1f %s".format(size, units[i])
        }

        /**
         * Byte progress comes first and file count is the fallback. 750 of 1000 bytes gives 75,
         * and coerceIn keeps an overshoot at 100.
         */
        fun getProgressPercent(s: DownloadState): Int {
            if (s.totalBytes > 0) {
                val pct = ((s.downloadedBytes.get() * 100) / s.totalBytes).toInt()
                return pct.coerceIn(0, 100)
            }
            if (s.totalFiles > 0) {
                val pct = (s.completedFiles.get() * 100) / s.totalFiles
                return pct.coerceIn(0, 100)
            }
            return 0
        }

        /**
         * The directory is created first because StatFs needs an existing path. Any failure
         * returns Long.MAX_VALUE instead of throwing.
         */
        fun getFreeSpace(activity: SchemeDownloadActivity): Long {
            return try {
                val dir = AudioCopyManager.getAudioDir(activity)
                if (!dir.exists()) dir.mkdirs()
                StatFs(dir.absolutePath).availableBytes
            } catch (_: Exception) {
                Long.MAX_VALUE
            }
        }

        /**
         * The message gets task count, formatted total size and skipped count. Cancel only
         * dismisses, and the positive button passes the plan to SchemeConfirmListener.
         */
        @JvmStatic fun showConfirmDialog(activity: SchemeDownloadActivity, plan: DownloadPlan) {
            val msg = activity.getString(R.string.download_confirm_msg,
                plan.tasks.size,
                formatSize(plan.totalBytes),
                plan.skipped)

            val dialog = AlertDialog.Builder(activity)
            dialog.setTitle(R.string.download_confirm_title)
            dialog.setMessage(msg)
            dialog.setNegativeButton(android.R.string.cancel, null)
            dialog.setPositiveButton(R.string.download_confirm_ok, SchemeConfirmListener(activity, plan, 0))
            dialog.show()
        }

        /**
         * localPath keys this file's progress reporting in ProgressUpdateTask.
         */
        suspend fun downloadFile(
            activity: SchemeDownloadActivity,
            s: DownloadState,
            cacheHolder: ConcurrentHashMap<String, FileCache>,
            schemeFolder: String,
            fileInfo: ManifestFile
        ) {
            try {
                val localPath = "$schemeFolder/${fileInfo.file}"
                val indexDir = AudioCopyManager.getAudioDir(activity)
                val schemeDir = File(indexDir, schemeFolder)

                // One FileCache per scheme folder is shared across calls. Under concurrency the
                // factory may run more than once, but only one cache stays in the map.
                val fileCache = cacheHolder.getOrPut(schemeFolder) {
                    FileCache(activity.getApplicationContext(), schemeDir)
                }

                // relPath is preferred; otherwise the name matches localPath.
                val originalFileName = if (fileInfo.relPath.isNotEmpty()) {
                    fileInfo.relPath
                } else {
                    "$schemeFolder/${fileInfo.file}"
                }

                val progressListener = ProgressUpdateTask(s, localPath, fileInfo, null)
                // The URL path also gets a lambda that resolves the name through AudioLocalizer,
                // where getOrNull turns a failed Result into null.
                if (fileInfo.url.isNotEmpty()) {
                    withContext(Dispatchers.IO, UrlFetchTask(fileCache, fileInfo.url, { AudioLocalizer.resolveAudioUrl(activity, originalFileName).getOrNull() }, originalFileName, fileInfo.sizeBytes, progressListener, null))
                } else {
                    withContext(Dispatchers.IO, NamedFetchTask(fileCache, originalFileName, fileInfo.sizeBytes, progressListener, null))
                }
                // Counted only when the fetch returns normally.
                s.completedFiles.incrementAndGet()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Other errors are counted and swallowed, so the caller can go on to the next
                // file.
                s.failedFiles.incrementAndGet()
                e.message
            }
        }
    }
}
