/*
 * Runs the home screen of a stimulation app: it edits and saves stimulation parameters, lists USB
 * serial devices, sends command frames to the connected device and parses its replies. Every
 * outgoing frame goes through pushBytes, which logs it and hands it to the USB layer as a local
 * broadcast. Incoming bytes reach onDataReceived, collect in rxBuffer and are cut into frames by
 * nextFrame using a fixed header and a per-command length. While isRunning is true,
 * countdownHandler posts countdownTick every second, and tickOnce switches between open and closed
 * phases using the shared fields inOpenPhase, cycleStartedAt and cyclesDone. Receivers are
 * registered in onStart and removed in onStop. Parameters live in the "params" SharedPreferences:
 * total time is stored in seconds but edited in minutes.
 */
package com.mivotix.tvns.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivotix.tvns.MainActivity
import com.mivotix.tvns.R
import com.mivotix.tvns.security.NativeBridge
import app.core.AppScope
import app.core.InsertStimRecordTask
import app.core.SaveStimRecordTask
import home.CountdownTickRunnable
import home.LocalUsbReceiver
import home.ParamCell
import home.SpinnerBaudListener
import home.SystemUsbReceiver
import kotlinx.coroutines.launch
import stim.FrameBuilder
import stim.FrameConstants
import stim.ParsedFirmware
import stim.ParsedSerial
import stim.StimParams
import usb.DeviceInfo
import usb.UsbSerialManager
import java.util.Locale

/**
 * 首页：参数调节、USB 设备选择、串口收发与输出倒计时。
 */
class HomeFragment : Fragment() {

    // ============================================================
    // 控件
    // ============================================================

    private lateinit var tvStatus: TextView
    private lateinit var btnBack: ImageView
    private lateinit var tvSerial: TextView
    private lateinit var tvFirmware: TextView
    private lateinit var tvCurrentCmd: TextView
    private lateinit var tvCurrentCmdHex: TextView
    private lateinit var btnStart: LinearLayout
    private lateinit var btnStop: Button
    private lateinit var tvSerialShort: TextView

    // === 参数设置区 ===
    private lateinit var ampEditor: ValueEditor
    private lateinit var totalEditor: ValueEditor
    private lateinit var openEditor: ValueEditor
    private lateinit var closeEditor: ValueEditor
    private lateinit var freEditor: ValueEditor
    private lateinit var widthEditor: ValueEditor
    private lateinit var cellAmp: ParamCell
    private lateinit var cellTotal: ParamCell
    private lateinit var cellOpen: ParamCell
    private lateinit var cellClose: ParamCell
    private lateinit var cellFre: ParamCell
    private lateinit var cellWidth: ParamCell

    // === 模式与设备面板 ===
    private lateinit var btnModeA: LinearLayout
    private lateinit var btnModeB: LinearLayout
    private lateinit var btnModeZ: LinearLayout
    private lateinit var devicePanelBody: LinearLayout
    private lateinit var deviceContainer: LinearLayout
    private lateinit var connectedPanel: LinearLayout
    private lateinit var spBaud: Spinner

    // === 通信日志 ===
    private lateinit var tvCommLog: TextView
    private lateinit var svCommLog: ScrollView
    /**
     * Backing text for tvCommLog; appendLog trims it so only about the last 60 lines stay.
     */
    private val logBuffer = StringBuilder()

    // === 倒计时 ===
    private lateinit var tvCountdown: TextView
    private lateinit var progressCountdown: ProgressBar

    // === 运行状态 ===
    private var params: StimParams = StimParams.DEFAULT
    /**
     * One of MODE_A, MODE_B or MODE_Z (2, 3, 4). Only MODE_Z sends a full config frame and allows
     * editing of open, close, frequency and width. The screen starts in MODE_Z.
     */
    private var mode: Int = MODE_Z
    /**
     * Public field so other classes can read or set it. It is true from a successful start until a
     * user stop, an auto-stop or a disconnect. It gates tickOnce and the live amplitude frame.
     */
    @JvmField
    var isRunning = false
    /**
     * Empty until a serial reply arrives, and also when the reply was blank. currentSerial passes
     * it into the stim record at start.
     */
    private var currentSn: String = ""
    /**
     * Wall-clock milliseconds at which the current phase began. Every open/close switch in
     * tickOnce resets it, not just a full cycle.
     */
    private var cycleStartedAt: Long = 0L
    /**
     * Number of completed open+close pairs. It rises only when a closed phase ends.
     */
    private var cyclesDone: Int = 0
    private var inOpenPhase: Boolean = false
    /**
     * Set to the start time in milliseconds. The same value keys both the insert at start and the
     * later save on user stop or auto-stop.
     */
    private var stimSessionId = 0L
    /**
     * onStop and stopCountdown clear every callback on this handler with
     * removeCallbacksAndMessages(null), so only countdown work should be posted here.
     */
    private val countdownHandler = Handler(Looper.getMainLooper())

    // === 接收缓冲(分帧) ===
    private val rxBuffer = ByteArray(4096)
    /**
     * Count of valid bytes at the front of the 4096-byte rxBuffer. appendRx adds bytes at this
     * offset, and nextFrame removes bytes from index 0.
     */
    private var rxLen = 0
    /**
     * Both flags are set when the device-info queries go out in onConnected. Each is cleared by
     * its matching reply, by the 9-second give-up timer or by onDisconnected. The retry timers
     * check them before resending.
     */
    private var serialPending = false
    private var firmwarePending = false

    // === 广播接收与倒计时回调 ===
    private val systemUsbReceiver = SystemUsbReceiver(this)
    /**
     * Created once per fragment instance; each is registered in onStart and unregistered in
     * onStop, so the two calls stay paired.
     */
    private val localReceiver = LocalUsbReceiver(this)
    private val countdownTick = CountdownTickRunnable(this)

