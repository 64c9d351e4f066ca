/*
 * Runs audio playback as a foreground service, with a per-second countdown that is saved to
 * SharedPreferences so that a restart of the service by the system can resume the session.
 * startPlayback and playMediaDataSource first stop any current player, then take audio focus, then
 * choose a source: a MediaPlayer on a file path, a MediaPlayer on a MediaDataSource, or an
 * AudioTrack fed by a background writer thread. Pause, resume, stop and volume calls branch on
 * currentPlayerType. updatePausedState and countDown save state and push remaining, total, paused
 * and completed values to registered listeners. markCompleted ends a session and publishes the
 * pending playback record on an IO coroutine, and the system hooks registered in onCreate are
 * removed in onDestroy.
 */
package com.mivotix.solrorel.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaDataSource
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import app.acoustic.player.ActivityEventHandler
import listener.PlaybackListener as ServicePlaybackListener
import app.cache.FileCache
import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import crypto.PlayerDataSource as FileDataSource
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listener.PlaybackListener
import app.playback.AudioDeviceRouter
import app.playback.AudioFocusChangeListener
import app.playback.AudioTrackReleaser
import app.playback.CallStateListener
import app.playback.MediaPlayerReleaser
import app.playback.NoisyAudioReceiver
import app.playback.PcmStreamWriter
import app.playback.PlaybackErrorListener
import app.playback.PlaybackWatchdog
import app.acoustic.player.PlaybackEngine as PlayerType
import app.playback.PreparedStarter
import app.playback.ServiceBinder
import playback.PendingRecord
import playback.PendingRecordHolder
import playback.PlaybackRecord
import playrecord.PlaybackRecordRepository
import app.core2.AudioRouting
import app.core2.AppPrefs
import task.TickTask

import com.mivotix.solrorel.R
/**
 * Fields marked volatile are shared with work that runs off the main thread, such as the PCM
 * writer thread, which is given this service.
 */
class MusicPlaybackService : Service() {

    /**
     * Process-wide flag that follows sessionStarted: set true when a session starts or is
     * restored, and set false in clearSession.
     */
    companion object {
        // 进程内是否存在活动会话
        @JvmField
        var activeSession: Boolean = false
    }

    // 状态变量
    @Volatile var currentIndex: Int = 0
    /**
     * Session length in seconds. It defaults to the estimated remaining time when restored, and is
     * only replaced by playMediaDataSource when the new value is positive.
     */
    @Volatile var totalSeconds: Int = 0
    /**
     * Counted down one second at a time by countDown and set to 0 by markCompleted. It is saved
     * with every state change and, on restore, reduced by the time that passed since the save.
     */
    @Volatile var remainingSeconds: Int = 0
    @Volatile var paused: Boolean = false
    @JvmField
    @Volatile var completed: Boolean = false
    /**
     * Wall-clock target of the next tick in milliseconds; 0 tells scheduleTick to anchor a fresh
     * tick one interval after now.
     */
    @Volatile var nextTickMs: Long = 0L
    @JvmField
    @Volatile var activityEventHandler: ActivityEventHandler? = null

    // 播放引擎
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var audioTrack: AudioTrack? = null
    /**
     * Writer thread of the PCM path. stopPlayback detaches it and hands it to AudioTrackReleaser
     * together with the track.
     */
    var feedThread: Thread? = null
    /**
     * feedCancelled and pcmPaused are set by stopPlayback and pausePlayback, and reset in
     * playPcmFromFile before a new writer thread starts.
     */
    @JvmField
    @Volatile var feedCancelled: Boolean = false
    @JvmField
    @Volatile var pcmPaused: Boolean = false
    @JvmField
    var isPlaying: Boolean = false
    var currentFilePath: String? = null
    var currentFileNameForUi: String? = null
    /**
     * Requested start position in milliseconds, with negative values clamped to 0. It is always 0
     * for sessions started from a MediaDataSource.
     */
    @JvmField
    var serviceStartOffsetMs: Int = 0
    @JvmField
    var currentPlayerType: PlayerType? = null

    // 服务侧播放控制标志（避免与 UI 混淆）
    @JvmField
    @Volatile var userPaused: Boolean = false
    /**
     * Non-null while focus is requested or held. requestAudioFocus does nothing while it is set,
     * and stopPlayback and onDestroy abandon it and set it back to null.
     */
    var audioFocusRequest: AudioFocusRequest? = null
    /**
     * pausePlayback always clears this flag first, so requestPause must set it after that call for
     * the keepRemaining value to survive.
     */
    @JvmField
    @Volatile var pauseRequested: Boolean = false
    @JvmField
    @Volatile var releasing: Boolean = false
    /**
     * Once the foreground notification is removed, this stops stopPlayback from posting
     * notification 1 again.
     */
    @Volatile private var foregroundRemoved: Boolean = false

