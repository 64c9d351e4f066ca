/*
 * Drives one playback screen around a shared set of flags. initPlayback fills the list and binds
 * MusicPlaybackService. startPlayback then sends the current audio to the bound service, or else
 * to the screen's own MediaPlayer or AudioTrack. onPlaybackStarted, onPlaybackFailed and
 * finishSession move the flags on and call refreshUi to redraw. Each asynchronous start takes a
 * fresh playRequestId and drops its result once a newer start exists, and every delayed task runs
 * on the main-thread handler and is removed through it. Pauses, paused time and volume samples are
 * counted along the way and end up in a PlaybackRecord or PendingRecord.
 */
package com.mivotix.solrorel.ui.acoustic

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.acoustic.player.ActivityEventHandler
import app.acoustic.player.AudioEntry
import app.acoustic.player.MediaPreparedListener
import app.acoustic.player.PlaybackEngine
import app.acoustic.player.PlaybackOrchestrator
import app.acoustic.player.PlayerActionTask
import app.acoustic.player.PlayerClickListener
import app.acoustic.player.PlayerCommand
import app.acoustic.player.PlayerErrorHandler
import app.acoustic.player.PlayerInitCoroutine
import app.acoustic.player.PlayerTickRunnable
import app.acoustic.player.PlayerUiCallback
import app.acoustic.player.PlayerUpgradeListener
import app.acoustic.player.ProgressTicker
import app.acoustic.player.SeekBarChangeListener
import app.acoustic.player.NetworkDialogTask
import app.acoustic.player.SourceLoader
import app.acoustic.player.ToastFader
import app.audio.AudioLocalizer
import app.core2.AppPrefs
import app.core2.AudioCopyManager
import app.entertainment.listeners.BackPressCallback
import app.events.PlaybackEvents
import app.playback.AudioDeviceRouter
import app.playback.AudioTrackReleaser
import app.playback.MediaPlayerReleaser
import app.test.ui.PlaybackServiceConnection
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ActivityPlayerBinding
import com.mivotix.solrorel.databinding.DialogEndSessionBinding
import com.mivotix.solrorel.service.MusicPlaybackService
import com.mivotix.solrorel.ui.dialog.NetworkPromptDialogFragment
import com.mivotix.solrorel.utils.TrialManager
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import playback.PendingRecord
import playback.PendingRecordHolder
import playback.PlaybackRecord
import playback.PlaybackSession
import state.PlayerState
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * The player of one zone's audio list: a countdown timer (the therapy duration), play/pause, the
 * previous and next audio, the playlist, master, left and right volumes, and the exit that leaves a
 * playback record.
 *
 * The audio plays in [MusicPlaybackService], which keeps the session (timer, volumes, file) and goes
 * on when the screen is left for the background. The screen binds to it, hands it the session and
 * the file, and shows the state the service reports through [PlayerUiCallback]. When the service
 * cannot be reached the screen plays the file itself ([PlaybackOrchestrator]) and counts the timer
 * down on its own.
 *
 * The screen is opened by a zone's audio (extras [EXTRA_ZONE_ID] ... [EXTRA_AUDIO_DESCS]), or
 * without extras for the session the service is running (the Home card and the notification).
 */
class PlayerActivity : AppCompatActivity() {

    /**
     * The companion extends PlayerState, so its members are reachable as PlayerActivity.x, as
     * PlayerActivity.fadeStepMs is below.
     */
    companion object : PlayerState() {
        /**
         * Intent extra keys. The audio extras are parallel string lists read by position, and the
         * files list decides the playlist length.
         */
        const val EXTRA_ZONE_ID = "extra_zone_id"
        const val EXTRA_ZONE_NAME = "extra_zone_name"
        const val EXTRA_INDEX = "extra_index"
        const val EXTRA_AUDIO_IDS = "extra_audio_ids"
        const val EXTRA_AUDIO_TITLES = "extra_audio_titles"
        const val EXTRA_AUDIO_FILES = "extra_audio_files"
        const val EXTRA_AUDIO_DURATIONS = "extra_audio_durations"
        const val EXTRA_AUDIO_DESCS = "extra_audio_descs"

        /** A volume in percent (0..100) as a step of a stream whose highest step is [max]. */
        @JvmStatic
        fun scaleVolume(context: Context, percent: Int, max: Int): Int =
            Math.round(percent.coerceIn(0, 100) * max / 100f).coerceIn(0, max)

        /** The music stream's step for the master slider's [progress] (0..100). */
        @JvmStatic
        fun computeSystemVolume(context: Context, progress: Int, streamMax: Int): Int =
            scaleVolume(context, progress, streamMax)

        /** Whether the player can play a file of this name: its extension is one of the audio formats the app stores. */
        @JvmStatic
        fun isSupportedFile(context: Context, name: String): Boolean =
            AudioCopyManager.supportedExtensions.contains(name.substringAfterLast('.', "").lowercase(Locale.ROOT))

        /** Whether [name] can be played for the screen's zone: the screen has a zone and the file a supported format. */
        @JvmStatic
        fun isAudioAvailable(context: Context, name: String): Boolean =
            context is PlayerActivity && context.zoneId.isNotEmpty() && isSupportedFile(context, name)
    }

    // ── views ──
    lateinit var binding: ActivityPlayerBinding
    /**
     * Set in onCreate; code that may run before that or during teardown checks isInitialized
     * first.
     */
    lateinit var audioManager: AudioManager
    lateinit var audioSelector: LinearLayout
    lateinit var statusDot: View
    lateinit var tvFadeInHint: TextView
    lateinit var toastContainer: FrameLayout
    @JvmField var seekMaster: SeekBar? = null
    @JvmField var tvMasterVal: TextView? = null
    @JvmField var tvLeftVal: TextView? = null
    @JvmField var tvRightVal: TextView? = null
    @JvmField var audioPopup: PopupWindow? = null

    /**
     * Every delayed task here (ticks, auto start, start checks, fade steps, volume polling,
     * blinking) is posted on this main-thread handler. Each therefore runs on the UI thread and is
     * cancelled through the same handler.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    // ── the list and the session ──
    @JvmField var zoneId: String = ""
    @JvmField var zoneName: String = ""
    @JvmField var playlist: MutableList<AudioEntry> = ArrayList()
    @JvmField var currentIndex: Int = 0
    @JvmField var totalSeconds: Int = 0
    @JvmField var remainingSeconds: Int = 0
    @JvmField var isPaused: Boolean = false
    @JvmField var isFinished: Boolean = false
    /** Something plays and the session is neither paused nor finished. */
    @JvmField var playing: Boolean = false
    /** The user paused (rather than the timer dialog or the system). */
    @JvmField var manuallyPaused: Boolean = false
    /** Pause taken by opening the timer dialog, resumed when the dialog closes. */
    @JvmField var pausedForTimer: Boolean = false
    @JvmField var showingDialog: Boolean = false