    // ============================================================
    // Lifecycle
    // ============================================================

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tvns_fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: the lateinit views, cells and editors used by the calls below are
        // assigned here.
        bindViews(view)

        // 从 SP 中读取已保存的参数，总时长以秒保存
        val prefs = requireContext().getSharedPreferences("params", 0)
        prefs.getInt("unitVersion", 0)
        // Total time is saved in seconds; the default 600 shows as 10 in the minutes editor. Each
        // missing key falls back to the default given next to it.
        val totalSeconds = prefs.getInt("totalTime", 600)
        params = StimParams(
            amp = prefs.getInt("amp", 1),
            fre = prefs.getInt("fre", 20),
            width = prefs.getInt("width", 200),
            openTime = prefs.getInt("openTime", 30),
            closeTime = prefs.getInt("closeTime", 10),
            totalTime = totalSeconds
        )

        // Uses setValueNoListener, so loading saved values does not write preferences again or
        // send a live amplitude frame.
        applyParamsToViews()
        refreshModeButtons()
        refreshParamEnableState()
        refreshDeviceList()
    }

    override fun onStart() {
        super.onStart()
        val systemFilter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // Attach and detach broadcasts come from the system, so this receiver goes to the Context.
        // The app's own USB events use LocalBroadcastManager below.
        requireContext().registerReceiver(systemUsbReceiver, systemFilter)

        val localFilter = IntentFilter().apply {
            addAction("com.mivotix.tvns.usb_data_received")
            addAction("com.mivotix.tvns.usb_connected")
            addAction("com.mivotix.tvns.usb_disconnected")
            addAction("com.mivotix.tvns.usb_permission_granted")
            addAction("com.mivotix.tvns.usb_permission_denied")
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(localReceiver, localFilter)
        // onStop removed any pending tick, so a run still in progress is resumed here. Elapsed
        // time is measured from wall-clock cycleStartedAt, so time spent stopped is caught up on
        // the next tick.
        if (isRunning) scheduleCountdownTick()
    }

    override fun onStop() {
        super.onStop()
        // Only cancels ticks. isRunning stays true and no stop frame is sent, so output on the
        // device is not stopped here.
        countdownHandler.removeCallbacksAndMessages(null)
        requireContext().unregisterReceiver(systemUsbReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localReceiver)
    }

    // ============================================================
    // USB 事件回调
    // ============================================================

    /** USB 设备已连接 */
    @SuppressLint("SetTextI18n")
    fun onConnected() {
        // Reading the device can throw before the manager holds one. In that case the status shows
        // the generic USB serial label. Otherwise VID and PID are formatted as 4-digit hex, e.g.
        // vendorId 4660 gives 0x1234.
        val device = try { usb().device } catch (e: Exception) { null }
        val deviceId = if (device != null) {
            String.format("VID=0x%04X PID=0x%04X", device.vendorId, device.productId)
        } else {
            getString(R.string.common_usb_serial)
        }
        tvStatus.text = getString(R.string.status_connected, deviceId)
        tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.vs_success))

        // 读序列号 + 读固件版本
        serialPending = true
        firmwarePending = true
        tvSerial.text = getString(R.string.common_req_serial)
        tvFirmware.text = getString(R.string.common_req_firmware)
        // Drops any partial bytes left from an earlier connection, so framing starts clean on the
        // new one.
        rxLen = 0

        connectedPanel.visibility = View.VISIBLE
        appendLog("[USB 已连接] 读取设备信息")
        queryDeviceInfo()

        // 3 秒后序列号仍无应答则重发 0x14
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (!isAdded) return@postDelayed
            // Resends only if no serial reply has arrived; a reply at second 2 makes this a no-op.
            if (serialPending) {
                appendLog("[超时兜底] 序列号无响应,重发 0x14")
                pushBytes(buildCommandFrame(FrameConstants.CMD_SERIAL), "重读序列号", "重试")
            }
        }, 3000)
        // 6 秒后固件版本仍无应答则重发 0x61
        handler.postDelayed({
            if (!isAdded) return@postDelayed
            if (firmwarePending) {
                appendLog("[超时兜底] 固件版本无响应,重发 0x61")
                pushBytes(buildFirmwareQueryFrame(), "重读固件", "重试")
            }
        }, 6000)
        // 9 秒后仍无应答则放弃
        handler.postDelayed({
            if (!isAdded) return@postDelayed
            if (serialPending) {
                serialPending = false
                currentSn = ""
                tvSerial.text = getString(R.string.common_credit)
                tvSerialShort.text = getString(R.string.common_credit)
                appendLog("[超时] 序列号无响应,放弃")
            }
            if (firmwarePending) {
                firmwarePending = false
                tvFirmware.text = getString(R.string.common_error)
                appendLog("[超时] 固件版本无响应,放弃")
            }
        }, 9000)

        refreshRunButtons()
        refreshDeviceList()
    }

    fun onDataReceived(data: ByteArray) {
        if (data.isEmpty()) return
        appendLog("RX: ${toHex(data)}")

        // Bytes are buffered first, because one USB read may hold part of a frame or several
        // frames. The loop pulls frames until nextFrame returns null.
        appendRx(data)
        val accumulatedBytes = rxBuffer.copyOf(rxLen)
        val accumulatedHex = toHex(accumulatedBytes)
        while (true) {
            val frame = nextFrame() ?: break

            // --- 0x14 读序列号应答 ---
            val pssn = if (frame.size >= 18 && frame[6].toInt() == 0x14) {
                val ascii = frame.copyOfRange(7, 18)
                val sn = String(ascii, Charsets.UTF_8)
                ParsedSerial(sn)
            } else null
            if (pssn != null) {
                // A blank serial shows as "--" on screen, while currentSn stays empty so records
                // carry no serial.
                var sn = pssn.serial.trim()
                if (sn.isEmpty()) sn = "--"
                currentSn = if (sn == "--") "" else sn
                serialPending = false
                tvSerial.text = getString(R.string.common_serial, sn)
                tvSerialShort.text = getString(R.string.common_serial, sn)
                // Once the serial is known, the status line shows it in place of the VID/PID text
                // set in onConnected.
                tvStatus.text = getString(R.string.status_connected, sn)
            }
            // --- 0x61 读固件版本应答 ---
            val pfw = if (frame.size >= 10 && frame[6].toInt() == 0x61) {
                val version = ((frame[7].toInt() and 0xFF) or ((frame[8].toInt() and 0xFF) shl 8))
                val sb = StringBuilder()
                for (i in 7 until frame.size - 2) { sb.append(String.format("%02X ", frame[i].toInt() and 0xFF)) }
                ParsedFirmware(version,sb.toString().trim())
            } else null
            if (pfw != null) {
                firmwarePending = false
                tvFirmware.text = getString(R.string.common_version,pfw.version,pfw.text)
            }
            val hexFrame = toHex(frame)
        }
    }

    @android.annotation.SuppressLint("SetTextI18n")
    fun onDisconnected() {
        // Resets run state locally only. No frame is sent and no record task is launched here.
        isRunning = false
        serialPending = false
        firmwarePending = false
        currentSn = ""
        tvStatus.text = getString(R.string.status_disconnected)
        tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.vs_warn))
        connectedPanel.visibility = View.GONE
        appendLog("[USB 已断开] 强制复位运行状态")
        refreshRunButtons()
        stopCountdown()
        refreshDeviceList()
    }

    // ============================================================
    // 业务逻辑
    // ============================================================

    /** 启动按钮：按模式下发启动帧、切换 UI 状态、启动倒计时并写入记录 */
    private fun onStartClick() {
        // Ignores a second press while running, so only one start frame and one record insert go
        // out per run.
        if (isRunning) return
        try {
            appendLog("[启动] 用户按下启动按钮,模式=$mode 振幅=${params.amp}")

            val openSec = params.openTime
            val closeSec = params.closeTime
            val totalSec = params.totalTime
            appendLog("[启动参数] 开=${openSec}s 关=${closeSec}s 总时长=${totalSec / 60}分钟(${totalSec}s)")

            // Modes A and B send a mode frame carrying just the mode number and amplitude. Mode Z
            // sends amplitude, frequency, width and both phase times in a config frame.
            when (mode) {
                MODE_A, MODE_B -> {
                    pushBytes(FrameBuilder.buildModeFrame(mode, params.amp), if (mode==MODE_A) "启动输出(律动)" else "启动输出(谐振)", "启动")
                }
                MODE_Z -> {
                    pushBytes(FrameBuilder.buildConfigFrame(params.amp, params.fre, params.width, params.openTime, params.closeTime), "启动输出(自定义)", "启动")
                }
            }

            // Marked running only after the start frame has been queued. startCountdown then
            // begins the first open phase at the current time.
            isRunning = true
            refreshRunButtons()
            startCountdown()

            // 写入本次刺激记录
            stimSessionId = System.currentTimeMillis()
            // Everything the coroutine needs is copied into locals first, so it works from a
            // snapshot and holds only the application context.
            val context = requireContext()
            val sessionId = stimSessionId
            val currentMode = mode
            val p = params
            val serial = currentSerial()
            val applicationContext = context.applicationContext
            AppScope.scope.launch {
                InsertStimRecordTask(
                    applicationContext,
                    sessionId, p.totalTime,
                    currentMode, p.amp, p.openTime, p.closeTime,
                    p.fre, p.width,
                    serial
                ).launch()
            }
        } catch (t: Throwable) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_start_crash, t.javaClass.simpleName, t.message),
                Toast.LENGTH_LONG
            ).show()

            // If anything throws, a toast shows the exception class and message, and the buttons
            // go back to the stopped state.
            isRunning = false
            refreshRunButtons()
        }
    }

    /** 停止按钮 */
    private fun onStopClick() {
        if (!isRunning) return
        appendLog("[停止] 用户按下停止按钮")
        // 发送停止
        pushBytes(buildCommandFrame(FrameConstants.CMD_STOP), "停止输出", "停止")

        isRunning = false
        refreshRunButtons()
        stopCountdown()

        // 记录停止时间
        val sessionId = stimSessionId
        val stoppedAt = System.currentTimeMillis()
        val applicationContext = requireContext().applicationContext
        AppScope.scope.launch {
            SaveStimRecordTask(
                applicationContext,
                sessionId, stoppedAt, false
            ).launch()
        }
    }

    /** 发送字节：记录日志并通过本地广播交给 USB 写入 */
    private fun pushBytes(bytes: ByteArray,name : String? = null, phase:String? = null) {
        // A phase label tags the log entry: "启动" gives "TX[启动]: FF ...", and a null or empty phase
        // gives plain "TX".
        val phaseValue = if (!phase.isNullOrEmpty()) "TX[${phase}]" else "TX"
        appendLog("${phaseValue}: ${toHex(bytes)}")
        val hexCmd = toHex(bytes)
        val nameValue = if (name.isNullOrEmpty()) {
            "--"
        } else {
            name
        }
        // Shows the most recent command's name, or "--" when none was given, together with its hex
        // bytes.
        tvCurrentCmd.text = nameValue
        tvCurrentCmdHex.text = hexCmd
        // The bytes travel as the "data" extra of a local broadcast. Writing them to the port is
        // left to whichever receiver handles this action.
        val intent = Intent("com.mivotix.tvns.usb_write_data").putExtra("data", bytes)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /** 设备连接后读取序列号与固件版本 */
    private fun queryDeviceInfo() {
        // Both queries go out back-to-back. Replies are matched by their command byte, so they may
        // come back in either order.
        pushBytes(buildCommandFrame(FrameConstants.CMD_SERIAL), "读取序列号")
        pushBytes(buildFirmwareQueryFrame(), "读取固件版本")
    }

    /** 9 字节命令帧：帧头 + 命令码 + CRC */
    private fun buildCommandFrame(cmd: Byte): ByteArray {
        val code = cmd.toInt() and 0xFF
        // The command goes at index 6, right after the header. FrameBuilder.crc is called with
        // length 7, and the first two bytes it returns fill indices 7 and 8.
        val frame = ByteArray(9)
        val header = FrameConstants.HEADER
        System.arraycopy(header, 0, frame, 0, header.size)
        frame[6] = code.toByte()
        System.arraycopy(FrameBuilder.crc(7, frame), 0, frame, 7, 2)
        return frame
    }

    /** 11 字节读固件版本帧：帧头 + 命令码 + 两个空字节 + CRC */
    private fun buildFirmwareQueryFrame(): ByteArray {
        // Indices 7 and 8 stay zero. The CRC is taken with length 9 and fills indices 9 and 10.
        // The 11-byte size matches what expectedFrameLen expects for a 0x61 reply.
        val frame = ByteArray(11)
        val header = FrameConstants.HEADER
        System.arraycopy(header, 0, frame, 0, header.size)
        frame[6] = FrameConstants.CMD_FIRMWARE
        System.arraycopy(FrameBuilder.crc(9, frame), 0, frame, 9, 2)
        return frame
    }

    /** 展开/收起设备面板 */
    private fun toggleDevicePanel() {
        val btn = requireView().findViewById<Button>(R.id.btn_toggle_device)
        // The button text follows the new state: a panel that was shown gets hidden and its button
        // reads "expand".
        val visible = devicePanelBody.visibility == View.VISIBLE
        devicePanelBody.visibility = if (visible) View.GONE else View.VISIBLE
        btn.text = getString(if (visible) R.string.expand else R.string.collapse)
    }

    /** 切换模式：运行中只弹出提示框 */
    private fun tryChangeMode(newMode: Int) {
        // Picking the current mode does nothing. While running, only a dialog is shown and the
        // mode stays as it was, so the user has to stop first.
        if (newMode == mode) return
        if (!isRunning) {
            setMode(newMode)
            return
        }
        showMessageDialog(
            title = getString(R.string.hint_change_mode),
            message = getString(R.string.msg_cancel),
            btnText = getString(R.string.btn_confirm)
        )
    }

    private fun showMessageDialog(title: String, message: String, btnText: String) {
        // A detached fragment has no context, and requireContext below would throw.
        if (!isAdded) return
        val view = layoutInflater.inflate(R.layout.tvns_dialog_message, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_dialog_title)
        val tvMessage = view.findViewById<TextView>(R.id.tv_dialog_message)
        val btn = view.findViewById<Button>(R.id.btn_dialog_ok)
        tvTitle.text = title
        tvMessage.text = message
        btn.text = btnText
        val dialog = Dialog(requireContext())
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.dialog_background)))
        dialog.window?.setDimAmount(0.55f)
        // The button only dismisses the dialog; nothing else is triggered.
        btn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** 设置模式 + 刷新按钮状态 */
    private fun setMode(newMode: Int) {
        mode = newMode
        refreshModeButtons()
        refreshParamEnableState()
    }

    private fun refreshModeButtons() {
        btnModeA.isSelected = (mode == MODE_A)
        btnModeB.isSelected = (mode == MODE_B)
        btnModeZ.isSelected = (mode == MODE_Z)
    }

    /** 开/关时间、频率、脉宽仅在自定义模式下可编辑 */
    private fun refreshParamEnableState() {
        // Open, close, frequency and width are locked outside MODE_Z. Both the editor's input and
        // the +/- buttons are switched together.
        val edit = (mode == MODE_Z)
        val cells = listOf(cellOpen, cellClose, cellFre, cellWidth)
        for (cell in cells) {
            cell.editor.setEnableInput(edit)
            cell.editor.isEnabled = edit
            cell.minusButton.isEnabled = edit
            cell.plusButton.isEnabled = edit
        }
        // 振幅与总时长在所有模式下可调
        cellAmp.editor.isEnabled = true
        cellAmp.minusButton.isEnabled = true
        cellAmp.plusButton.isEnabled = true
        cellTotal.editor.isEnabled = true
        cellTotal.minusButton.isEnabled = true
        cellTotal.plusButton.isEnabled = true
    }

    fun refreshRunButtons() {
        // Exactly one of start and stop is enabled at any time, according to isRunning.
        btnStart.isEnabled = !isRunning
        btnStop.isEnabled = isRunning
    }

    private fun applyParamsToViews() {
        ampEditor.setValueNoListener(params.amp)
        openEditor.setValueNoListener(params.openTime)
        closeEditor.setValueNoListener(params.closeTime)
        // Seconds become minutes by integer division, so 90 s shows as 1. Anything under 60 s is
        // raised to 1, the editor's minimum.
        val minutes = params.totalTime / 60
        totalEditor.setValueNoListener(if (minutes < 1) 1 else minutes)
        freEditor.setValueNoListener(params.fre)
        widthEditor.setValueNoListener(params.width)
    }

    // ============================================================
    // 倒计时：按开/关阶段交替下发启动/停止帧，达到总时长自动停止
    // ============================================================

    private fun startCountdown() {
        // Every start restarts at cycle one, open phase, timed from now.
        cyclesDone = 0
        inOpenPhase = true
        cycleStartedAt = System.currentTimeMillis()
        tvCountdown.visibility = View.VISIBLE
        progressCountdown.visibility = View.VISIBLE
        val total = params.totalTime
        // Max is at least 1, so the bar stays valid when totalTime is 0.
        progressCountdown.max = if (total < 1) 1 else total
        progressCountdown.progress = 0
        scheduleCountdownTick()
    }

    fun stopCountdown() {
        countdownHandler.removeCallbacksAndMessages(null)
        tvCountdown.visibility = View.GONE
        tvCountdown.text = ""
        progressCountdown.visibility = View.GONE
        progressCountdown.progress = 0
    }

    /** 1 秒后执行下一次倒计时 */
    private fun scheduleCountdownTick() {
        // The pending tick is removed before posting, so repeated calls from onStart and
        // startCountdown never stack two ticks. No tick is posted once the fragment is detached.
        countdownHandler.removeCallbacks(countdownTick)
        if (isAdded) {
            countdownHandler.postDelayed(countdownTick, 1000)
        }
    }

    /** 进入开阶段时重新下发启动帧 */
    private fun sendStartForPhaseSwitch() {
        // Sends the same frame type as onStartClick, built from the current params. Values edited
        // during a run therefore reach the device at the next open phase.
        when (mode) {
            MODE_A, MODE_B -> {
                pushBytes(FrameBuilder.buildModeFrame(mode, params.amp), if (mode == MODE_A) "周期切换:启动(律动)" else "周期切换:启动(谐振)", "phase")
            }
            MODE_Z -> {
                pushBytes(FrameBuilder.buildConfigFrame(params.amp, params.fre, params.width, params.openTime, params.closeTime), "周期切换:启动(自定义)", "phase")
            }
        }
    }

    private fun sendStopForPhaseSwitch() {
        pushBytes(buildCommandFrame(FrameConstants.CMD_STOP), "周期切换:停止", "phase")
    }

    /** 剩余时间文字 */
    private fun formatRemain(remain: Int, inOpenPhase: Boolean): String {
        // Negative values show as 0. With 125 seconds left, m=2 and s="05". The cycle number shown
        // is cyclesDone+1, and never below 1.
        val r = if (remain < 0) 0 else remain
        val m = r / 60
        val s = r % 60
        val phaseStr = getString(if (inOpenPhase) R.string.countdown_phase_open else R.string.countdown_phase_close)
        val cycleNum = if (cyclesDone + 1 < 1) 1 else cyclesDone + 1
        return getString(R.string.countdown_text, m, String.format(Locale.US, "%02d", s), cycleNum, phaseStr)
    }

    fun tickOnce() {
        if (!isRunning) return
        // The cycle length is open+close, at least 1 so the math below never works with a zero
        // cycle.
        val total = params.openTime + params.closeTime
        val cycleLen = if (total < 1) 1 else total
        val nowMs = System.currentTimeMillis()

        val currentPhaseSeconds = if (inOpenPhase) params.openTime else params.closeTime
        // Elapsed time comes from the wall clock in whole seconds, so late or skipped ticks do not
        // make the timer drift.
        val phaseElapsedSec = ((nowMs - cycleStartedAt) / 1000).toInt()
        val phaseLeft = (currentPhaseSeconds - phaseElapsedSec).let { if (it < 0) 0 else it }

        // Time left equals what remains of the current phase plus all time after it. Example: open
        // 30, close 10, total 600, 5 s into the first open phase. The later part is 600-0-30=570,
        // so remain=25+570=595. In a closed phase, open+close is subtracted instead.
        val futurePhases = if (inOpenPhase) params.openTime else params.openTime + params.closeTime
        val futureCycles = (params.totalTime - cyclesDone * cycleLen - futurePhases)
            .let { if (it < 0) 0 else it }

        val remain = phaseLeft + futureCycles
        tvCountdown.text = formatRemain(remain, inOpenPhase)

        val total1 = params.totalTime
        progressCountdown.max = if (total1 < 1) 1 else total1
        var cur = params.totalTime - remain
        if (cur < 0) cur = 0
        // Progress is total minus remaining, and it never moves backwards.
        if (cur < progressCountdown.progress) cur = progressCountdown.progress
        progressCountdown.progress = cur

        // The end of an open phase sends a stop frame and starts the closed phase. The end of a
        // closed phase counts a cycle and sends a fresh start frame. Either way cycleStartedAt is
        // reset to now.
        if (phaseElapsedSec >= currentPhaseSeconds) {
            if (inOpenPhase) {
                inOpenPhase = false
                cycleStartedAt = nowMs
                appendLog("[关阶段] 第 ${cyclesDone + 1} 周期开阶段结束,下发停止帧")
                sendStopForPhaseSwitch()
            } else {
                cyclesDone++
                inOpenPhase = true
                cycleStartedAt = nowMs
                appendLog("[周期] 完成第 $cyclesDone 个周期 (开${params.openTime}s + 关${params.closeTime}s),下发启动帧进入下一周期")
                sendStartForPhaseSwitch()
            }
        }

        // Elapsed total counts full cycles plus the seconds into an open phase, or the whole close
        // time during a closed phase. Example: open 30, close 10, total 620. After 15 cycles (600
        // s), the run stops 20 s into the next open phase, and a stop frame is sent first.
        val totalElapsed = cyclesDone * cycleLen +
            (if (inOpenPhase) ((nowMs - cycleStartedAt) / 1000).toInt() else params.closeTime)
        if (totalElapsed >= params.totalTime) {
            appendLog("[自动停] 已达总时长 ${params.totalTime / 60}分钟(${params.totalTime}s),自动停止输出")
            if (inOpenPhase) sendStopForPhaseSwitch()
            isRunning = false
            refreshRunButtons()
            stopCountdown()

            appendLog("[自动停] 完成")
            val sessionId = stimSessionId
            val applicationContext = requireContext().applicationContext
            // Updates the record from start with the stop time and true, marking an automatic
            // stop. Returning without rescheduling ends the tick chain.
            AppScope.scope.launch {
                SaveStimRecordTask(
                    applicationContext,
                    sessionId, nowMs, true
                ).launch()
            }
            return
        }
        scheduleCountdownTick()
    }

    // ============================================================
    // 接收分帧
    // ============================================================

    private fun currentSerial(): String = currentSn

    /** 按命令码返回应答帧长度，未知命令返回 0 */
    private fun expectedFrameLen(cmd: Int): Int = when (cmd) {
        // Reply lengths are fixed per command byte. An unknown byte gives 0, and nextFrame treats
        // that as a false header.
        0x01, 0x02, 0x03 -> 10
        0x04 -> 16
        0x05, 0x10 -> 9
        0x14, 0x15 -> 20
        0x60 -> 13
        0x61 -> 11
        else -> 0
    }

    private fun appendRx(data: ByteArray) {
        // On overflow, the oldest bytes go: whichever is larger of the overflow and half the
        // buffered bytes. Example: rxLen 4000 with 200 new bytes overflows by 104, so 2000 are
        // dropped, leaving 2000, then 2200 after the append.
        if (rxLen + data.size > rxBuffer.size) {
            val drop = (rxLen + data.size - rxBuffer.size).coerceAtLeast(rxLen / 2)
            System.arraycopy(rxBuffer, drop, rxBuffer, 0, rxLen - drop)
            rxLen -= drop
        }
        System.arraycopy(data, 0, rxBuffer, rxLen, data.size)
        rxLen += data.size
    }

    /** 查找帧头 FF FF FF FF FF 01 并取出一个完整帧 */
    private fun nextFrame(): ByteArray? {
        // The header is 6 bytes, so fewer than 6 bytes can't contain a header.
        if (rxLen < 6) return null
        var headerIdx = -1
        for (i in 0..rxLen - 6) {
            if ((rxBuffer[i].toInt() and 0xFF) == 0xFF && (rxBuffer[i + 1].toInt() and 0xFF) == 0xFF && (rxBuffer[i + 2].toInt() and 0xFF) == 0xFF && (rxBuffer[i + 3].toInt() and 0xFF) == 0xFF && (rxBuffer[i + 4].toInt() and 0xFF) == 0xFF && (rxBuffer[i + 5].toInt() and 0xFF) == 0x01) {
                headerIdx = i
                break
            }
        }
        if (headerIdx < 0) {
            // With no header found, only the last 5 bytes are kept, since a header may be split
            // across this read and the next one.
            val keep = if (rxLen > 5) 5 else rxLen
            if (keep > 0) System.arraycopy(rxBuffer, rxLen - keep, rxBuffer, 0, keep)
            rxLen = keep
            return null
        }
        // Any junk before the header is discarded, so a frame always starts at index 0.
        if (headerIdx > 0) {
            System.arraycopy(rxBuffer, headerIdx, rxBuffer, 0, rxLen - headerIdx)
            rxLen -= headerIdx
        }
        if (rxLen < 8) return null
        val cmd = rxBuffer[6].toInt() and 0xFF
        val expected = expectedFrameLen(cmd)
        // An unknown command byte means this was not a real header. One byte is dropped, and the
        // search runs again on the rest.
        if (expected == 0) {
            System.arraycopy(rxBuffer, 1, rxBuffer, 0, rxLen - 1)
            rxLen -= 1
            return nextFrame()
        }
        // The frame is not complete yet. The bytes stay buffered until a later read supplies the
        // rest.
        if (rxLen < expected) return null
        val frame = ByteArray(expected)
        System.arraycopy(rxBuffer, 0, frame, 0, expected)
        // The frame is cut out and the bytes after it move to the front, so several frames from
        // one read come out in order.
        System.arraycopy(rxBuffer, expected, rxBuffer, 0, rxLen - expected)
        rxLen -= expected
        return frame
    }

    companion object {
        /**
         * These values go straight into FrameBuilder.buildModeFrame as the mode number.
         */
        private const val MODE_A = 2
        private const val MODE_B = 3
        private const val MODE_Z = 4

        private const val PREF_KEY_BAUD = "baudRate"

        /** The amplitude editor's change (ActionDispatcher's last kind): the same as entering the value in the editor. */
        @JvmStatic
        fun bridgeAmpChange(fragment: HomeFragment, value: Int?): Any {
            // Assigning value goes the same way as the +/- buttons in bindCell. A null value
            // leaves the editor untouched.
            if (value != null) fragment.ampEditor.value = value
            return Unit
        }

        /** A message dialog's button (home card DialogClickListener kind 2): closes the dialog. */
        @JvmStatic
        fun bridgeDismissDialog(dialog: android.app.Dialog, view: View?) {
            dialog.dismiss()
        }

        /** A device card's authorise button (ClickDispatcher kind 16): open it, or ask for permission first. */
        @JvmStatic
        fun bridgeDeviceConnect(fragment: HomeFragment, info: DeviceInfo, view: View?) {
            // Works the same way as the button on each device card: it records the pending device,
            // then opens it if permission is held or asks for permission otherwise. If the
            // permission check throws, it counts as not granted.
            val manager = fragment.usb()
            val d = info.device
            manager.pendingDevice = d
            val granted = try { manager.usbManager.hasPermission(d) } catch (e: Exception) { false }
            if (granted) manager.openDevice(d) else manager.requestPermission(d)
        }
    }

    // ============================================================
    // 基础部分
    // ============================================================

    /** 追加日志，只保留最近 60 行 */
    fun appendLog(line: String) {
        // The whole buffer is split on every call. Once there are more than 60 pieces, it is
        // rebuilt from the last 60.
        logBuffer.append(line).append('\n')
        val lines = logBuffer.split('\n')
        if (lines.size > 60) {
            logBuffer.setLength(0)
            for (kept in lines.takeLast(60)) logBuffer.append(kept).append('\n')
        }
        tvCommLog.text = logBuffer.toString()
        // The scroll is posted so it runs after the new text has been laid out; otherwise it would
        // stop short of the last line.
        svCommLog.post { svCommLog.fullScroll(View.FOCUS_DOWN) }
    }

    private fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 3)
        // Each byte is masked to 0–255 and printed as two uppercase hex digits: bytes 0xFF, 0x01
        // give "FF 01".
        for (b in bytes) sb.append(String.format("%02X ", b.toInt() and 0xFF))
        return sb.toString().trim()
    }

    /**
     * Throws if the host activity is not MainActivity. onConnected and refreshDeviceList wrap
     * their calls in try to fall back.
     */
    fun usb(): UsbSerialManager = (requireActivity() as MainActivity).stimUsbManagement

    @SuppressLint("SetTextI18n")
    private fun addDeviceCard(info: DeviceInfo) {
        val ctx = requireContext()
        // Converts dp to pixels using the screen density; with density 2.0, dp(12) gives 24 px.
        fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
        val card = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(12), dp(10), dp(12), dp(10))
            background = ContextCompat.getDrawable(ctx, R.color.device_card_bg)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = dp(8) }
        }
        card.addView(TextView(ctx).apply {
            val name = info.name ?: getString(R.string.device_name_unknown)
            val isSelected = info.isSelected
            // The selected device gets a trailing star and the primary text colour.
            text = name + if (isSelected) "  ★" else ""
            setTextColor(if (isSelected) ContextCompat.getColor(ctx, R.color.vs_primary) else ContextCompat.getColor(ctx, R.color.vs_text))
            textSize = 14f
        })
        card.addView(TextView(ctx).apply {
            text = String.format("VID: 0x%04X  PID: 0x%04X", info.vendorId, info.productId)
            setTextColor(ContextCompat.getColor(ctx, R.color.vs_text_secondary))
            textSize = 11f
        })
        card.addView(Button(ctx).apply {
            text = getString(R.string.btn_auth)
            textSize = 12f
            setTextColor(ContextCompat.getColor(ctx, R.color.vs_text))
            background = ContextCompat.getDrawable(ctx, R.color.device_button_bg)
            // Sets pendingDevice before the open or the permission request, so the grant callback
            // can tell which device it was for.
            setOnClickListener {
                val manager = usb()
                val d = info.device
                val vid = d.vendorId.toString(16)
                val pid = d.productId.toString(16)
                manager.pendingDevice = d
                val granted = try { manager.usbManager.hasPermission(d) } catch (e: Exception) { false }
                if (granted) manager.openDevice(d) else manager.requestPermission(d)
            }
        })
        deviceContainer.addView(card)
    }

    @SuppressLint("SetTextI18n")
    fun refreshDeviceList() {
        // The list is cleared and rebuilt in full on each call; after a detach it shows only the
        // hint.
        deviceContainer.removeAllViews()
        // If listing fails, it is treated as an empty list, and the no-device hint is shown.
        val devices = try { usb().listDevices() } catch (e: Exception) { emptyList() }
        if (devices.isEmpty()) {
            deviceContainer.addView(TextView(requireContext()).apply {
                text = getString(R.string.usb_hint)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.vs_text_secondary))
                textSize = 12f
            })
        } else {
            for (info in devices) addDeviceCard(info)
        }
    }

    // ============================================================
    // 视图绑定
    // ============================================================

    private fun bindViews(view: View) {
        tvStatus = view.findViewById(R.id.tv_status)
        btnBack = view.findViewById(R.id.btn_back)
        btnModeA = view.findViewById(R.id.btn_mode_a)
        btnModeB = view.findViewById(R.id.btn_mode_b)
        btnModeZ = view.findViewById(R.id.btn_mode_z)
        btnStart = view.findViewById(R.id.btn_start)
        btnStop = view.findViewById(R.id.btn_stop)
        tvSerialShort = view.findViewById(R.id.tv_serial_short)
        cellAmp = ParamCell(view.findViewById(R.id.cell_amp))
        cellTotal = ParamCell(view.findViewById(R.id.cell_total))
        cellOpen = ParamCell(view.findViewById(R.id.cell_open))
        cellClose = ParamCell(view.findViewById(R.id.cell_close))
        cellFre = ParamCell(view.findViewById(R.id.cell_fre))
        cellWidth = ParamCell(view.findViewById(R.id.cell_width))
        ampEditor = cellAmp.editor
        totalEditor = cellTotal.editor
        openEditor = cellOpen.editor
        closeEditor = cellClose.editor
        freEditor = cellFre.editor
        widthEditor = cellWidth.editor
        refreshRunButtons()
        devicePanelBody = view.findViewById(R.id.device_panel_body)
        deviceContainer = view.findViewById(R.id.device_container)
        connectedPanel = view.findViewById(R.id.connected_panel)
        tvSerial = view.findViewById(R.id.tv_serial)
        tvFirmware = view.findViewById(R.id.tv_firmware)
        tvCommLog = view.findViewById(R.id.tv_comm_log)
        svCommLog = view.findViewById(R.id.sv_comm_log)
        tvCurrentCmd = view.findViewById(R.id.tv_current_cmd)
        tvCurrentCmdHex = view.findViewById(R.id.tv_current_cmd_hex)
        tvCountdown = view.findViewById(R.id.tv_countdown)
        progressCountdown = view.findViewById(R.id.progress_countdown)
        spBaud = view.findViewById(R.id.sp_baud)

        // The saved baud rate is looked up in this list. A value that is not in it selects index
        // 0, which is 4800.
        val bauds = intArrayOf(4800, 9600, 19200, 38400, 57600, 115200)
        spBaud.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, bauds.map { it.toString() }
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        val savedBaud = requireContext().getSharedPreferences("params", 0)
            .getInt(PREF_KEY_BAUD, usb().defaultBaudRate)
        spBaud.setSelection(bauds.indexOfFirst { it == savedBaud }.takeIf { it >= 0 } ?: 0)
        spBaud.onItemSelectedListener = SpinnerBaudListener(bauds, this)

        // 参数标签 + 取值范围
        cellAmp.label.text = getString(R.string.param_amp)
        cellTotal.label.text = getString(R.string.param_total_time)
        cellOpen.label.text = getString(R.string.param_open_time)
        cellClose.label.text = getString(R.string.param_close_time)
        cellFre.label.text = getString(R.string.param_frequency)
        cellWidth.label.text = getString(R.string.param_pulse_width)
        // Ranges per editor: amplitude 1–60, open and close 1–200 s, total 1–480 minutes,
        // frequency 1–120, width 100–500.
        ampEditor.setRange(1, 60)
        openEditor.setRange(1, 200)
        closeEditor.setRange(1, 200)
        totalEditor.setRange(1, 480)
        freEditor.setRange(1, 120)
        widthEditor.setRange(100, 500)

        // 开阶段运行中调节振幅时实时下发
        bindCell(cellAmp, step = 1, prefKey = "amp", onChange = { value ->
            val amplitude = value.toByte()
            if (isRunning && inOpenPhase) {
                val liveBody = try { NativeBridge.nativeBuildFrameAmpLive(amplitude) } catch (e: Throwable) {
                    // 原生构帧失败时在 Java 层拼帧并补 CRC
                    val frame = ByteArray(9)
                    for (i in 0 until 5) frame[i] = 0xFF.toByte()
                    frame[5] = 0x01.toByte()
                    frame[6] = 0x05.toByte()
                    frame[7] = amplitude
                    frame[8] = 0x00.toByte()
                    val withCrc = NativeBridge.appendCrc(frame.copyOf(7))
                    frame[7] = withCrc[7]
                    frame[8] = withCrc[8]
                    frame
                }
                pushBytes(liveBody, "实时调振幅", "amp")
            }
        })
        bindCell(cellTotal, step = 1, prefKey = "totalTime")
        bindCell(cellOpen, step = 1, prefKey = "openTime", isAdjustFight = true)
        bindCell(cellClose, step = 1, prefKey = "closeTime", isAdjustFight = true)
        bindCell(cellFre, step = 1, prefKey = "fre", isAdjustFight = true)
        // Width moves in steps of 10 and its buttons clamp to 100–500. The other cells pass Int
        // limits, so their button handlers do not clamp.
        bindCell(cellWidth, step = 10, prefKey = "width", isAdjustFight = true, min = 100, max = 500)

        btnModeA.setOnClickListener { tryChangeMode(MODE_A) }
        btnModeB.setOnClickListener { tryChangeMode(MODE_B) }
        btnModeZ.setOnClickListener { tryChangeMode(MODE_Z) }

        btnStart.setOnClickListener {
            onStartClick()
        }
        btnStop.setOnClickListener {
            onStopClick()
        }
        btnBack.setOnClickListener {
            // Any error while finishing the activity is swallowed, so the back button never
            // crashes the screen.
            try {
                requireActivity().finish()
            } catch (e: Throwable) {
            }
        }

        view.findViewById<Button>(R.id.btn_toggle_device).setOnClickListener {
            toggleDevicePanel()
        }
    }

    /**
     * 绑定参数单元格：(+)(-) 按步长调节并限制在 [min, max]，数值变化时写入 SharedPreferences 并更新参数。
     * isAdjustFight 为 true 时，仅自定义模式下按钮有效。
     */
    private fun bindCell(
        cell: ParamCell,
        step: Int,
        prefKey: String,
        isAdjustFight: Boolean = false,
        min: Int = Int.MIN_VALUE,
        max: Int = Int.MAX_VALUE,
        onChange: ((Int) -> Unit)? = null
    ) {
        cell.minusButton.setOnClickListener {
            // Outside MODE_Z, presses on locked cells are ignored, as a second guard beside the
            // disabled state.
            if (isAdjustFight && mode != MODE_Z) return@setOnClickListener
            // Minus clamps to the lower bound: width 105 minus 10 would be 95, so it becomes 100.
            val v = valueSafe(cell.editor) - step
            val effective = if (v >= min) v else min
            cell.editor.value = effective
        }
        cell.plusButton.setOnClickListener {
            if (isAdjustFight && mode != MODE_Z) return@setOnClickListener
            val v = valueSafe(cell.editor) + step
            val effective = if (v <= max) v else max
            cell.editor.value = effective
        }
        cell.editor.setOnValueChangeListener { v ->
            // 总时长界面按分钟显示，按秒保存
            val stored = if (prefKey == "totalTime") v * 60 else v
            requireContext().getSharedPreferences("params", 0)
                .edit()
                .putInt(prefKey, stored)
                .putInt("unitVersion", 1)
                .apply()
            // Updates to params apply at once, so tickOnce uses new times and the amplitude is
            // used on the next frame.
            when (prefKey) {
                "amp" -> params = this.params.copy(amp = v)
                "fre" -> params = this.params.copy(fre = v)
                "width" -> params = this.params.copy(width = v)
                "openTime" -> params = this.params.copy(openTime = v)
                "closeTime" -> params = this.params.copy(closeTime = v)
                "totalTime" -> params = this.params.copy(totalTime = v * 60)
            }
            // Runs after saving and the params update; the amplitude cell uses it to send the live
            // frame.
            onChange?.invoke(v)
        }
    }

    private fun valueSafe(editor: ValueEditor): Int {
        // A reading of 0 is treated as 1. On the amplitude cell, plus from 0 therefore gives 2.
        val v = editor.value
        return if (v == 0) 1 else v
    }

}