    // 系统级监听（与 Service 生命周期绑定）
    var noisyReceiver: NoisyAudioReceiver? = null
    var phoneStateListener: CallStateListener? = null
    var audioDeviceCallback: AudioDeviceRouter? = null

    // 服务侧自动停止任务（拔出耳机时触发）
    @JvmField
    var autoStopTask: PlaybackWatchdog? = null
    @JvmField
    var pendingCount: Int = 0
    /**
     * Gates countDown, saveState, notifyListeners and the listener push in addListener. Together
     * with the has_session pref, it also decides whether a start with a null intent stops the
     * service.
     */
    @JvmField
    @Volatile var sessionStarted: Boolean = false

    // Binder 接口供同进程绑定
    val binder: ServiceBinder = ServiceBinder(this)

    // 服务侧音量状态（0.0-1.0）
    var masterVolume: Float = 0.9f
    /**
     * Left and right gains go straight to MediaPlayer.setVolume, and a PCM track gets the larger
     * of the two. masterVolume is only clamped and persisted alongside them.
     */
    var leftVolume: Float = 0.8f
    var rightVolume: Float = 0.8f

    // 持久化与回调
    val appPrefs: SharedPreferences by lazy { getSharedPreferences("music_playback_state", Context.MODE_PRIVATE) }
    /**
     * Passed to every focus request with mainHandler, so focus changes are delivered on the main
     * thread.
     */
    val focusListener: AudioFocusChangeListener = AudioFocusChangeListener(this)
    /**
     * Saved by saveState and read back on restore. playMediaDataSource overwrites both.
     */
    @Volatile var zoneId: String = ""
    @Volatile var zoneName: String = ""
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Mutated only by addListener here. notifyListeners iterates over a copy.
     */
    val listeners: ArrayList<PlaybackListener> = ArrayList()

    // 默认播放时长（秒）
    val DEFAULT_SECONDS: Int = 15
    @Volatile var limitSeconds: Int = 15

    // 节拍循环 - 每秒一次
    val tickIntervalMs: Long = 1000L
    /**
     * A single Runnable instance, so removeCallbacks(tickTask) cancels whichever tick is pending.
     * scheduleTick posts it and it receives this service.
     */
    val tickTask: TickTask = TickTask(7, this)

    /**
     * Every bind receives the same binder, which wraps this service instance.
     */
    override fun onBind(intent: Intent): IBinder = binder

    /**
     * Creates the notification channel, then registers three system hooks. Each hook sits in its
     * own runCatching, so a failure in one does not skip the others.
     */
    override fun onCreate() {
        super.onCreate()
        // The channel id must match the one used in createPlaybackNotification. Low importance
        // with no sound keeps the ongoing notification silent.
        val channel = NotificationChannel("music_playback_channel", "\u97f3\u4e50\u64ad\u653e", NotificationManager.IMPORTANCE_LOW)
        channel.description = "\u5eb7\u517b\u97f3\u4e50\u64ad\u653e\u901a\u77e5"
        channel.setSound(null, null)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

        // 注册耳机拔出（NoisyAudio）广播
        runCatching {
            // The same watchdog instance is given to the receiver and kept in autoStopTask, so
            // onDestroy can remove any posting of it from mainHandler.
            val task = PlaybackWatchdog(this, 1)
            autoStopTask = task
            val receiver = NoisyAudioReceiver(this, task)
            registerReceiver(receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            noisyReceiver = receiver
        }.onFailure { it.message ?: "" }

        // 监听音频输出设备的增减
        runCatching {
            audioManager?.let { am ->
                val callback = AudioDeviceRouter(this, 0)
                // Device-change callbacks run on the main looper, the same thread as the tick
                // loop.
                am.registerAudioDeviceCallback(callback, mainHandler)
                audioDeviceCallback = callback
            }
        }.onFailure { it.message ?: "" }

        // 来电监听
        runCatching {
            val tm = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
            tm?.let {
                val callListener = CallStateListener(this)
                // Registered with LISTEN_CALL_STATE; onDestroy removes it by listening again with
                // LISTEN_NONE.
                it.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE)
                phoneStateListener = callListener
            }
        }.onFailure { it.message ?: "" }
    }

