package app.entertainment.listeners;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.info.CustomerServiceActivity;
import com.mivotix.solrorel.ui.profile.FeedbackActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cache.DiskCacheWorker;
import u0.C0_2;
import u0.D0_2;
import usb.UsbSerialManager;

/**
 * Runs one of several unrelated tasks on {@link #target}; {@link #kind} selects which one.
 */
public final class TaskDispatcher implements Runnable {

    /**
     * Values 0 to 18 pick a case and any other value runs the default branch. The target must be
     * of the type that case casts to, or run() throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Synthesizes an 8 second stereo melody and loops it until playback is stopped.
                ChimeSynth synth = (ChimeSynth) this.target;
                // 8 s × 44100 Hz gives 352800 frames, or 705600 shorts for interleaved stereo.
                // Each 0.5 s note is 22050 frames, so the 16 notes fill the buffer exactly and the
                // melody loops without a seam.
                float sampleRate = 44100;
                int frameCount = (int) (8.0F * sampleRate);
                int sampleCount = frameCount * 2;
                short[] samples = new short[sampleCount];
                int noteLength = (int) (sampleRate * 0.5F);
                // Indexes into noteFrequencies, and only entries 0 to 6 are used.
                int[] melody = {0, 2, 4, 2, 5, 4, 2, 0, 1, 3, 5, 3, 6, 5, 3, 1};
                for (int frame = 0; frame < frameCount; frame++) {
                    int note = frame / noteLength % 16;
                    float freq = synth.noteFrequencies[melody[note]];
                    // This is the time since the current note began, negated. The envelope rises
                    // as 1 − e^(−30t) and decays as e^(−2.5t), which restarts the attack on every
                    // note.
                    double negNoteTime = -(frame % noteLength / sampleRate);
                    double attack = 1.0 - Math.exp(30.0 * negNoteTime);
                    float envelope = (float) (Math.exp(negNoteTime * 2.5) * attack);
                    double omega = freq * 6.283185307179586;
                    double time = frame / sampleRate;
                    double fundamental = Math.sin(omega * time);
                    double env = envelope;
                    float overtone = (float) (Math.sin(2 * omega * time) * env * 0.06F);
                    // 0.8168… rad/s is 2π × 0.13, so the swell goes from 0 to 1 and back about
                    // every 7.7 s.
                    float swell = (float) Math.sin(0.8168140899333463 * time) * 0.5F + 0.5F;
                    // A 73.42 Hz bass tone is mixed with a second tone at 1.5 × that frequency,
                    // and both follow the swell.
                    double bassOmega = 73.42F * 6.283185307179586;
                    double bass = Math.sin(bassOmega * time);
                    double swellLevel = swell;
                    short sample = (short) (int) (h2.a_2.i((float) (0.18F * (fundamental * env)) + overtone
                            + (float) (bass * 0.12F * swellLevel) + (float) (Math.sin(bassOmega * 1.5 * time) * 0.05F * swellLevel), -0.9F,
                            0.9F) * 32767 * 0.7F);
                    // Both channels get the same sample, so the output is mono content in a stereo
                    // stream.
                    int index = frame * 2;
                    samples[index] = sample;
                    samples[index + 1] = sample;
                }
                // The buffer is never smaller than the minimum the platform reports for 44.1 kHz,
                // 16-bit, stereo (channel mask 12, encoding 2).
                int bufferSize = Math.max(sampleCount, AudioTrack.getMinBufferSize(44100, 12, 2));
                AudioTrack track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build())
                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(44100).setEncoding(2)
                        .setChannelMask(12).build()).setBufferSizeInBytes(bufferSize).setTransferMode(1).build();
                synth.track = track;
                // State 1 is STATE_INITIALIZED. A track that failed to initialize is still
                // stopped, released and cleared below.
                if (track != null && track.getState() == 1) {
                    AudioTrack current = synth.track;
                    if (current != null) {
                        current.play();
                    }
                    AudioTrack writer;
                    // Writes in streaming mode block, so each pass queues the whole 8 s buffer.
                    // The loop ends when playing is cleared or a write returns a negative error
                    // code.
                    do {
                        if (!synth.playing) {
                            break;
                        }
                        writer = synth.track;
                    } while ((writer != null ? writer.write(samples, 0, sampleCount) : -1) >= 0);
                }
                // Stop and release run however the loop ended, and track is then set to null so a
                // later start builds a fresh AudioTrack.
                AudioTrack stopping = synth.track;
                if (stopping != null) {
                    stopping.stop();
                }
                AudioTrack releasing = synth.track;
                if (releasing != null) {
                    releasing.release();
                }
                synth.track = null;
                return;
            }
            case 1:
                ((KlotskiBoardView) this.target).loadSounds();
                return;
            case 2:
                E.v_2.a((E.v_2) this.target);
                return;
            case 3: {
                ScrollView scrollChat = ((CustomerServiceActivity) this.target).scrollChat;
                if (scrollChat == null) {
                    g3.j.m("scrollChat");
                    throw null;
                }
                // 130 is View.FOCUS_DOWN, which scrolls the chat to its last message.
                scrollChat.fullScroll(130);
                return;
            }
            case 4: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                i.C_2 previous = activity.dialog;
                // Any dialog already open is dismissed first, so only one is ever showing.
                if (previous != null) {
                    previous.dismiss();
                }
                activity.dialog = null;
                View content = activity.getLayoutInflater().inflate(2131427405, null);
                i.j builder = new i.j(activity);
                builder.setView(content);
                // The dialog can't be cancelled, so only the button wired below closes it.
                builder.setCancelable(false);
                i.k_2 historyDialog = builder.create();
                Window window = historyDialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the inflated layout's own shape show.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                ((Button) content.findViewById(2131230858)).setOnClickListener(new DialogDismissListener(historyDialog, 1));
                historyDialog.show();
                activity.loadHistory();
                return;
            }
            case 5:
                ((ZoneAudioDownloadActivity) this.target).showAudioList();
                return;
            case 6:
                ((HearingTestProcessActivity) this.target).testStarted = false;
                return;
            case 7: {
                UsbSerialManager manager = (UsbSerialManager) this.target;
                // The reader starts only when a port is open. Otherwise this task does nothing.
                if (manager.port != null) {
                    manager.startReader();
                }
                return;
            }
            case 8: {
                W.c_2 captureManager = (W.c_2) this.target;
                boolean enabled = captureManager.f();
                r.q_2 previousNodes = captureManager.n;
                u0.t_2 view = captureManager.a_5;
                // The text of each current node is compared with the previous snapshot. New text,
                // or text that differs, goes to captureManager.j, and the snapshot is then
                // rebuilt.
                if (enabled) {
                    view.r(true);
                    captureManager.k(view.getSemanticsOwner().a(), captureManager.o);
                    captureManager.i(view.getSemanticsOwner().a(), captureManager.o);
                    r.q_2 currentNodes = captureManager.e();
                    int[] keys = currentNodes.b;
                    long[] metadata = currentNodes.a;
                    // The metadata array holds one word more than the groups scanned, so the last
                    // group read is at length − 2.
                    int lastGroup = metadata.length - 2;
                    // Walks the occupied slots of the hash map, eight control bytes per group.
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // -9187201950435737472L is 0x8080808080808080. Equality means no slot
                            // in the group has a clear high bit, so the group is skipped.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // This is 8 for every group before lastGroup and 7 for lastGroup
                                // itself, after which the walk stops.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A slot is processed only when its control byte has the high
                                    // bit clear.
                                    if ((slots & 0xffL) < 128L) {
                                        int id = keys[(group << 3) + slot];
                                        C0_2 oldCopy = (C0_2) previousNodes.f(id);
                                        D0_2 newEntry = (D0_2) currentNodes.f(id);
                                        z0.l_2 node;
                                        if (newEntry != null) {
                                            node = newEntry.a;
                                        } else {
                                            node = null;
                                        }
                                        // A key present in the map but without an entry ends in
                                        // the throw below.
                                        if (node == null) {
                                            e3.a_2.P("no value for specified key");
                                            throw null;
                                        }
                                        int nodeId = node.g;
                                        z0.h_2 config = node.d;
                                        LinkedHashMap props = config.a;
                                        // A node with no earlier copy always reports its text. A
                                        // known node reports only when the first text element
                                        // changed.
                                        if (oldCopy == null) {
                                            for (Map.Entry entry : config) {
                                                Object key = entry.getKey();
                                                z0.r_2 textKey = z0.o_2.s;
                                                if (g3.j.a(key, textKey)) {
                                                    List list = (List) props.get(textKey);
                                                    captureManager.j(nodeId, String.valueOf(list != null ? (B0.f_2) U2.m_2.F0(list)
                                                            : null));
                                                }
                                            }
                                        } else {
                                            for (Map.Entry entry : config) {
                                                z0.r_2 key = (z0.r_2) entry.getKey();
                                                z0.r_2 textKey = z0.o_2.s;
                                                if (g3.j.a(key, textKey)) {
                                                    List oldList = (List) oldCopy.a.a.get(textKey);
                                                    B0.f_2 oldText = oldList != null ? (B0.f_2) U2.m_2.F0(oldList) : null;
                                                    List newList = (List) props.get(textKey);
                                                    B0.f_2 newText;
                                                    if (newList != null) {
                                                        newText = (B0.f_2) U2.m_2.F0(newList);
                                                    } else {
                                                        newText = null;
                                                    }
                                                    if (!g3.j.a(oldText, newText)) {
                                                        captureManager.j(nodeId, String.valueOf(newText));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The snapshot is cleared before refilling, so nodes that have gone away drop
                    // out of the next comparison.
                    previousNodes.a();
                    r.q_2 latestNodes = captureManager.e();
                    int[] latestKeys = latestNodes.b;
                    Object[] values = latestNodes.c;
                    long[] latestMetadata = latestNodes.a;
                    int latestLastGroup = latestMetadata.length - 2;
                    if (latestLastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = latestMetadata[group];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(group - latestLastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        int id = latestKeys[index];
                                        D0_2 entry = (D0_2) values[index];
                                        previousNodes.i(id, new C0_2(entry.a, captureManager.e()));
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == latestLastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The stored root copy and the flag are updated only when the capture was
                    // enabled.
                    captureManager.o = new C0_2(view.getSemanticsOwner().a(), captureManager.e());
                    captureManager.p = false;
                }
                return;
            }
            case 9: {
                Activity activity = (Activity) this.target;
                // A finishing activity is never recreated.
                if (!activity.isFinishing()) {
                    Handler handler = X0.i_2.g;
                    Method requestRelaunch = X0.i_2.f;
                    int sdk = Build.VERSION.SDK_INT;
                    // API 28 and later always use plain recreate().
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // On older releases the relaunch goes through reflection; any failure falls back to recreate().
                        fallback: {
                            // On API 26 and 27 the reflective method must be present. On every
                            // level the path also needs X0.i_2.e or X0.i_2.d. Otherwise, or when
                            // either reflected field is null, only recreate() runs.
                            if ((sdk != 26 && sdk != 27 || requestRelaunch != null) && (X0.i_2.e != null || X0.i_2.d != null)) {
                                try {
                                    Object token = X0.i_2.c.get(activity);
                                    if (token == null) {
                                        break fallback;
                                    }
                                    Object mainThread = X0.i_2.b.get(activity);
                                    if (mainThread == null) {
                                        break fallback;
                                    }
                                    Application application = activity.getApplication();
                                    X0.h_2 callbacks = new X0.h_2(activity);
                                    // The callbacks are registered before the relaunch. The post
                                    // in finally runs even if invoke throws, and a throw then
                                    // falls through to recreate() as well.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new X0.g_2(0, callbacks, token));
                                    try {
                                        if (sdk == 26 || sdk == 27) {
                                            Integer zero = 0;
                                            Boolean no = Boolean.FALSE;
                                            requestRelaunch.invoke(mainThread, token, null, null, zero, no, null, null, no, no);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        handler.post(new X0.g_2(1, application, callbacks, false));
                                    }
                                    return;
                                } catch (Throwable e) {
                                    // handled by the plain recreate below
                                }
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 10: {
                androidx.lifecycle.K_2 owner = (androidx.lifecycle.K_2) this.target;
                androidx.lifecycle.z_2 registry = owner.f;
                // ON_STOP is sent only after ON_PAUSE has set c, so a stop never goes out ahead of
                // its pause.
                if (owner.b == 0) {
                    owner.c = true;
                    registry.e(androidx.lifecycle.o_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(androidx.lifecycle.o_2.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case 11:
                ((b.j) this.target).invalidateOptionsMenu();
                return;
            case 12: {
                b.i_2 holder = (b.i_2) this.target;
                Runnable pending = holder.b;
                if (pending != null) {
                    // The field is cleared only after the runnable returns, so it runs at most
                    // once per success. If it throws, it stays set.
                    pending.run();
                    holder.b = null;
                }
                return;
            }
            case 13:
                b.k_2.a((b.k_2) this.target);
                return;
            case 14:
                CarouselLayoutManager.d((CarouselLayoutManager) this.target);
                return;
            case 15:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 16: {
                // Downloads chunks ahead of the read position until stopped, with a bounded read-ahead and retry backoff.
                DiskCacheWorker worker = (DiskCacheWorker) this.target;
                try {
                    // The loop runs until running is cleared or cancelled is set. A negative read
                    // position means no reader yet, and the worker polls every 100 ms.
                    while (worker.running.get() && !worker.cancelled.get()) {
                        long readPosition = worker.readPosition.get();
                        if (readPosition < 0L) {
                            DiskCacheWorker.sleep(100L);
                            continue;
                        }
                        if (worker.paused) {
                            DiskCacheWorker.sleep(1000L);
                            continue;
                        }
                        long now = SystemClock.elapsedRealtime();
                        long lastCheck = worker.lastNetworkCheck.get();
                        long retryDelay = 5000L;
                        // Metering is re-checked at most once every 5 s.
                        if (now - lastCheck > 5000L) {
                            worker.lastNetworkCheck.set(now);
                            boolean unmetered = worker.isUnmetered();
                            if (unmetered != worker.unmetered) {
                                worker.unmetered = unmetered;
                            }
                        }
                        // After 30 s with no access, downloading idles until a reader returns.
                        if (now - worker.lastAccessTime.get() > 30000L) {
                            DiskCacheWorker.sleep(1000L);
                            continue;
                        }
                        long downloadPosition = worker.downloadPosition.get();
                        // Once the end is reached, the worker keeps polling every 500 ms in case
                        // the read position or length changes.
                        if (downloadPosition >= worker.contentLength) {
                            DiskCacheWorker.sleep(500L);
                            continue;
                        }
                        long readAhead;
                        // For the first 3 minutes, downloads may run 3 MiB (3145728 bytes) ahead
                        // of the reader. After that there is no limit on an unmetered network and
                        // an 8 MiB limit otherwise.
                        if (now - worker.startTime.get() < 180000L) {
                            readAhead = 3145728L;
                        } else if (worker.unmetered) {
                            readAhead = Long.MAX_VALUE;
                        } else {
                            readAhead = 8388608L;
                        }
                        if (readAhead != Long.MAX_VALUE && downloadPosition > readPosition + readAhead) {
                            DiskCacheWorker.sleep(200L);
                            continue;
                        }
                        try {
                            worker.downloadChunk(downloadPosition);
                            // The position always advances by a full 256 KiB chunk, so the last
                            // chunk may step past contentLength, which the >= test above allows.
                            worker.downloadPosition.set(downloadPosition + 262144L);
                            worker.failureCount.set(0);
                        } catch (Throwable e) {
                            // Interruption is rethrown so the outer handler ends the loop quietly.
                            if (e instanceof InterruptedException) {
                                throw new InterruptedException();
                            }
                            // The backoff is 300 ms shifted by the earlier failures, capped at
                            // shift 5. That gives 300, 600, 1200, 2400 and 4800 ms, then 9600,
                            // which exceeds 5000, so 5000 ms from then on.
                            int failures = worker.failureCount.incrementAndGet() - 1;
                            if (failures > 5) {
                                failures = 5;
                            }
                            long backoff = 300L << failures;
                            if (backoff <= 5000L) {
                                retryDelay = backoff;
                            }
                            e.getMessage();
                            DiskCacheWorker.sleep(retryDelay);
                        }
                    }
                } catch (InterruptedException e) {
                } catch (Throwable e) {
                    try {
                        e.getMessage();
                    } finally {
                        worker.running.set(false);
                    }
                }
                // Every exit path leaves running false.
                worker.running.set(false);
                return;
            }
            case 17: {
                t1.q_2 loader = (t1.q_2) this.target;
                // Without a registered callback there is no one to notify, so the load is skipped.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                Throwable failure;
                attempt: {
                    f1.g_2 font;
                    int resultCode;
                    try {
                        font = loader.c();
                        resultCode = font.e;
                        if (resultCode == 2) {
                            synchronized (loader.d) {}
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break attempt;
                    }
                    // Only result code 0 builds the typeface. Any other code becomes a failure
                    // carrying that code.
                    if (resultCode == 0) {
                        try {
                            C2.l_2 metadataRepo;
                            // Each trace section is closed in finally, so a throw while building
                            // never leaves one open.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            try {
                                Typeface typeface = a1.j.a.t(loader.a, new f1.g_2[]{font}, 0);
                                MappedByteBuffer buffer = P1.a_2.b0(loader.a, font.a);
                                if (buffer == null || typeface == null) {
                                    throw new RuntimeException("Unable to open file.");
                                }
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                try {
                                    metadataRepo = new C2.l_2(typeface, h2.a_2.H(buffer));
                                } finally {
                                    Trace.endSection();
                                }
                            } finally {
                                Trace.endSection();
                            }
                            // The callback is read and invoked under the lock. loader.a() follows
                            // on both the success and the failure path.
                            synchronized (loader.d) {
                                h2.a_2 callback = loader.h;
                                if (callback != null) {
                                    callback.D(metadataRepo);
                                }
                            }
                            loader.a();
                            return;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    } else {
                        failure = new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                }
                synchronized (loader.d) {
                    h2.a_2 callback = loader.h;
                    if (callback != null) {
                        callback.C(failure);
                    }
                }
                loader.a();
                return;
            }
            case 18: {
                u0.t_2 view = (u0.t_2) this.target;
                // The flag is cleared first. The stored event must be ACTION_HOVER_EXIT (10), and
                // any other action throws instead of being dispatched.
                view.u0_3 = false;
                MotionEvent hoverExit = view.o0;
                g3.j.c(hoverExit);
                if (hoverExit.getActionMasked() != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                view.D(hoverExit);
                return;
            }
            default: {
                u0.E_2 updater = (u0.E_2) this.target;
                // Each trace section closes even if its step throws. G is reset only after both
                // steps finish.
                Trace.beginSection("measureAndLayout");
                try {
                    updater.a_5.r(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    updater.f();
                } finally {
                    Trace.endSection();
                }
                updater.G = false;
                return;
            }
        }
    }
}
