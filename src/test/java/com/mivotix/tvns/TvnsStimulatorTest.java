/*
 * Robolectric tests of the stimulator's MainActivity over the process-wide SimulatedSerialPort. A
 * test plugs in a device through the shadow UsbManager and an attach broadcast. The app then opens
 * the port and writes request frames, and the tests feed reply bytes and wait for the screen to
 * react. setUp resets the port and the StimRecordDatabase singleton; tearDown destroys the
 * activity so its receivers go away. Expected frames are built locally from HEADER, a command
 * byte, a payload and FrameBuilder.crc, and are compared with the app's own writes.
 */
package com.mivotix.tvns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hoho.android.usbserial.driver.SimulatedSerialPort;
import com.mivotix.solrorel.ui.electro.StimRecordDatabase;
import com.mivotix.solrorel.ui.electro.StimRecordEntity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import stim.FrameBuilder;

/** The stimulator screen over the simulated USB serial port. */
@RunWith(RobolectricTestRunner.class)
public class TvnsStimulatorTest {
    /**
     * Six header bytes that start every frame built here; the command byte follows at index 6.
     */
    private static final byte[] HEADER = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x01};

    private Application app;
    private SimulatedSerialPort port;
    /**
     * Kept so tearDown can take the activity to destroyed.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // One port object serves every test; reset clears its writes, fed bytes, open flag and
        // baud rate.
        port = SimulatedSerialPort.get();
        port.reset();
        // A fresh database for each test (the instance is process-wide).
        if (StimRecordDatabase.instance != null) StimRecordDatabase.instance.close();
        // A null instance makes getStimDatabase build a new database for this test's application.
        StimRecordDatabase.instance = null;
    }

    @After
    public void tearDown() {
        // Unregisters the screen's receivers (the local broadcast manager outlives a test).
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void plugInReadSerialStartAndStopLogsTheSession() throws Exception {
        MainActivity activity = launch();

        // No device yet: the device list says so.
        LinearLayout devices = activity.findViewById(R.id.device_container);
        // With no device, the list holds a single hint TextView at index 0.
        assertEquals(app.getString(R.string.usb_hint), ((TextView) devices.getChildAt(0)).getText().toString());

        plugIn(stimulator());
        // Connected: the serial number and the firmware version are asked for, in protocol frames.
        List<byte[]> writes = port.writes();
        // The app opened the port and set 4800 baud. The port only records a rate while it is
        // open.
        assertTrue(port.isOpen());
        assertEquals(4800, port.baudRate());
        // The first write is the serial request (command only); the second is the firmware request
        // with two zero payload bytes.
        assertArrayEquals(frame(0x14), writes.get(0));
        assertArrayEquals(frame(0x61, 0x00, 0x00), writes.get(1));

        // The device answers; a reply may arrive in pieces.
        byte[] serialReply = frame(0x14, "TVNS2024001".getBytes(StandardCharsets.US_ASCII));
        // The 20-byte reply (6 header, 1 command, 11 serial bytes, 2 CRC) is split after byte 9,
        // in the middle of the payload. The reader must therefore join the two pieces before
        // parsing.
        port.feed(Arrays.copyOfRange(serialReply, 0, 9));
        port.feed(Arrays.copyOfRange(serialReply, 9, serialReply.length));
        // Payload 0x34, 0x12 must show as version 0x1234 (4660) with raw bytes "34 12", so the low
        // byte comes first.
        port.feed(frame(0x61, 0x34, 0x12));
        TextView serial = activity.findViewById(R.id.tv_serial);
        TextView firmware = activity.findViewById(R.id.tv_firmware);
        // Firmware is fed last, so once it shows, the serial number should already be set. Replies
        // are parsed on the reading thread and reach the screen through the main looper.
        waitForText(firmware, app.getString(R.string.common_version, 0x1234, "34 12"));
        assertEquals(app.getString(R.string.common_serial, "TVNS2024001"), serial.getText().toString());

        // Rhythm mode, start: the mode frame goes out and the countdown runs.
        activity.findViewById(R.id.btn_mode_a).performClick();
        activity.findViewById(R.id.btn_start).performClick();
        idle();
        // The app's last write must match both FrameBuilder's mode frame and the test's own
        // layout: command 0x02 with payload 0x01.
        assertArrayEquals(FrameBuilder.buildModeFrame(2, 1), last(port.writes()));
        assertArrayEquals(frame(0x02, 0x01), last(port.writes()));
        TextView countdown = activity.findViewById(R.id.tv_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Advancing the main looper's clock by one second lets the countdown tick at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countdown.getText().toString().startsWith("剩余 "));
        assertFalse(activity.findViewById(R.id.btn_start).isEnabled());

        // Stop, once the session's start is written (seconds pass between the two on a phone): the stop
        // frame goes out, the countdown goes away and the session is logged.
        waitForRecord(r -> r.getMode() != 0);
        // Without this pause, the stop could land in the same millisecond as the start, and the
        // check below needs the end time to be strictly later.
        Thread.sleep(5);
        activity.findViewById(R.id.btn_stop).performClick();
        idle();
        assertArrayEquals(frame(0x10), last(port.writes()));
        assertEquals(View.GONE, countdown.getVisibility());
        assertTrue(activity.findViewById(R.id.btn_start).isEnabled());
        // Mode set and end time past start means the stop's update has reached the record.
        StimRecordEntity record = waitForRecord(r -> r.getMode() != 0 && r.getEndTime() > r.getStartTime());
        assertEquals(2, record.getMode());
        assertEquals(1, record.getAmp());
        // 600 s (10 minutes) is not set anywhere in this test, so it comes from the app's
        // defaults.
        assertEquals(600, record.getPlannedSeconds());
        assertEquals("TVNS2024001", record.getDeviceSerial());
        // Output was stopped before the countdown ran out.
        assertFalse(record.getCompleted());
        assertTrue(record.getEndTime() >= record.getStartTime());
    }

    @Test
    public void aValueOutsideTheEditorsRangeIsRefused() {
        MainActivity activity = launch();
        View ampCell = activity.findViewById(R.id.cell_amp);
        EditText amp = ampCell.findViewById(R.id.value_editor_tv);

        // 99 is outside the range: the text goes back to 1, an error is shown and nothing is
        // saved.
        amp.setText("99");
        amp.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", amp.getText().toString());
        assertNotNull(amp.getError());
        // The default of 1 in getInt makes this pass whether amp was never stored or stored as 1.
        assertEquals(1, app.getSharedPreferences("params", 0).getInt("amp", 1));

        amp.setText("60");
        amp.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(60, app.getSharedPreferences("params", 0).getInt("amp", 1));
        // Plus at 60 changes nothing, so 60 is the top of the range.
        ampCell.findViewById(R.id.param_cell_plus).performClick();
        assertEquals("60", amp.getText().toString());
        assertEquals(60, app.getSharedPreferences("params", 0).getInt("amp", 1));
    }

    @Test
    public void theModeCannotChangeWhileOutputRuns() {
        MainActivity activity = launch();
        plugIn(stimulator());
        activity.findViewById(R.id.btn_start).performClick();
        idle();
        // Custom mode (the default) sends the configuration frame with the saved defaults.
        assertArrayEquals(FrameBuilder.buildConfigFrame(1, 20, 200, 30, 10), last(port.writes()));
        // Write count before the mode click; if it is unchanged afterwards, nothing was sent.
        int before = port.writes().size();

        activity.findViewById(R.id.btn_mode_a).performClick();
        idle();
        // The click is ignored while output runs, and the custom mode button stays selected.
        assertFalse(activity.findViewById(R.id.btn_mode_a).isSelected());
        assertTrue(activity.findViewById(R.id.btn_mode_z).isSelected());
        assertEquals(before, port.writes().size());
    }

    @Test
    public void aValidReplyAfterAnUnknownFrameInTheSameChunkIsHandled() throws Exception {
        MainActivity activity = launch();
        plugIn(stimulator());

        // One chunk: a frame with a command the screen does not know, then the serial-number reply.
        byte[] unknown = frame(0x99);
        byte[] serialReply = frame(0x14, "TVNS2024001".getBytes(StandardCharsets.US_ASCII));
        // Unknown frame (9 bytes) followed by the 20-byte reply, 29 bytes in one feed. The parser
        // must skip the whole unknown frame and then read the next.
        byte[] chunk = Arrays.copyOf(unknown, unknown.length + serialReply.length);
        System.arraycopy(serialReply, 0, chunk, unknown.length, serialReply.length);
        port.feed(chunk);
        waitForText(activity.findViewById(R.id.tv_serial), app.getString(R.string.common_serial, "TVNS2024001"));
    }

    private MainActivity launch() {
        // setup runs create, start and resume; the idle then runs work they posted.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle();
        return controller.get();
    }

    private void plugIn(UsbDevice device) {
        UsbManager usb = (UsbManager) app.getSystemService(android.content.Context.USB_SERVICE);
        // Registers the device with permission already granted, so no permission request comes
        // between the attach broadcast and opening the port.
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        idle();
    }

    private static UsbDevice stimulator() {
        // Built without a constructor; its name, vendor id, product id and product name are set
        // directly by reflection.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(device, "mVendorId", 0x067b);
        ReflectionHelpers.setField(device, "mProductId", 0x2303);
        ReflectionHelpers.setField(device, "mProductName", "Neuro Stimulator");
        return device;
    }

    /** Header, command, payload, CRC: the frame layout of the stimulator protocol. */
    private static byte[] frame(int cmd, int... payload) {
        // Each int is narrowed to a byte, so only its low eight bits are kept.
        byte[] body = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) body[i] = (byte) payload[i];
        return frame(cmd, body);
    }

    private static byte[] frame(int cmd, byte[] payload) {
        // Length is 6 header bytes, 1 command byte, the payload and 2 CRC bytes; frame(0x14) with
        // no payload is 9 bytes.
        byte[] f = new byte[HEADER.length + 1 + payload.length + 2];
        System.arraycopy(HEADER, 0, f, 0, HEADER.length);
        f[6] = (byte) cmd;
        System.arraycopy(payload, 0, f, 7, payload.length);
        // The CRC covers everything before the last two bytes, and its two bytes are written at
        // the end in the order returned.
        byte[] crc = FrameBuilder.crc(f.length - 2, f);
        f[f.length - 2] = crc[0];
        f[f.length - 1] = crc[1];
        return f;
    }

    /**
     * Throws if nothing has been written yet.
     */
    private static byte[] last(List<byte[]> writes) {
        return writes.get(writes.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForText(TextView view, String expected) throws InterruptedException {
        // Up to 100 rounds of 20 ms (about 2 s), idling after each sleep so updates posted from
        // the reading thread get to run. The final assert reports the mismatch.
        for (int i = 0; i < 100 && !expected.equals(view.getText().toString()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(expected, view.getText().toString());
    }

    /** The session's only record once it matches (the start writes it, the stop moves its end time past its start). */
    private StimRecordEntity waitForRecord(java.util.function.Predicate<StimRecordEntity> done) throws Exception {
        // Up to 200 rounds of 10 ms, idling the main looper each time so the app's database work
        // can finish.
        for (int i = 0; i < 200; i++) {
            idle();
            // runBlocking calls the suspending getAll from Java by passing the continuation
            // through.
            List<StimRecordEntity> all = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> StimRecordDatabase.getStimDatabase(app).dao().getAll(cont));
            // Requires exactly one record, so a session logged twice never matches.
            if (all.size() == 1 && done.test(all.get(0))) {
                return all.get(0);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no stimulation record was logged");
    }
}