    // ── loading ──
    @JvmField val playRequestId = AtomicInteger(0)
    /**
     * refreshLoadingView combines isLoading and isPreparing into busy. playRequestId above is
     * bumped by each start, and a coroutine whose captured id no longer matches drops its result.
     */
    @JvmField var isLoading: Boolean = false
    @JvmField var isPreparing: Boolean = false
    @JvmField var isPrepared: Boolean = false
    /** Loading or preparing: controls that start playback wait. */
    @JvmField var busy: Boolean = false
    /**
     * isStopped is cleared by each startPlayback. awaitingStart covers the gap between a service
     * start and its reported start. playbackStarted stays true from onPlaybackStarted until a
     * stop, track change, restart or failure.
     */
    @JvmField var isStopped: Boolean = false
    @JvmField var awaitingStart: Boolean = false
    @JvmField var playbackStarted: Boolean = false
    @JvmField var resumePending: Boolean = false
    @JvmField var streamPreparing: Boolean = false
    /** "LOCAL" for a file on the device, "STREAM" for the signed URL of the online manifest. */
    @JvmField var sourceType: String = "LOCAL"

    // ── the service ──
    @JvmField var useService: Boolean = true
    /**
     * A start goes to the service only when serviceBound and musicService are both set and
     * useService is on; onDestroy clears them.
     */
    @JvmField var serviceBound: Boolean = false
    @JvmField var musicService: MusicPlaybackService? = null
    @JvmField val playerUiCallback = PlayerUiCallback(this)
    private val connection = PlaybackServiceConnection(this, 1)
    /**
     * True only when bindService accepted the binding. onDestroy unbinds only then, because
     * unbinding a connection that was never bound throws.
     */
    private var bindRequested = false
    /** Made again (a configuration change) while its session plays on in the service. */
    private var recreated = false
    /**
     * resumeOnConnect means the screen shows a running session instead of starting its own.
     * autoStart is its opposite for a non-empty list, and retryCount is the number of starts left.
     */
    @JvmField var resumeOnConnect: Boolean = false
    @JvmField var autoStart: Boolean = false
    @JvmField var retryCount: Int = 0
    /**
     * Non-null while an auto start waits, which keeps scheduleTimer from posting a second one.
     */
    @JvmField var pendingTimer: Runnable? = null
    @JvmField var isExiting: Boolean = false
    /**
     * When keepPlaybackOnExit is false, onDestroy shuts the service down unless the destroy is a
     * configuration change.
     */
    @JvmField var keepPlaybackOnExit: Boolean = false
    @JvmField var exitToBackground: Boolean = false

    // ── the screen's own player ──
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var audioTrack: AudioTrack? = null
    @JvmField var pcmThread: Thread? = null
    /**
     * Volatile so a write from one thread is seen by another, for example pcmStopRequested set on
     * the main thread in stopPcmPlayback.
     */
    @JvmField @Volatile var pcmPaused: Boolean = false
    @JvmField @Volatile var pcmStopRequested: Boolean = false
    @JvmField @Volatile var framesWritten: Long = 0L
    @JvmField var playbackEngine: PlaybackEngine? = null
    /**
     * Reposted every second by scheduleTick while the screen's own player runs; removed on stop,
     * finish, exit and destroy.
     */
    private val localTick = PlayerTickRunnable(this, 1)
    /** Routes the screen's own player to an external output (headphones) when one is added. */
    private val deviceRouter = AudioDeviceRouter(this, 1)

    // ── volumes (0..1) ──
    @JvmField var masterVolume: Float = defaultMasterPercent / 100f
    /**
     * Volumes are fractions of 1, so a default of 70 percent gives 0.7. initVolumes replaces the
     * master value with the stream's current level.
     */
    @JvmField var leftVolume: Float = defaultSidePercent / 100f
    @JvmField var rightVolume: Float = defaultSidePercent / 100f
    @JvmField var masterGain: Float = defaultMasterPercent / 100f
    /**
     * Raised while initVolumes sets the sliders' starting positions.
     */
    @JvmField var suppressSeekEvents: Boolean = false
    /**
     * True while onVolumeChanged moves the master slider, so applySystemVolume does not write the
     * stream's own level back to it.
     */
    @JvmField var updatingSeekBar: Boolean = false

    // ── the record ──
    @JvmField var recordingEnabled: Boolean = true
    /**
     * Holds the session start time. It is created on the first start and dropped once a pending
     * record takes over.
     */
    @JvmField var currentRecord: PlaybackSession? = null
    @JvmField var hasPendingRecord: Boolean = false
    /**
     * Set once a record has been written or handed to PendingRecordHolder, so finishSession keeps
     * at most one per session.
     */
    @JvmField var stateSaved: Boolean = false
    /**
     * The pause count, paused time and volume sums feed buildRecord and the pending record. Each
     * volume average is its sum divided by volumeSamples.
     */
    @JvmField var pauseCount: Int = 0
    @JvmField var pausedMillis: Long = 0L
    @JvmField var pauseStartMillis: Long = 0L
    @JvmField var volumeSamples: Int = 0
    @JvmField var masterVolumeSum: Long = 0L
    @JvmField var leftVolumeSum: Long = 0L
    @JvmField var rightVolumeSum: Long = 0L

    // ── fade-in of the music volume ──
    @JvmField val fadeStepMs: Long = PlayerActivity.fadeStepMs
    /**
     * fadeInSuppressed stays set after the user moves the master slider, so later starts do not
     * fade again. Once fadeInFinished is set, it also blocks later fades.
     */
    @JvmField var fadeInActive: Boolean = false
    @JvmField var fadeInSuppressed: Boolean = false
    @JvmField var fadeInFinished: Boolean = false
    @JvmField var fadeInTicker: ProgressTicker? = null
    @JvmField var targetVolumePercent: Int = defaultMasterPercent
    /**
     * -1 until a fade starts; startFadeIn sets it to 0 together with the stream.
     */
    @JvmField var lastAppliedVolume: Int = -1
    @JvmField var fadeRemainingMs: Long = 0L
    @JvmField var fadeFinishedAt: Long = 0L
    @JvmField var fadeTargetVolume: Int = 0
    @JvmField val hintRefreshMs: Long = 1_000L
    @JvmField val volumeRetryDelayMs: Long = 1_500L

    // ── watching the system's music volume ──
    @JvmField var volumeMonitorActive: Boolean = false
    /**
     * The stream level last seen by the watch or set through applySystemVolume; -1 before the
     * first start.
     */
    @JvmField var lastVolume: Int = -1
    @JvmField var volumeCheckRunnable: Runnable? = null
    @JvmField val volumeCheckIntervalMs: Long = 500L

    // ── the status dot ──
    @JvmField var blinkScheduled: Boolean = false
    /**
     * Posted after blinkIntervalMs by startBlinking; blinkScheduled prevents a second post.
     */
    @JvmField val blinkRunnable: Runnable = PlayerTickRunnable(this, 0)
    @JvmField val blinkIntervalMs: Long = 600L