    /**
     * Teardown order matters: state is saved first, ticks and listeners are dropped, the
     * foreground notification is removed, players are released, then each system hook is
     * unregistered in its own runCatching.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 退出前刷新状态，避免丢失秒级进度
        saveState()
        // saveState has to run before releaseResources, because it reads the MediaPlayer position,
        // and releasing sets mediaPlayer to null, which would save position 0.
        mainHandler.removeCallbacks(tickTask)
        listeners.clear()
        // Set before release so that the stopPlayback calls inside releaseResources and at the end
        // do not post the notification again.
        foregroundRemoved = true
        runCatching { stopForeground(STOP_FOREGROUND_REMOVE) }
        releaseResources()

        runCatching {
            // The inner runCatching keeps an unregister failure from skipping the reset of the
            // field to null.
            noisyReceiver?.let { receiver -> runCatching { unregisterReceiver(receiver) } }
            noisyReceiver = null
        }
        runCatching {
            autoStopTask?.let { mainHandler.removeCallbacks(it) }
            autoStopTask = null
        }
        runCatching {
            audioDeviceCallback?.let { callback -> audioManager?.unregisterAudioDeviceCallback(callback) }
            audioDeviceCallback = null
        }
        runCatching {
            phoneStateListener?.let { callListener ->
                (getSystemService(TELEPHONY_SERVICE) as? TelephonyManager)
                    ?.listen(callListener, PhoneStateListener.LISTEN_NONE)
            }
            phoneStateListener = null
        }
        runCatching {
            audioManager?.let { am ->
                audioFocusRequest?.let { am.abandonAudioFocusRequest(it) }
                audioFocusRequest = null
            }
        }.onFailure { it.message ?: "" }

        // At this point the player has already been released, so this call only resets the
        // playback flags and the cache switch.
        stopPlayback()
    }

    /**
     * A null intent means the system restarted the service. With a saved, valid and unfinished
     * session, the state is restored and playback resumes; otherwise the service either stops
     * itself or stays up without a session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // True only when neither memory nor the prefs hold a session.
        val restartedByOs = (!sessionStarted && !appPrefs.getBoolean("has_session", false))
        // 不自启：当由系统拉起且无有效会话时，直接自停并不再重启
        if (intent == null && restartedByOs) {
            stopSelf(startId)
            return START_NOT_STICKY
        }

        foregroundRemoved = false
        // Every path past the early return posts the foreground notification with id 1, the same
        // id that updateNotificationContent replaces.
        startForeground(1, createPlaybackNotification())

        // 若服务尚未记录会话但 Intent 为空（系统重启路径），尝试从持久化恢复
        if (!sessionStarted && intent == null && appPrefs.getBoolean("has_session", false)) {
            val savedFilePath = appPrefs.getString("file_path", null)
            val savedFileName = appPrefs.getString("file_name", null)
            // A saved path that is missing, empty or not a regular file wipes all prefs, and the
            // method falls through to START_STICKY with no session.
            if (savedFilePath.isNullOrEmpty() || savedFileName.isNullOrEmpty() || !File(savedFilePath).isFile) {
                appPrefs.edit().clear().apply()
            } else {
                val wasPaused = appPrefs.getBoolean("is_paused", false)
                val remainingAtSave = appPrefs.getInt("remaining_seconds", 0)
                // Time that passed since the save counts only while playing. For example, 300 s
                // saved 90 s ago gives 210 s, while a paused save keeps 300 s.
                val elapsedSec = if (wasPaused) 0 else ((System.currentTimeMillis() - appPrefs.getLong("saved_at_ms", 0L)) / 1000L).toInt().coerceAtLeast(0)
                val estimatedRemaining = (remainingAtSave - elapsedSec).coerceAtLeast(0)
                // is_completed is written by the saveState call inside markCompleted, so a
                // finished session is wiped here instead of restored.
                if (estimatedRemaining <= 0 || appPrefs.getBoolean("is_completed", false)) {
                    appPrefs.edit().clear().apply()
                } else {
                    zoneId = appPrefs.getString("zone_id", "") ?: ""
                    zoneName = appPrefs.getString("zone_name", "") ?: ""
                    currentIndex = appPrefs.getInt("current_index", 0)
                    // With no saved total, the estimate itself becomes the total.
                    totalSeconds = appPrefs.getInt("total_seconds", estimatedRemaining)
                    remainingSeconds = estimatedRemaining
                    paused = wasPaused
                    completed = false
                    currentFilePath = savedFilePath
                    currentFileNameForUi = savedFileName
                    masterVolume = appPrefs.getFloat("master_volume", masterVolume)
                    leftVolume = appPrefs.getFloat("left_volume", leftVolume)
                    rightVolume = appPrefs.getFloat("right_volume", rightVolume)
                    sessionStarted = true
                    activeSession = true

                    // start playing from saved position if not paused
                    if (!wasPaused) {
                        val savedPositionMs = appPrefs.getInt("position_ms", 0)
                        // Null and empty values were ruled out above. position_ms is only non-zero
                        // for MediaPlayer sessions, since saveState writes 0 for PCM.
                        startPlayback(savedFilePath!!, savedFileName!!, savedPositionMs)
                        // 应用音量
                        setVolumes(masterVolume, leftVolume, rightVolume)
                        // 启动计时循环
                        nextTickMs = 0L
                        scheduleTick()
                    }
                    // persist restored state for subsequent restarts
                    saveState()
                    // A paused restore reaches this point without a player. resumePlayback will
                    // later start the saved file from position 0.
                    return START_STICKY
                }
            }
        }

        return START_STICKY
    }

    /**
     * Starts a file from startPositionMs, or from the value of startPositionProvider when one is
     * given. onReady is called once in every outcome: directly on early exits and failures, or
     * from the prepared listener.
     */
    fun startPlayback(
        filePath: String,
        fileName: String,
        startPositionMs: Int = 0,
        startPositionProvider: (() -> Int)? = null,
        onReady: (() -> Unit)? = null
    ) {
        // The order matters: stopPlayback abandons focus and sets audioFocusRequest to null, so
        // requesting focus before it would be undone at once.
        stopPlayback()
        requestAudioFocus()
        // set current path / offset so progress calculations work
        currentFilePath = filePath
        currentFileNameForUi = fileName
        serviceStartOffsetMs = if (startPositionMs < 0) 0 else startPositionMs

        val file = File(filePath)
        // A missing or empty file returns before isPlaying is set, so it stays false from
        // stopPlayback.
        if (!file.exists() || file.length() <= 0L) {
            // nothing to play
            onReady?.invoke()
            return
        }
        // Plain files start with the 'fLaC' magic; anything else goes through FileDataSource
        val hdr = ByteArray(4)
        try {
            // Reads up to four bytes. If the read fails or the file is shorter, the header cannot
            // match and the file takes the data-source branch.
            FileInputStream(file).use { it.read(hdr) }
        } catch (_: Exception) {}

        if (hdr[0] == 'f'.code.toByte() && hdr[1] == 'L'.code.toByte() && hdr[2] == 'a'.code.toByte() && hdr[3] == 'C'.code.toByte()) {
            // Only a matching header together with a .pcm name takes the AudioTrack path, and a
            // provider value replaces startPositionMs there.
            if (fileName.endsWith(".pcm", ignoreCase = true)) {
                var startMs = startPositionMs
                if (startPositionProvider != null) {
                    startMs = startPositionProvider()
                }
                if (startMs < 0) startMs = 0
                currentPlayerType = PlayerType.PCM_TRACK
                playPcmFromFile(file, startMs)
                onReady?.invoke()
            } else {
                currentPlayerType = PlayerType.MEDIA_PLAYER
                val mp = MediaPlayer()
                try {
                    val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                    mp.setAudioAttributes(attrs)
                } catch (_: Exception) {
                    @Suppress("DEPRECATION")
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                // Looping repeats the file, so reaching the end of the file never completes
                // playback by itself.
                mp.isLooping = true
                // onReady goes to the prepared listener, so on success it fires only after
                // asynchronous preparation ends.
                mp.setOnPreparedListener(PreparedStarter(startPositionProvider, this, onReady, 0))
                mp.setOnErrorListener(PlaybackErrorListener(this, 1))
                try {
                    mp.setDataSource(file.absolutePath)
                    mp.prepareAsync()
                    // Assigned only after prepareAsync returns without throwing, so a failed
                    // player is never stored.
                    mediaPlayer = mp
                } catch (e: Exception) {
                    e.message ?: ""
                    try { mp.release() } catch (_: Exception) {}
                    currentPlayerType = null
                    // A player that cannot be set up ends the whole session, the same as a normal
                    // completion.
                    markCompleted()
                    onReady?.invoke()
                }
            }
        } else {
            // 取 "/audio/" 之后或 "zone_" 起的相对路径
            var rel: String? = null
            // "/audio/" has seven characters, so "/x/audio/zone_1/a.bin" gives "zone_1/a.bin". The
            // last occurrence wins; otherwise the path is taken from the first "zone_".
            val idx = filePath.lastIndexOf("/audio/")
            if (idx >= 0) {
                rel = filePath.substring(idx + 7)
            } else {
                val zoneIdx = filePath.indexOf("zone_")
                if (zoneIdx >= 0) {
                    rel = filePath.substring(zoneIdx)
                }
            }
            if (rel == null) {
                onReady?.invoke()
                return
            }
            file.length()
            // The data source receives the file, the relative path and the file length.
            playMediaPlayerFromDataSource(FileDataSource(file, rel, file.length()), startPositionProvider, onReady)
        }
        // isPlaying is set before asynchronous preparation completes, unless a player failed to start.
        isPlaying = currentPlayerType != null
        // Refreshes notification 1 with the same title and text, so it stays current after the
        // player switch.
        updateNotificationContent()
    }

    /**
     * Plays raw mono 16-bit audio at 44100 Hz through a streaming AudioTrack, with the bytes
     * written by a separate thread starting at a frame-aligned offset.
     */
    private fun playPcmFromFile(file: File, startOffsetMs: Int) {
        val remainingBytes = file.length()
        if (remainingBytes <= 0L) {
            file.name
            stopPlayback()
            return
        }

        val sampleRate = 44100
        // 单声道 16 位：每帧 2 字节
        val frameBytes = 2L
        // A non-positive result means the format is not supported, so nothing is started.
        val minBuf = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (minBuf <= 0) {
            stopPlayback()
            return
        }
        // The buffer is four times the minimum size, since minBuf is positive at this point.
        val bufSize = maxOf(minBuf, minBuf * 4)

        val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        val format = AudioFormat.Builder().setSampleRate(sampleRate).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
        // In stream mode the track only plays what the writer thread pushes.
        val track = AudioTrack.Builder().setAudioAttributes(attrs).setAudioFormat(format).setBufferSizeInBytes(bufSize).setTransferMode(AudioTrack.MODE_STREAM).build()
        audioTrack = track
        try {
            track.play()
            isPlaying = true
        } catch (e: Exception) {
            e.message ?: ""
            stopPlayback()
            return
        }
        feedCancelled = false
        pcmPaused = false
        // 起始偏移按帧对齐，并对文件长度取模
        val startOffsetBytes: Long = if (startOffsetMs > 0) {
            // Bytes are wrapped by the file length, then rounded down to a whole frame. For
            // example, 1501 ms gives 132388 bytes, then 32387 for a 100001-byte file, then 32386.
            startOffsetMs.toLong() * sampleRate * frameBytes / 1000L % remainingBytes / frameBytes * frameBytes
        } else {
            0L
        }
        // The writer gets the file, the start offset, this service and the track.
        val thread = Thread(PcmStreamWriter(file, startOffsetBytes, this, track), "pcm-feed-service")
        feedThread = thread
        // A daemon thread does not keep the process alive on its own.
        thread.isDaemon = true
        thread.start()
    }

    /**
     * Order: set final flags, stop the player, save is_completed so a restart wipes the session,
     * notify listeners, publish the pending record as finished, then post a new watchdog after one
     * second.
     */
    fun markCompleted() {
        completed = true
        paused = false
        remainingSeconds = 0
        stopPlayback()
        saveState()
        notifyListeners()
        flushPendingTrack(true)
        mainHandler.postDelayed(PlaybackWatchdog(this, 0), 1000L)
    }

    /**
     * Shared by startPlayback's data-source branch and playMediaDataSource. On failure it releases
     * the player and calls markCompleted before onReady.
     */
    fun playMediaPlayerFromDataSource(
        dataSource: MediaDataSource,
        startPositionProvider: (() -> Int)?,
        onReady: (() -> Unit)?
    ) {
        currentPlayerType = PlayerType.MEDIA_PLAYER
        val mp = MediaPlayer()
        try {
            val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            mp.setAudioAttributes(attrs)
        } catch (_: Exception) {
            @Suppress("DEPRECATION")
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        mp.isLooping = true
        mp.setOnPreparedListener(PreparedStarter(startPositionProvider, this, onReady, 1))
        mp.setOnErrorListener(PlaybackErrorListener(this, 2))
        try {
            // MediaPlayer reads from the custom data source instead of a path.
            mp.setDataSource(dataSource)
            mp.prepareAsync()
            mediaPlayer = mp
        } catch (e: Exception) {
            e.message ?: ""
            try { mp.release() } catch (_: Exception) {}
            currentPlayerType = null
            markCompleted()
            onReady?.invoke()
        }
    }

    // 无路径的播放控制
    fun playMediaDataSource(
        mds: MediaDataSource,
        fileName: String,
        totalSeconds: Int,
        zoneId: String,
        zoneName: String,
        index: Int,
        startPositionProvider: (() -> Int)?,
        onReady: (() -> Unit)?
    ) {
        // Stop any current playback
        stopPlayback()
        requestAudioFocus()

        // The path field holds only the name here, and saveState persists it as file_path.
        currentFilePath = fileName
        currentFileNameForUi = fileName
        serviceStartOffsetMs = 0
        this.zoneId = zoneId
        this.zoneName = zoneName
        currentIndex = index
        // A total of zero or less keeps the previous countdown values.
        if (totalSeconds > 0) {
            this.totalSeconds = totalSeconds
            this.remainingSeconds = totalSeconds
        }
        sessionStarted = true
        activeSession = true
        paused = false
        completed = false
        // Turned on after stopPlayback has turned it off; the next stopPlayback turns it off
        // again.
        FileCache.enabled = true

        playMediaPlayerFromDataSource(mds, startPositionProvider, onReady)
        // Set to true even when preparation failed inside playMediaPlayerFromDataSource.
        isPlaying = true
        mainHandler.removeCallbacks(tickTask)
        // The first second is counted at once. For example, a total of 60 leaves 59 before the
        // first tick is scheduled.
        if (remainingSeconds > 0) {
            countDown()
            nextTickMs = 0L
            scheduleTick()
        }
        updateNotificationContent()
    }

    /**
     * Turns a pending record into a PlaybackRecord and saves it in the background. Exceptions are
     * caught, so publishing never breaks completion.
     */
    fun publishTrack(record: PendingRecord, force: Boolean) {
        try {
            val now = System.currentTimeMillis()
            // The service's own total wins when it is positive. For example, total 600 with 150
            // remaining gives 450 played and 75 percent.
            val total = if (totalSeconds > 0) totalSeconds else record.totalSeconds
            val remaining = remainingSeconds.coerceAtLeast(0)
            val played = (total - remaining).coerceIn(0, total)
            record.frontDurationSeconds.coerceIn(0, total)
            val percent = if (total > 0) (played * 100L / total).toInt().coerceIn(0, 100) else 0
            // A forced publish from markCompleted always counts as finished.
            val finished = force || remaining <= 0
            // record.startTime fills both the first field and the start field.
            val playbackRecord = PlaybackRecord(
                record.startTime,
                record.zoneId,
                record.zoneName,
                record.audioId,
                record.audioTitle,
                record.audioFile,
                record.startTime,
                now,
                played,
                total,
                percent,
                finished,
                record.frontPauseCount,
                record.frontPauseTotalSeconds,
                record.frontAvgMasterVolumePercent,
                record.frontAvgLeftVolumePercent,
                record.frontAvgRightVolumePercent
            )
            // Each call creates its own scope on the IO dispatcher and does not wait for the save.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                PlaybackRecordRepository.save(this@MusicPlaybackService, playbackRecord)
            }
        } catch (e: Throwable) {
            e.message ?: ""
        }
    }

    /**
     * Tapping the notification brings PlayerActivity forward. Strings come from a locale-wrapped
     * context, while the builder uses the service itself.
     */
    fun createPlaybackNotification(): Notification {
        val intent = Intent(this, PlayerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        val contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val context: Context = AppPrefs.wrapContextWithLocale(this)
        return NotificationCompat.Builder(this, "music_playback_channel")
            .setContentTitle(context.getString(R.string.player_notification_title))
            .setContentText(context.getString(R.string.player_notification_text))
            .setSmallIcon(R.drawable.ic_home_acoustic)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }

    /**
     * Posting with id 1 replaces the foreground notification in place.
     */
    fun updateNotificationContent() {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(1, createPlaybackNotification())
    }

    /**
     * Does nothing when there is neither playback nor a player.
     */
    fun requestPause(keepRemaining: Boolean) {
        try {
            if (!isPlaying && currentPlayerType == null) return
            pausePlayback()
            pauseRequested = keepRemaining
        } catch (e: Throwable) {
            e.message ?: ""
        }
    }

    /**
     * Does nothing when already stopped. Otherwise it pauses the active engine, then
     * updatePausedState cancels the tick loop, saves state and notifies listeners.
     */
    fun pausePlayback() {
        pauseRequested = false
        if (!isPlaying) return
        // Treat as paused event
        userPaused = true
        when (currentPlayerType) {
            PlayerType.MEDIA_PLAYER -> try { mediaPlayer?.pause() } catch (_: Exception) {}
            PlayerType.PCM_TRACK -> {
                pcmPaused = true
                try { audioTrack?.pause() } catch (_: Exception) {}
            }
            null -> {}
        }
        // Cleared before updatePausedState, so the saved and notified state reads as paused.
        isPlaying = false
        updatePausedState(true)
        // 立即更新通知
        updateNotificationContent()
    }

    /**
     * If no player exists, it restarts the remembered file from the start. Otherwise it resumes
     * the engine in place, and updatePausedState restarts the tick loop.
     */
    fun resumePlayback() {
        pauseRequested = false
        if (isPlaying) return

        userPaused = false

        // If no active player, restart from the remembered file
        if (currentPlayerType == null) {
            // No offset is passed, so the restart begins at position 0.
            val prevPath = currentFilePath
            val prevName = currentFileNameForUi
            if (!prevPath.isNullOrEmpty() && !prevName.isNullOrEmpty()) {
                startPlayback(prevPath, prevName)
                // Ensure volumes applied
                setVolumes(masterVolume, leftVolume, rightVolume)
                // startPlayback has already refreshed the notification, so this path returns
                // without doing so again.
                updatePausedState(false)
                return
            }
        }

        when (currentPlayerType) {
            PlayerType.MEDIA_PLAYER -> try { mediaPlayer?.start() } catch (_: Exception) {}
            PlayerType.PCM_TRACK -> {
                pcmPaused = false
                try { audioTrack?.play() } catch (_: Exception) {}
            }
            null -> {}
        }
        isPlaying = true
        updatePausedState(false)
        updateNotificationContent()
    }

    /**
     * Releases the current player and gives up audio focus, but keeps the session and countdown.
     * Release work runs on short-lived threads so the caller does not block.
     */
    fun stopPlayback() {
        isPlaying = false
        // Any session start turns the cache switch back on after this point.
        FileCache.enabled = false
        releasing = false
        userPaused = false
        // Abandon audio focus when service stops playback
        runCatching {
            audioManager?.let { am ->
                audioFocusRequest?.let { req -> am.abandonAudioFocusRequest(req) }
                audioFocusRequest = null
            }
        }.onFailure { it.message ?: "" }
        when (currentPlayerType) {
            PlayerType.MEDIA_PLAYER -> {
                try { mediaPlayer?.stop() } catch (_: Exception) {}
                // The field is set to null before the release thread starts, so a new player can
                // be stored straight away.
                val mp = mediaPlayer
                mediaPlayer = null
                if (mp != null) Thread(MediaPlayerReleaser(mp, 0), "svc-mp-release").start()
            }
            PlayerType.PCM_TRACK -> {
                // Raised before the track is paused and flushed, so the writer is signalled as the
                // track is stopped.
                feedCancelled = true
                try { audioTrack?.pause() } catch (_: Exception) {}
                try { audioTrack?.flush() } catch (_: Exception) {}
                val at = audioTrack
                val ft = feedThread
                audioTrack = null
                feedThread = null
                Thread(AudioTrackReleaser(ft, at, 0), "svc-pcm-release").start()
            }
            null -> {}
        }
        currentPlayerType = null
        // Skipped after the foreground notification is removed, so it does not reappear.
        if (!foregroundRemoved) updateNotificationContent()
    }

    /**
     * Ends the session without touching the player. Wiping the prefs makes the next restart with a
     * null intent stop the service.
     */
    fun clearSession() {
        // 清除会话标志与持久化进度
        sessionStarted = false
        activeSession = false
        mainHandler.removeCallbacks(tickTask)
        appPrefs.edit().clear().apply()
        notifyListeners()
    }

    /**
     * Full stop: release the player, end the session, remove the foreground notification, then
     * stop the service.
     */
    fun shutdown() {
        stopPlayback()
        clearSession()
        foregroundRemoved = true
        stopForeground(STOP_FOREGROUND_REMOVE)
        releaseResources()
        stopSelf()
    }

    /** Releases what playback holds: the players, the audio focus and the cache switch. */
    fun releaseResources() {
        // Only calls stopPlayback.
        stopPlayback()
    }

    /**
     * Takes and clears the shared pending record under its lock, so each record is published at
     * most once, then publishes it outside the lock.
     */
    fun flushPendingTrack(force: Boolean) {
        val pendingTrack: PendingRecord?
        synchronized(PendingRecordHolder.INSTANCE) {
            pendingTrack = PendingRecordHolder.pending
            PendingRecordHolder.pending = null
        }
        if (pendingTrack == null) return
        publishTrack(pendingTrack, force)
    }

    /**
     * True only if at least one output device passes AudioRouting.isRoutableDevice; a missing
     * manager or any failure gives false.
     */
    fun hasOutputDevice(): Boolean = runCatching {
        val am = audioManager
        val outs: Collection<AudioDeviceInfo> = if (am != null) {
            runCatching {
                am.getDevices(AudioManager.GET_DEVICES_OUTPUTS).filter { dev -> AudioRouting.isRoutableDevice(dev) }
            }.getOrDefault(emptyList())
        } else {
            emptyList()
        }
        outs.isNotEmpty()
    }.getOrDefault(false)

    /**
     * The manager is looked up again on every access.
     */
    val audioManager: AudioManager? get() = getSystemService(AUDIO_SERVICE) as? AudioManager

    /**
     * True only while a session is active, a player is running and the session has not completed.
     */
    fun isPlayingNow(): Boolean = sessionStarted && isPlaying && !completed

    /**
     * Forwards to the activity callback; anything the callback throws is swallowed.
     */
    fun notifyProgress(remainingSeconds: Int, totalSeconds: Int) {
        try {
            activityEventHandler?.invoke(remainingSeconds, totalSeconds)
        } catch (_: Throwable) {}
    }

    fun notifyListeners() {
        if (sessionStarted && listeners.isNotEmpty()) {
            // Iterates over a copy, so a listener that adds listeners during the callback cannot
            // break the loop.
            listeners.toList().forEach { it.onPlaybackState(remainingSeconds, totalSeconds, paused, completed) }
        }
    }

    /**
     * Duplicate listeners are ignored, and during a session the new listener receives the current
     * state at once.
     */
    fun addListener(listener: ServicePlaybackListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
        if (sessionStarted) listener.onPlaybackState(remainingSeconds, totalSeconds, paused, completed)
    }

    fun requestAudioFocus() {
        try {
            val am = audioManager
            // Requests at most once until the request is abandoned.
            if (am == null || audioFocusRequest != null) return
            val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attrs)
                .setOnAudioFocusChangeListener(focusListener, mainHandler)
                .setWillPauseWhenDucked(true)
                .build()
            audioFocusRequest = request
            am.requestAudioFocus(request)
        } catch (e: Throwable) {
            e.message ?: ""
        }
    }

    // 节拍调度
    fun scheduleTick() {
        // Keeps ticks on a fixed grid. From 0 at time 10000 the target is 11000, then 12000; a
        // call at 13500 is late, so the target moves to 14500.
        val now = System.currentTimeMillis()
        if (nextTickMs <= 0L) {
            nextTickMs = now + tickIntervalMs
        } else {
            nextTickMs += tickIntervalMs
            // 落后时重新对齐节拍
            if (nextTickMs < now) {
                nextTickMs = now + tickIntervalMs
            }
        }
        // The delay is clamped to zero and measured against a fresh clock reading.
        val delay = (nextTickMs - System.currentTimeMillis()).coerceAtLeast(0L)
        mainHandler.postDelayed(tickTask, delay)
    }

    /**
     * Always cancels the pending tick. The tick loop restarts, after counting one second at once,
     * only while a session is running, not paused, not completed and has time left.
     */
    fun updatePausedState(paused: Boolean) {
        this.paused = paused
        mainHandler.removeCallbacks(tickTask)
        if (sessionStarted && !paused && !completed && remainingSeconds > 0) {
            countDown()
            nextTickMs = 0L
            scheduleTick()
        }
        saveState()
        notifyListeners()
    }

    /**
     * Does nothing without a session. Only MediaPlayer reports a position; PCM sessions save 0.
     */
    fun saveState() {
        if (!sessionStarted) return
        var pos = 0
        if (currentPlayerType == PlayerType.MEDIA_PLAYER) {
            try {
                mediaPlayer?.let { pos = it.currentPosition }
            } catch (_: Exception) {}
        }
        appPrefs.edit()
            .putBoolean("has_session", true)
            .putString("zone_id", zoneId)
            .putString("zone_name", zoneName)
            .putInt("current_index", currentIndex)
            .putInt("total_seconds", totalSeconds)
            .putInt("remaining_seconds", remainingSeconds)
            .putBoolean("is_paused", paused)
            .putBoolean("is_completed", completed)
            .putString("file_path", currentFilePath)
            .putString("file_name", currentFileNameForUi)
            .putInt("position_ms", pos)
            .putLong("saved_at_ms", System.currentTimeMillis())
            .putFloat("master_volume", masterVolume)
            .putFloat("left_volume", leftVolume)
            .putFloat("right_volume", rightVolume)
            .apply()
    }

    /**
     * Clamps all three volumes to the range 0 to 1, applies them to the active engine and saves
     * them.
     */
    fun setVolumes(master: Float, left: Float, right: Float) {
        masterVolume = master.coerceIn(0f, 1f)
        leftVolume = left.coerceIn(0f, 1f)
        rightVolume = right.coerceIn(0f, 1f)
        when (currentPlayerType) {
            PlayerType.MEDIA_PLAYER -> mediaPlayer?.let {
                val l = leftVolume.coerceIn(0f, 1f)
                val r = rightVolume.coerceIn(0f, 1f)
                try { it.setVolume(l, r) } catch (_: Exception) {}
            }
            PlayerType.PCM_TRACK -> audioTrack?.let {
                // 取左右两路的较大值作为当前总音量
                val effective = maxOf(leftVolume, rightVolume).coerceIn(0f, 1f)
                try { it.setVolume(effective) } catch (_: Exception) {}
            }
            null -> {}
        }
        // persist
        saveState()
    }

    /**
     * Each check returns without changing anything, so a paused, finished or empty session is
     * never decremented below 0.
     */
    fun countDown() {
        if (!sessionStarted) return
        if (paused) return
        if (completed) return
        if (remainingSeconds <= 0) return
        remainingSeconds = remainingSeconds - 1
        saveState()
        notifyListeners()
    }
}
