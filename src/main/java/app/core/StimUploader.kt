/*
 * Sends finished stimulation records to a configured server in the background. scheduleUpload
 * starts one periodic task on a single worker thread. Each run goes through triggerUpload to
 * uploadRecords, which posts pending records one at a time via postForm and marks each one
 * uploaded only after the server confirms it. An empty host from shared preferences makes both
 * scheduling and uploading return early.
 */
package app.core

import android.content.Context
import app.activation.AuthStore
import com.mivotix.solrorel.ui.electro.StimRecordDatabase
import com.mivotix.solrorel.ui.electro.StimRecordEntity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

object StimUploader {
    // 上传线程：每 60 秒尝试一次上传
    private val executor = Executors.newSingleThreadScheduledExecutor(
        NamedThreadFactory("stim_upload")
    )
    /**
     * Handle of the periodic task; it is volatile so scheduleUpload can check it without taking
     * the lock.
     */
    @Volatile private var uploadFuture: java.util.concurrent.ScheduledFuture<*>? = null

    // 读取服务地址（若未配置则返回空字符串）
    fun getServerHost(context: Context): String {
        // A missing key and a blank value both come back as an empty string.
        val prefs = context.applicationContext.getSharedPreferences("stim_upload", Context.MODE_PRIVATE)
        return prefs.getString("server_host", "")?.trim() ?: ""
    }

    // 上传未上传记录；若无服务地址则忽略
    suspend fun uploadRecords(context: Context) {
        val host = getServerHost(context)
        if (host.isEmpty()) return
        val dao = StimRecordDatabase.getStimDatabase(context).dao()
        // At most 20 pending records are sent per run; the rest wait for later runs.
        val pending = dao.getPendingUploads(20)
        if (pending.isEmpty()) return
        // The programmer id is the logged-in user's phone, or empty when there is no user or the
        // lookup throws.
        val programmerId = runCatching {
            AuthStore.instance.getUser(context.applicationContext)?.phone.orEmpty()
        }.getOrDefault("")
        val dateFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // 逐条上报，失败则停止本轮上传，等待下次触发
        for (rec in pending) {
            try {
                val desc = describeRecord(rec)
                val form = mapOf(
                    "stimid" to rec.deviceSerial,
                    "date" to dateFmt.format(java.util.Date(rec.startTime)),
                    "type" to rec.mode.toString(),
                    "data" to desc,
                    "programmerid" to programmerId,
                    "commutype" to "1"
                )
                val ok = postForm("$host/index.php/api/mobilestim/upload_log", form)
                // Stopping at the first rejected record leaves it and all later ones pending, so
                // the next run retries them.
                if (!ok) break
                dao.markUploaded(listOf(rec.id))
            } catch (_: Throwable) {
                // 忽略错误，等待下一轮上传
                break
            }
        }
    }

    private fun describeRecord(rec: StimRecordEntity): String {
        // 简化序列化：使用分号分隔键值
        val modeText = when (rec.mode) {
            // Mode codes other than 2, 3 and 4 get the unknown label, including the 0 stored for
            // clamped or fallback rows.
            2 -> "律动模式"
            3 -> "谐振模式"
            4 -> "自定义模式"
            else -> "未知模式"
        }
        return buildString {
            append("mode=").append(modeText)
            append(";amp=").append(rec.amp)
            append(";open=").append(rec.openTime)
            append(";close=").append(rec.closeTime)
            append(";fre=").append(rec.frequency)
            append(";width=").append(rec.pulseWidth)
            append(";duration=").append(rec.durationSeconds)
            append(";planned=").append(rec.plannedSeconds)
            append(";done=").append(if (rec.completed) 1 else 0)
        }
    }

    private fun postForm(url: String, form: Map<String, String>): Boolean {
        val body = StringBuilder()
        // Keys and values are URL-encoded as UTF-8 and joined with &, so the space in the date is
        // sent as +.
        form.forEach { (k, v) ->
            if (body.isNotEmpty()) body.append('&')
            body.append(URLEncoder.encode(k, "UTF-8"))
                .append('=')
                .append(URLEncoder.encode(v, "UTF-8"))
        }
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // Connecting and reading each give up after 8 seconds and throw, which uploadRecords
            // catches.
            connectTimeout = 8000
            readTimeout = 8000
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        }
        return try {
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = conn.responseCode
            if (code !in 200..299) return false
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            // Spaces are removed first, so a body containing {"code": 200} also counts as success.
            text.replace(" ", "").contains("\"code\":200")
        } finally {
            conn.disconnect()
        }
    }

    // 计划每 60 秒尝试上传一次（首次延迟 3 秒）
    fun scheduleUpload(context: Context) {
        if (getServerHost(context).isEmpty()) return
        val appCtx = context.applicationContext
        val existing = uploadFuture
        // Fast path: a live task already exists, so the method returns without locking.
        if (existing != null && !existing.isCancelled && !existing.isDone) return
        synchronized(this) {
            // The check is repeated under the lock so two concurrent callers create only one task.
            val again = uploadFuture
            if (again == null || again.isCancelled || again.isDone) {
                // With a fixed delay, each run starts 60 s after the previous one finishes, and
                // the single thread keeps runs from overlapping; runBlocking runs the suspend
                // upload on this plain thread.
                uploadFuture = executor.scheduleWithFixedDelay(
                    { runBlocking { triggerUpload(appCtx) } },
                    3,
                    60,
                    TimeUnit.SECONDS
                )
            }
        }
    }

    private class NamedThreadFactory(private val name: String) : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, name)
        }
    }
}