    /**
     * The check and timeout of the last service start; cancelTimeouts removes both and clears the
     * fields.
     */
    private var loadCheckTask: Runnable? = null
    private var startTimeoutTask: Runnable? = null

    /**
     * Wrapping here, before onCreate, makes resources and getString below use the locale chosen in
     * AppPrefs.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the activity was recreated. If the service still has an active
        // session, initPlayback then resumes it instead of starting again.
        recreated = savedInstanceState != null
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        audioSelector = binding.audioSelector
        statusDot = binding.statusDot
        tvFadeInHint = binding.tvFadeInHint
        toastContainer = binding.toastContainer
        seekMaster = binding.seekMaster
        tvMasterVal = binding.tvMasterVal
        tvLeftVal = binding.tvLeftVal
        tvRightVal = binding.tvRightVal

        // The int passed to PlayerClickListener selects its action. 5, the exit, is reused by the
        // end-session dialog's confirm button.
        binding.btnPrev.setOnClickListener(PlayerClickListener(this, 0))
        binding.btnNext.setOnClickListener(PlayerClickListener(this, 1))
        binding.btnToggle.setOnClickListener(PlayerClickListener(this, 2))
        binding.timeDisplay.setOnClickListener(PlayerClickListener(this, 3))
        binding.btnElectroStim.setOnClickListener(PlayerClickListener(this, 4))
        binding.btnClose.setOnClickListener { showEndSessionDialog() }
        binding.audioSelector.setOnClickListener(PlayerClickListener(this, 6))
        binding.btnDone.setOnClickListener { finish() }
        binding.btnBg.setOnClickListener { toggleBackgroundPlayback() }
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(4, this))

        // Volumes are read before the start task is posted, so the sliders already show the stream
        // level.
        initVolumes()
        // Device callbacks arrive on the main-thread handler. runCatching lets onCreate go on if
        // registration fails, and onDestroy unregisters the same object.
        runCatching { audioManager.registerAudioDeviceCallback(deviceRouter, handler) }
        // Posted rather than run, so the task runs after onCreate has returned.
        handler.post(PlayerActionTask(this, 4))
    }

    /**
     * Reads the list (or, without one, the session the service runs), starts the service and binds
     * to it; the start itself follows once the service is connected.
     */
    fun initPlayback() {
        // An empty files list counts as none, so the screen then restores the running session.
        val files = intent.getStringArrayListExtra(EXTRA_AUDIO_FILES)
        if (files.isNullOrEmpty()) {
            restoreSessionList()
            resumeOnConnect = true
        } else {
            val ids = intent.getStringArrayListExtra(EXTRA_AUDIO_IDS)
            val titles = intent.getStringArrayListExtra(EXTRA_AUDIO_TITLES)
            val durations = intent.getStringArrayListExtra(EXTRA_AUDIO_DURATIONS)
            val descs = intent.getStringArrayListExtra(EXTRA_AUDIO_DESCS)
            // Missing or shorter lists fall back per position: id and title to the file name,
            // duration and description to null. For example, files [a.mp3, b.mp3] with titles
            // [Rain] give the titles Rain and b.mp3.
            playlist = files.mapIndexedTo(ArrayList()) { i, file ->
                AudioEntry(ids?.getOrNull(i) ?: file, titles?.getOrNull(i) ?: file, durations?.getOrNull(i), descs?.getOrNull(i), file)
            }
            zoneId = intent.getStringExtra(EXTRA_ZONE_ID) ?: ""
            zoneName = intent.getStringExtra(EXTRA_ZONE_NAME) ?: ""
            // The list is non-empty here, so coerceIn has a valid range; for example, index 7 on
            // three files becomes 2.
            currentIndex = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, playlist.size - 1)
            // The timer starts full at the preferred length in seconds, so 30 minutes gives 1800.
            totalSeconds = AppPrefs.getTherapyDurationMin(this) * 60
            remainingSeconds = totalSeconds
            // Only a recreated screen whose service still reports an active session resumes it; a
            // fresh open with a list starts its own.
            resumeOnConnect = recreated && MusicPlaybackService.activeSession
        }
        autoStart = !resumeOnConnect && playlist.isNotEmpty()
        // Each list load refills the starts left.
        retryCount = maxAutoStarts
        refreshUi()
        // Without access to the content, the auto start is dropped and the upgrade dialog is
        // shown; the binding below still happens.
        if (autoStart && !TrialManager.canUseContent(this)) {
            autoStart = false
            showUpgradeDialog()
        }
        handler.post(PlayerActionTask(this, 12))
        // BIND_AUTO_CREATE creates the service if it is not running; the returned flag records
        // whether the bind was accepted.
        bindRequested = bindService(Intent(this, MusicPlaybackService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    /** The list of a session the service runs: its zone and its file, from the service's saved state. */
    private fun restoreSessionList() {
        // The zone, file, timer and paused flag come from the music_playback_state preferences
        // file. Absent keys give empty strings, zeros and false.
        val prefs = getSharedPreferences("music_playback_state", MODE_PRIVATE)
        zoneId = prefs.getString("zone_id", "") ?: ""
        zoneName = prefs.getString("zone_name", "") ?: ""
        val file = prefs.getString("file_name", null)
        playlist = ArrayList()
        if (!file.isNullOrEmpty()) {
            // The title is the localized one when AudioLocalizer returns it, else the file name
            // without its extension, so rain.ogg becomes rain.
            val title = AudioLocalizer.localizeTitle(this, file, file.substringBeforeLast('.')) ?: file.substringBeforeLast('.')
            playlist.add(AudioEntry(file, title, null, null, file))
        }
        currentIndex = 0
        totalSeconds = prefs.getInt("total_seconds", 0)
        remainingSeconds = prefs.getInt("remaining_seconds", 0)
        isPaused = prefs.getBoolean("is_paused", false)
    }

    private fun initVolumes() {
        // coerceAtLeast(1) keeps the division defined. For example, stream level 7 of 15 gives
        // round(46.67) = 47 percent.
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        val masterPercent = Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max)
        targetVolumePercent = masterPercent
        masterVolume = masterPercent / 100f
        masterGain = masterVolume
        suppressSeekEvents = true
        seekMaster?.max = 100
        seekMaster?.progress = masterPercent
        // The side sliders are nullable in the binding, hence the null-checked calls.
        binding.seekLeft?.max = 100
        binding.seekLeft?.progress = Math.round(leftVolume * 100)
        binding.seekRight?.max = 100
        binding.seekRight?.progress = Math.round(rightVolume * 100)
        tvMasterVal?.text = getString(R.string.player_volume_value, masterPercent)
        tvLeftVal?.text = getString(R.string.player_volume_value, Math.round(leftVolume * 100))
        tvRightVal?.text = getString(R.string.player_volume_value, Math.round(rightVolume * 100))
        suppressSeekEvents = false
        // Listeners are attached only after the starting positions are set, so those settings
        // never reach them.
        seekMaster?.setOnSeekBarChangeListener(SeekBarChangeListener(this, 0))
        binding.seekLeft?.setOnSeekBarChangeListener(SeekBarChangeListener(this, 1))
        binding.seekRight?.setOnSeekBarChangeListener(SeekBarChangeListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // The volume watch runs only between onResume and onPause.
        startVolumeMonitor()
        refreshUi()
    }

    override fun onPause() {
        stopVolumeMonitor()
        super.onPause()
    }

    override fun onDestroy() {
        // Teardown order: pending tasks and the fade stop first, then the screen's own players are
        // released, then the service is detached before the unbind.
        cancelTimeouts()
        pendingTimer?.let { handler.removeCallbacks(it) }
        pendingTimer = null
        stopProgressUpdates()
        cancelFadeIn()
        stopVolumeMonitor()
        audioPopup?.dismiss()
        releasePlayers()
        val service = musicService
        if (service != null) {
            // Removing the callback first stops the service from reporting to a destroyed screen.
            service.listeners.remove(playerUiCallback)
            // Cleared only while it still points at this screen, so a newer screen's handler is
            // left alone.
            if (service.activityEventHandler?.host === this) service.activityEventHandler = null
            // Leaving without the background setting (or with the exit button) ends the session.
            if (!keepPlaybackOnExit && !isChangingConfigurations) service.shutdown()
        }
        if (bindRequested) {
            // runCatching because unbindService throws if the connection is not registered.
            runCatching { unbindService(connection) }
            bindRequested = false
        }
        serviceBound = false
        runCatching { audioManager.unregisterAudioDeviceCallback(deviceRouter) }
        musicService = null
        // tryEmit does not suspend. It returns false, and the emission is lost, when the flow
        // cannot take it at once.
        PlaybackEvents.events.tryEmit(zoneId)
        super.onDestroy()
    }

    // ── starting ──

    /** Starts the next auto start shortly, unless one is waiting already. */
    fun scheduleTimer() {
        // At most one auto start waits; a later call while one is pending does nothing.
        if (pendingTimer != null) return
        val task = PlayerActionTask(this, 9)
        pendingTimer = task
        handler.postDelayed(task, autoStartDelayMs)
    }

    /**
     * Plays the list's current audio: in the service when it is connected, else on the screen's own
     * player. Each call takes one of the starts left; with none left the start is refused.
     */
    fun startPlayback() {
        // A waiting auto start is removed first, since this call is the start itself.
        pendingTimer?.let { handler.removeCallbacks(it) }
        pendingTimer = null
        // Returns without using a start when the screen is leaving, the session is over or the
        // list is empty.
        if (isDestroyed || isFinishing || isExiting || isFinished || playlist.isEmpty()) return
        // With no starts left, the loading state is cleared and a failure message shown. For
        // example, with maxAutoStarts 3, a fourth call is refused until playTrack or initPlayback
        // refills the count.
        if (retryCount <= 0) {
            isLoading = false
            refreshLoadingView()
            showMessage(getString(R.string.player_start_failed))
            return
        }
        // The start is counted before the trial check, so a start refused by the trial also uses
        // one.
        retryCount--
        if (!TrialManager.canUseContent(this)) {
            showUpgradeDialog()
            return
        }
        isStopped = false
        val service = musicService
        // The service is used only when enabled, bound and connected; otherwise the screen plays
        // the file itself.
        if (useService && serviceBound && service != null) {
            startServicePlayback(playlist[currentIndex])
        } else {
            prepareLocalPlayback()
        }
    }

    private fun startServicePlayback(entry: AudioEntry) {
        // The captured id ties the coroutine's result to this start.
        val requestId = playRequestId.incrementAndGet()
        isLoading = true
        refreshLoadingView()
        lifecycleScope.launch {
            val resolved = SourceLoader(this@PlayerActivity, entry.file).load()
            // A newer start, or the screen leaving while the source loaded, discards this result.
            if (requestId != playRequestId.get() || isDestroyed || isFinishing) return@launch
            val service = musicService
            val file = resolved.file
            val dataSource = resolved.mediaDataSource
            when {
                // The service went away during loading, so the audio plays on the screen's own
                // player, which takes a new request id.
                service == null -> {
                    isLoading = false
                    prepareLocalPlayback()
                }
                // A media data source is preferred over a file when the loader returns both; with
                // neither, the network dialog handles the start.
                dataSource != null -> {
                    beginServiceSession(service)
                    // The data-source path hands the service the remaining time, zone and index
                    // along with the source.
                    @Suppress("UNCHECKED_CAST")
                    service.playMediaDataSource(dataSource, entry.file, remainingSeconds, zoneId, zoneName, currentIndex, null, PlayerCommand(this@PlayerActivity, 0) as () -> Unit)
                    afterServiceStart(service)
                }
                file != null -> {
                    beginServiceSession(service)
                    // The file path starts the service's player from its absolute path and clears
                    // its paused state.
                    @Suppress("UNCHECKED_CAST")
                    service.startPlayback(file.absolutePath, file.name, 0, null, PlayerCommand(this@PlayerActivity, 0) as () -> Unit)
                    service.updatePausedState(false)
                    afterServiceStart(service)
                }
                else -> NetworkDialogTask(this@PlayerActivity, requestId, entry.file, resolved).show()
            }
        }
    }

    /** Hands the screen's session (zone, audio, timer) to the service. */
    private fun beginServiceSession(service: MusicPlaybackService) {
        // The screen's zone, index and timer are copied to the service and its session flags are
        // set before it plays. activeSession is the flag initPlayback reads when the screen is
        // recreated.
        service.zoneId = zoneId
        service.zoneName = zoneName
        service.currentIndex = currentIndex
        service.totalSeconds = totalSeconds
        service.remainingSeconds = remainingSeconds
        service.completed = false
        service.paused = false
        service.sessionStarted = true
        MusicPlaybackService.activeSession = true
    }

    private fun afterServiceStart(service: MusicPlaybackService) {
        // The service gets the screen's three volumes before the checks start.
        service.setVolumes(masterVolume, leftVolume, rightVolume)
        awaitingStart = true
        // Earlier checks are removed first, so only one check and one timeout are pending.
        cancelTimeouts()
        val check = PlayerActionTask(this, 7)
        val timeout = PlayerActionTask(this, 8)
        loadCheckTask = check
        startTimeoutTask = timeout
        // cancelTimeouts, which onPlaybackStarted and onPlaybackFailed call, removes both tasks,
        // so they act only on a start that has not reported.
        handler.postDelayed(check, loadCheckDelayMs)
        handler.postDelayed(timeout, startTimeoutMs)
    }

    /** Plays the current audio on the screen's own player, the timer counted by the screen. */
    fun prepareLocalPlayback() {
        // No entry at the index means there is nothing to play.
        val entry = playlist.getOrNull(currentIndex) ?: return
        val requestId = playRequestId.incrementAndGet()
        sourceType = "LOCAL"
        isLoading = true
        isPreparing = true
        refreshLoadingView()
        lifecycleScope.launch {
            // The lambda given to PlaybackOrchestrator is onLocalStarted.
            PlaybackOrchestrator(this@PlayerActivity, entry.file, requestId) { onLocalStarted() }.run()
        }
    }

    /** Plays the current audio from its signed URL on the screen's own player. */
    fun prepareStreamPlayback() {
        val entry = playlist.getOrNull(currentIndex) ?: return
        val requestId = playRequestId.incrementAndGet()
        sourceType = "STREAM"
        streamPreparing = true
        isLoading = true
        refreshLoadingView()
        lifecycleScope.launch {
            // The key is the zone id and the file joined by a slash, so zone z1 and rain.mp3 give
            // z1/rain.mp3; a failed result becomes null.
            val url = AudioLocalizer.resolveAudioUrl(this@PlayerActivity, "$zoneId/${entry.file}").getOrNull()
            // streamPreparing is cleared before the stale-result check, so a dropped result does
            // not leave it set.
            streamPreparing = false
            if (requestId != playRequestId.get() || isDestroyed || isFinishing) return@launch
            // No URL (null or empty) ends the start and asks for a network.
            if (url.isNullOrEmpty()) {
                isLoading = false
                refreshLoadingView()
                showNetworkPrompt()
                return@launch
            }
            // Any current player is stopped before the new one is made.
            stopCurrentPlayer()
            val player = MediaPlayer()
            // Looping keeps the one track going until the timer ends the session.
            player.isLooping = true
            player.setOnErrorListener(PlayerErrorHandler(this@PlayerActivity, entry.file, 1))
            player.setOnPreparedListener(MediaPreparedListener(this@PlayerActivity, entry.file, 0))
            try {
                player.setDataSource(url)
                // prepareAsync returns at once and the prepared listener is called when the stream
                // is ready, so onLocalStarted below runs before preparation ends.
                player.prepareAsync()
                mediaPlayer = player
                playbackEngine = PlaybackEngine.MEDIA_PLAYER
                isPreparing = true
                onLocalStarted()
            } catch (e: Exception) {
                // On an exception the half-built player is released and the start is reported as
                // failed.
                runCatching { player.release() }
                onPlayerInitFailed()
                showMessage(getString(R.string.toast_decode_playback_fail, entry.file))
            }
        }
    }

    private fun onLocalStarted(): Unit {
        isLoading = false
        handler.removeCallbacks(localTick)
        // A null engine means no player was made, so only the screen is redrawn; otherwise the
        // one-second tick starts.
        if (playbackEngine != null) {
            scheduleTick(localTick)
            onPlaybackStarted()
        } else {
            refreshUi()
        }
    }

    /** The player has started: the record begins, the dot blinks and the volume fades in (once). */
    fun onPlaybackStarted() {
        awaitingStart = false
        playbackStarted = true
        cancelTimeouts()
        // currentRecord is kept across track changes, so the record's start is the session's first
        // start.
        if (currentRecord == null) currentRecord = PlaybackSession(System.currentTimeMillis())
        // The fade runs at most once: it is skipped when finished, suppressed by the user or
        // already running.
        if (!fadeInFinished && !fadeInSuppressed && !fadeInActive) startFadeIn()
        refreshUi()
    }

    /** The start failed: the screen stops waiting and shows it is not playing. */
    fun onPlaybackFailed() {
        isLoading = false
        isPreparing = false
        awaitingStart = false
        playbackStarted = false
        cancelTimeouts()
        refreshUi()
    }

    fun onPlayerInitFailed() {
        isPreparing = false
        onPlaybackFailed()
    }

    /** A live session whose player has stopped by itself (not paused, not finished) and may start again. */
    fun needsPlaybackRestart(): Boolean {
        // False whenever a pause, finish, load or pending start explains the silence, before
        // anything has started, or with no starts left.
        if (isFinished || isPaused || isLoading || isPreparing || awaitingStart || !playbackStarted || retryCount <= 0) return false
        val service = musicService
        return if (useService && serviceBound && service != null) {
            // With the service, this means its session runs and has not completed, and it reports
            // no player and no playing.
            service.sessionStarted && !service.completed && !service.isPlaying && service.currentPlayerType == null
        } else {
            playbackEngine == null
        }
    }

    /**
     * Clears playbackStarted and starts again; the restart uses one of the starts left.
     */
    fun restartPlayback() {
        playbackStarted = false
        startPlayback()
    }

    // ── controls ──

    /** The play/pause button: pauses while playing, resumes while paused. */
    fun pausePlayback() {
        // Acts as a toggle: while paused it resumes instead.
        if (isPaused) {
            resumePlayback()
            return
        }
        // The screen's own player is paused while playing is still set.
        PlayerCommand(this, 9).invoke()
        manuallyPaused = true
        isPaused = true
        // pauseCount and the open pause's start time feed the record; endPauseTime closes the open
        // pause.
        pauseCount++
        pauseStartMillis = System.currentTimeMillis()
        val service = musicService
        // The service is paused only when it runs a session.
        if (service != null && serviceBound && service.sessionStarted) service.pausePlayback()
        refreshUi()
    }

    fun resumePlayback() {
        manuallyPaused = false
        // The open pause is closed before the flag is cleared.
        endPauseTime()
        isPaused = false
        val service = musicService
        if (service != null && serviceBound && service.sessionStarted) {
            // A completed service session is not resumed.
            if (!service.completed) service.resumePlayback()
        } else {
            when (playbackEngine) {
                PlaybackEngine.MEDIA_PLAYER -> runCatching { mediaPlayer?.start() }
                PlaybackEngine.PCM_TRACK -> {
                    // pcmPaused is cleared before the track plays again.
                    pcmPaused = false
                    runCatching { audioTrack?.play() }
                }
                null -> {}
            }
        }
        refreshUi()
    }

    private fun endPauseTime() {
        // A pauseStartMillis of 0 means no open pause, so a second call adds nothing. For example,
        // a pause from 10000 ms to 25000 ms adds 15000, and a clock that went back adds 0.
        if (pauseStartMillis > 0L) {
            pausedMillis += (System.currentTimeMillis() - pauseStartMillis).coerceAtLeast(0L)
            pauseStartMillis = 0L
        }
    }

    /** Plays another audio of the list; the timer goes on. */
    fun playTrack(index: Int) {
        // An index outside the list is ignored.
        if (index !in playlist.indices) return
        currentIndex = index
        audioPopup?.dismiss()
        cancelTimeouts()
        // Both the screen's own player and the service's player are stopped before the new start.
        releasePlayers()
        musicService?.stopPlayback()
        // A pause open at the change is closed and counted, and the new track plays unpaused.
        if (isPaused) {
            endPauseTime()
            isPaused = false
            manuallyPaused = false
        }
        playbackStarted = false
        // The new track gets the full number of starts; the timer is left as it is.
        retryCount = maxAutoStarts
        refreshLabels()
        startPlayback()
    }

    /** The timer has run out: the completion shows and a finished record is kept. */
    fun finishSession() {
        // Returns only when already finished with the overlay showing, so a call that finds the
        // overlay hidden shows it again.
        if (isFinished && binding.completionOverlay.visibility == View.VISIBLE) return
        isFinished = true
        isPaused = false
        remainingSeconds = 0
        cancelTimeouts()
        handler.removeCallbacks(localTick)
        stopBlinking()
        cancelFadeIn()
        releasePlayers()
        binding.completionOverlay.visibility = View.VISIBLE
        refreshUi()
        // At most one record: none when recording is off, already saved, or handed on as a pending
        // record.
        if (recordingEnabled && !stateSaved && !hasPendingRecord) {
            stateSaved = true
            val record = buildRecord(finished = true) ?: return
            lifecycleScope.launch { PlayerInitCoroutine(this@PlayerActivity, record).run() }
        }
        // Observers of PlaybackEvents receive the zone id.
        PlaybackEvents.events.tryEmit(zoneId)
    }

    /** A finished session's record from what the screen counted. */
    private fun buildRecord(finished: Boolean): PlaybackRecord? {
        val entry = playlist.getOrNull(currentIndex) ?: return null
        val now = System.currentTimeMillis()
        val start = currentRecord?.startTime ?: now
        // played is clamped to 0..total. For example, total 1800 and remaining 600 give played
        // 1200, and percent 1200*100/1800 = 66 in integer division.
        val played = (totalSeconds - remainingSeconds).coerceIn(0, totalSeconds.coerceAtLeast(0))
        val percent = if (totalSeconds > 0) (played * 100L / totalSeconds).toInt().coerceIn(0, 100) else 0
        // Closes a pause still open so that its time counts.
        endPauseTime()
        // An empty id falls back to the file name, and so does a null title.
        return PlaybackRecord(start, zoneId, zoneName, entry.id.ifEmpty { entry.file }, entry.title ?: entry.file, entry.file, start, now,
            played, totalSeconds, percent, finished, pauseCount, (pausedMillis / 1000L).toInt(),
            averagePercent(masterVolumeSum), averagePercent(leftVolumeSum), averagePercent(rightVolumeSum))
    }

    /**
     * For example, a sum of 240 over 3 samples gives 80; no samples give 0.
     */
    private fun averagePercent(sum: Long): Int = if (volumeSamples > 0) (sum / volumeSamples).toInt().coerceIn(0, 100) else 0

    /** Before the exit button leaves: nothing more is started, counted or shown. */
    fun prepareExit() {
        // Only timers, the fade, the volume watch and the popup stop here; players and the service
        // are left for onDestroy.
        isExiting = true
        cancelTimeouts()
        pendingTimer?.let { handler.removeCallbacks(it) }
        pendingTimer = null
        stopProgressUpdates()
        cancelFadeIn()
        stopVolumeMonitor()
        audioPopup?.dismiss()
    }

    /** Whether the service runs a session that has not completed. */
    fun hasActiveSession(): Boolean {
        val service = musicService ?: return false
        return service.sessionStarted && !service.completed
    }

    /**
     * Returns the flag computed in updatePlayState, not a query of any player.
     */
    fun isPlaying(): Boolean = playing

    /**
     * Leaving with the background setting on: the service keeps playing, and what the screen
     * counted is left with it as a pending record, which the service keeps when the session ends.
     */
    fun startBackgroundPlayback() {
        val service = musicService ?: return
        // There is nothing to hand over when the screen has no player and the service has no
        // running session.
        if (playbackEngine == null && (!service.sessionStarted || service.completed)) return
        if (playbackEngine != null) {
            // The screen's own player plays: the service takes over at its position.
            val entry = playlist.getOrNull(currentIndex) ?: return
            val file = AudioCopyManager.getAudioFile(this, zoneId, entry.file)
            beginServiceSession(service)
            @Suppress("UNCHECKED_CAST")
            service.startPlayback(file.absolutePath, file.name, 0, PlayerCommand(this, 11) as () -> Int, null)
            service.updatePausedState(isPaused)
            // The screen's player is released only after the service has started the file and
            // taken the paused state.
            releasePlayers()
        }
        // With recording off, the session goes on without a pending record.
        if (!recordingEnabled) return
        val entry = playlist.getOrNull(currentIndex) ?: return
        val now = System.currentTimeMillis()
        val start = currentRecord?.startTime ?: now
        endPauseTime()
        val pausedSeconds = (pausedMillis / 1000L).toInt()
        // Played time is wall time since the start minus paused seconds. For example, a start 600
        // s ago with 90 s paused gives 510.
        val played = (((now - start) / 1000L).toInt() - pausedSeconds).coerceAtLeast(0)
        // The holder is locked while the pending record is replaced.
        synchronized(PendingRecordHolder.INSTANCE) {
            PendingRecordHolder.pending = PendingRecord(start, zoneId, zoneName, currentIndex, totalSeconds, entry.id.ifEmpty { entry.file },
                entry.title, entry.file, remainingSeconds, played, pauseCount, pausedSeconds,
                averagePercent(masterVolumeSum), averagePercent(leftVolumeSum), averagePercent(rightVolumeSum))
        }
        hasPendingRecord = true
        stateSaved = true
        // Clearing currentRecord and setting stateSaved keeps finishSession from writing a second
        // record.
        currentRecord = null
    }

    /** The background button: switches the setting that keeps the session playing when the screen is left. */
    private fun toggleBackgroundPlayback() {
        val prefs = AppPrefs.getPrefs(this)
        // The preference is flipped and written with apply, which saves in the background.
        val enabled = !prefs.getBoolean("background_playback_enabled", false)
        prefs.edit().putBoolean("background_playback_enabled", enabled).apply()
        refreshLabels()
        showToast(getString(if (enabled) R.string.player_background_on else R.string.player_background_off))
    }

    /** The timer dialog's "+5 minutes": the session's total and remaining time grow by five minutes. */
    fun onDialogDismissed() {
        if (isFinished) return
        // For example, with extendSeconds 300, total 1800 and remaining 600 become 2100 and 900.
        totalSeconds += extendSeconds
        remainingSeconds += extendSeconds
        val service = musicService
        // A running service session takes the new times, saves them and tells its listeners.
        if (service != null && service.sessionStarted && !service.completed) {
            service.totalSeconds = totalSeconds
            service.remainingSeconds = remainingSeconds
            service.saveState()
            service.notifyListeners()
        }
        updateTimerView()
        showToast(getString(R.string.player_timer_extended))
    }

    private fun showEndSessionDialog() {
        val dialogBinding = DialogEndSessionBinding.inflate(layoutInflater)
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // The width is 85 percent of the screen, so 1080 px gives 918.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val left = remainingSeconds.coerceAtLeast(0)
        // For example, 125 seconds left show as 2 minutes and 5 seconds.
        dialogBinding.tvDialogRemaining.text = getString(R.string.player_end_remaining, left / 60, left % 60)
        dialogBinding.btnDialogCancel.setOnClickListener { dialog.dismiss() }
        val exit = PlayerClickListener(this, 5)
        // The dialog closes before the exit action runs.
        dialogBinding.btnDialogConfirm.setOnClickListener { view ->
            dialog.dismiss()
            exit.onClick(view)
        }
        dialog.show()
    }

    private fun showUpgradeDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.player_member_title)
            .setMessage(R.string.player_member_message)
            .setPositiveButton(R.string.player_member_go, PlayerUpgradeListener(true, this))
            .setNegativeButton(R.string.player_member_later, PlayerUpgradeListener(false, this))
            .show()
    }

    // ── the screen's own player ──

    fun stopCurrentPlayer() {
        val player = mediaPlayer
        // The field is cleared first, so no other code reaches a player that is being stopped.
        mediaPlayer = null
        if (player != null) {
            runCatching { player.stop() }
            // Release runs on its own thread so the main thread does not wait for it.
            Thread(MediaPlayerReleaser(player, 1), "player-release").start()
        }
        stopPcmPlayback()
        playbackEngine = null
    }

    fun stopPcmPlayback() {
        // The stop flag is set before the track is taken away.
        pcmStopRequested = true
        val track = audioTrack
        val thread = pcmThread
        audioTrack = null
        pcmThread = null
        if (track != null) {
            // pause then flush drops the audio still queued in the track; each step is wrapped so
            // one failure does not skip the rest.
            runCatching { track.pause() }
            runCatching { track.flush() }
            Thread(AudioTrackReleaser(thread, track, 1), "pcm-release").start()
        }
        // The engine is cleared here only when it was the PCM track; stopCurrentPlayer clears it
        // in every case.
        if (playbackEngine == PlaybackEngine.PCM_TRACK) playbackEngine = null
    }

    fun releasePlayer() = stopCurrentPlayer()

    /**
     * Also clears the prepare flags; stopPlayer below additionally stops the tick and clears
     * playbackStarted.
     */
    fun releasePlayers() {
        stopCurrentPlayer()
        isPrepared = false
        isPreparing = false
    }

    fun stopPlayer() {
        handler.removeCallbacks(localTick)
        releasePlayers()
        playbackStarted = false
    }

    fun resetPlayback() {
        isPrepared = false
        isPreparing = false
        playbackStarted = false
    }

    fun resetPlaybackState() {
        resetPlayback()
        awaitingStart = false
        cancelTimeouts()
    }

    /** A data-source player has prepared: its output follows the screen's volumes. */
    fun syncPlayers() = applyVolumes()

    /** The left and right volumes on the screen's own player. */
    fun applyVolumes() {
        // MediaPlayer takes one gain per channel, each clamped to 0..1.
        runCatching { mediaPlayer?.setVolume(leftVolume.coerceIn(0f, 1f), rightVolume.coerceIn(0f, 1f)) }
        applyTrackVolume()
    }

    fun applyTrackVolume() {
        // This AudioTrack call takes one gain for all channels, so the louder side is used; for
        // example, left 0.3 and right 0.8 give 0.8.
        runCatching { audioTrack?.setVolume(maxOf(leftVolume, rightVolume).coerceIn(0f, 1f)) }
    }

    // ── the music volume ──

    fun setStreamVolume(volume: Int) {
        // Flags 0: the system volume panel is not shown.
        runCatching { audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0) }
    }

    /** The master slider's step for the music stream; a change the screen makes itself is not applied twice. */
    fun applySystemVolume(volume: Int) {
        // Skipped while onVolumeChanged moves the slider, so the stream is not set to the level it
        // already has.
        if (updatingSeekBar) return
        setStreamVolume(volume)
        lastVolume = volume
    }

    /** The user moves the master slider: the fade-in gives way. */
    fun noteUserVolumeChange() {
        // Suppression stays set, so later starts do not fade again.
        fadeInSuppressed = true
        if (fadeInActive) cancelFadeIn()
    }

    private fun startFadeIn() {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val target = seekMaster?.progress ?: targetVolumePercent
        // For example, a fade of 3000 ms in steps of 100 ms gives 30 steps.
        val steps = (fadeInDurationMs / fadeStepMs).toInt()
        // With no stream range, a target of 0 or no steps, the fade is marked done without
        // touching the volume.
        if (max <= 0 || target <= 0 || steps <= 0) {
            fadeInFinished = true
            return
        }
        targetVolumePercent = target
        fadeRemainingMs = fadeInDurationMs
        lastAppliedVolume = 0
        // The fade starts from silence, with the stream set to 0.
        setStreamVolume(0)
        fadeInActive = true
        // The per-step increment in percent is target/steps, so 60 percent over 30 steps gives
        // 2.0.
        val ticker = ProgressTicker(this, Ref.IntRef(), steps, max, Ref.FloatRef(), target.toFloat() / steps, Ref.LongRef())
        fadeInTicker = ticker
        handler.postDelayed(ticker, fadeStepMs)
    }

    fun cancelFadeIn() {
        fadeInActive = false
        fadeInTicker?.let { handler.removeCallbacks(it) }
        fadeInTicker = null
        // isInitialized guards against calls made before the view was taken from the binding.
        if (::tvFadeInHint.isInitialized) tvFadeInHint.visibility = View.GONE
    }

    /** Watches the music volume (hardware keys, other apps) so the master slider follows it. */
    private fun startVolumeMonitor() {
        // A second start while active does nothing, so only one poll is pending.
        if (volumeMonitorActive) return
        volumeMonitorActive = true
        // The current level is the baseline for the poll.
        lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The same runnable is reused, so stopVolumeMonitor can always remove it.
        val check = volumeCheckRunnable ?: PlayerActionTask(this, 10).also { volumeCheckRunnable = it }
        handler.postDelayed(check, volumeCheckIntervalMs)
    }

    fun stopVolumeMonitor() {
        volumeMonitorActive = false
        volumeCheckRunnable?.let { handler.removeCallbacks(it) }
    }

    /** The music volume changed outside the slider: the slider shows it, and the watch goes on. */
    fun onVolumeChanged() {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        // For example, level 11 of 15 gives round(73.3) = 73 percent.
        val percent = Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max).coerceIn(0, 100)
        // The flag stays up only while the slider moves, and finally lowers it even if a step
        // throws.
        updatingSeekBar = true
        try {
            seekMaster?.progress = percent
            tvMasterVal?.text = getString(R.string.player_volume_value, percent)
        } finally {
            updatingSeekBar = false
        }
        masterVolume = percent / 100f
        // The watch is rearmed only while the screen is not leaving.
        if (!isDestroyed && !isFinishing && !isExiting) startVolumeMonitor()
    }

    // ── timers ──

    fun scheduleTick(task: Runnable) {
        // Removing first means a task is never queued twice.
        handler.removeCallbacks(task)
        handler.postDelayed(task, 1_000L)
    }

    fun cancelTimeouts() {
        loadCheckTask?.let { handler.removeCallbacks(it) }
        startTimeoutTask?.let { handler.removeCallbacks(it) }
        loadCheckTask = null
        startTimeoutTask = null
    }

    fun stopProgressUpdates() {
        handler.removeCallbacks(localTick)
        stopBlinking()
    }

    fun stopBlinking() {
        handler.removeCallbacks(blinkRunnable)
        blinkScheduled = false
        // The dot is left fully opaque when blinking stops.
        if (::statusDot.isInitialized) statusDot.alpha = 1f
    }

    private fun startBlinking() {
        // blinkScheduled keeps a second post from doubling the blink.
        if (blinkScheduled) return
        blinkScheduled = true
        handler.postDelayed(blinkRunnable, blinkIntervalMs)
    }

    // ── the screen ──

    fun refreshUi() {
        // Labels come first, then the timer, play state and status, so the status line sees the
        // playing flag that updatePlayState has just computed.
        refreshLabels()
        updateTimerView()
        updatePlayState()
        updateStatusView()
        refreshControls()
        refreshLoadingView()
    }

    fun refreshPlayerUi() = refreshUi()

    fun updatePlaybackUi() = refreshUi()

    fun refreshPlayButton() = updatePlayState()

    fun updatePlayButton() = updatePlayState()

    fun updatePlayControls() {
        refreshControls()
        updatePlayState()
    }

    fun updateProgress() = updateTimerView()

    fun resetProgressViews() {
        if (::tvFadeInHint.isInitialized) tvFadeInHint.visibility = View.GONE
        updateTimerView()
    }

    fun hideLoading() = refreshLoadingView()

    /** The remaining time (mm:ss), the ring and the total; every second of playing adds a volume sample to the record. */
    fun updateTimerView() {
        if (!::binding.isInitialized) return
        val left = remainingSeconds.coerceAtLeast(0)
        // Locale.ROOT keeps ASCII digits whatever the app locale.
        binding.tvMinutes.text = String.format(Locale.ROOT, "%02d", left / 60)
        binding.tvSeconds.text = String.format(Locale.ROOT, "%02d", left % 60)
        // The ring shows the remaining fraction, so 600 of 1800 seconds gives 0.33; a total of 0
        // shows an empty ring.
        binding.timerProgress.setProgress(if (totalSeconds > 0) left.toFloat() / totalSeconds else 0f)
        binding.tvTimeSub.text = getString(R.string.player_total_minutes, totalSeconds.coerceAtLeast(0) / 60)
        if (playing && !isPaused && !isFinished) {
            // Each call while playing adds one sample of all three volumes in percent; a master of
            // 0.8 adds 80.
            volumeSamples++
            masterVolumeSum += Math.round(masterVolume * 100)
            leftVolumeSum += Math.round(leftVolume * 100)
            rightVolumeSum += Math.round(rightVolume * 100)
        }
    }

    /** Whether something plays, and the play/pause button and the blinking dot to match. */
    fun updatePlayState() {
        val service = musicService
        val servicePlaying = service != null && serviceBound && service.isPlayingNow()
        // isPlaying throws in some MediaPlayer states, so an error counts as not playing. An
        // AudioTrack counts as playing unless the PCM pause flag is set.
        val ownPlaying = runCatching { mediaPlayer?.isPlaying == true }.getOrDefault(false) || (audioTrack != null && !pcmPaused)
        // playbackStarted counts as playing even before a player reports it, but pause, finish or
        // loading always win.
        playing = !isPaused && !isFinished && !isLoading && (servicePlaying || ownPlaying || playbackStarted)
        if (!::binding.isInitialized) return
        binding.ivToggleIcon.setImageResource(if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play)
        // The label reads resume whenever nothing plays, not only when paused.
        binding.tvToggleText.text = getString(if (isPaused || !playing) R.string.player_resume else R.string.player_pause)
        if (playing) startBlinking() else stopBlinking()
    }

    fun updateStatusView() {
        if (!::binding.isInitialized) return
        binding.tvStatus.text = getString(
            when {
                isFinished -> R.string.player_status_finished
                isLoading || isPreparing -> R.string.player_status_loading
                isPaused -> R.string.player_status_paused
                playing -> R.string.player_status_playing
                else -> R.string.player_status_ready
            }
        )
    }

    fun refreshControls() {
        if (!::binding.isInitialized) return
        // The ends of the list are dimmed; on the first of three tracks, Prev shows at 0.4 and
        // Next at 1.
        binding.btnPrev.alpha = if (currentIndex > 0) 1f else 0.4f
        binding.btnNext.alpha = if (currentIndex < playlist.size - 1) 1f else 0.4f
        binding.btnToggle.alpha = if (busy || isFinished) 0.5f else 1f
        binding.completionOverlay.visibility = if (isFinished) View.VISIBLE else View.GONE
    }

    fun refreshLabels() {
        if (!::binding.isInitialized) return
        binding.tvAudioTitle.text = playlist.getOrNull(currentIndex)?.title ?: ""
        binding.tvBrand.text = zoneName
        val background = AppPrefs.getPrefs(this).getBoolean("background_playback_enabled", false)
        binding.tvBgText.text = getString(if (background) R.string.player_background_on else R.string.player_background_off)
    }

    /** The busy state (loading or preparing) on the status line and the play button. */
    fun refreshLoadingView() {
        // busy is recomputed here on each call.
        busy = isLoading || isPreparing
        updateStatusView()
        if (::binding.isInitialized) binding.btnToggle.alpha = if (busy || isFinished) 0.5f else 1f
    }

    fun showBusy() = showToast(getString(R.string.playlist_loading))

    fun showNetworkPrompt() {
        // No second prompt while one is shown, and none after the state is saved, when showing a
        // fragment would throw.
        if (supportFragmentManager.findFragmentByTag("network_prompt") != null || supportFragmentManager.isStateSaved) return
        NetworkPromptDialogFragment().show(supportFragmentManager, "network_prompt")
    }

    fun showNoNetworkPrompt() = showNetworkPrompt()

    /** A system toast. */
    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** A note shown on the player itself, fading out after a moment. */
    fun showToast(message: String) {
        if (isDestroyed || isFinishing || !::toastContainer.isInitialized) return
        val box = LinearLayout(this)
        box.setBackgroundResource(R.drawable.player_toast_bg)
        // 12 dp converted to pixels, so density 2.75 gives 33 px, with half that vertically.
        val padding = (12 * resources.displayMetrics.density).toInt()
        box.setPadding(padding, padding / 2, padding, padding / 2)
        val text = TextView(this)
        text.text = message
        text.setTextColor(getColor(R.color.player_toast_text))
        box.addView(text)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        toastContainer.addView(box, params)
        // Posted so the fade starts after the box is attached.
        box.post(ToastFader(box, this))
    }
}
