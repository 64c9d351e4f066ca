/*
 * Runs one of several small jobs on a background or posted thread, chosen by kind and performed on
 * target. Kind 0 builds an eight second looping melody into a buffer and streams it through an
 * AudioTrack until its playing flag clears. Kind 16 is a long-running loop that downloads a cache
 * chunk by chunk, ahead of a read position. The other cases make a single call on an activity,
 * view or manager. Those calls include reloading sounds, scrolling a chat to its end, showing a
 * feedback success dialog and starting a USB reader. The ChimeSynth fields and the DiskCacheWorker
 * atomics are shared with the code that starts and stops these loops.
 */
package app.entertainment.listeners;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.info.CustomerServiceActivity;
import com.mivotix.solrorel.ui.profile.FeedbackActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import cache.DiskCacheWorker;
import usb.UsbSerialManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import com.mivotix.solrorel.R;

/**
 * Runs one of several unrelated tasks on {@link #target}; {@link #kind} selects which one.
 */
public final class TaskDispatcher implements Runnable {

    /**
     * Values 0 to 7, 11, 15 and 16 pick a case; any other value does nothing. The target must be
     * of the type that case casts to, or run() throws ClassCastException. (The minifier had also
     * merged tasks of the Compose, Emoji, Activity and Lifecycle libraries into this class; they
     * reached into those libraries' private members, the libraries run their own, and they are
     * left out here.)
     */
    public final int kind;
    /**
     * Held as Object and cast per case, so one Runnable class can serve all the jobs.
     */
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
                float sampleRate = 44100;
                // At 44100 Hz, 8 seconds is 352800 stereo frames, and two interleaved channels
                // give 705600 shorts.
                int frameCount = (int) (8.0F * sampleRate);
                int sampleCount = frameCount * 2;
                short[] samples = new short[sampleCount];
                // Each note lasts half a second, 22050 frames, so the 16-note melody fills the 8
                // seconds exactly once and the loop repeats without a seam.
                int noteLength = (int) (sampleRate * 0.5F);
                int[] melody = {0, 2, 4, 2, 5, 4, 2, 0, 1, 3, 5, 3, 6, 5, 3, 1};
                for (int frame = 0; frame < frameCount; frame++) {
                    // Picks the note from the frame index; frame 30000 gives 30000 / 22050 = 1,
                    // melody[1] = 2, so 369.99 Hz is played.
                    int note = frame / noteLength % 16;
                    float freq = synth.noteFrequencies[melody[note]];
                    // Time since the current note began, negated, which feeds both exponentials
                    // below.
                    double negNoteTime = -(frame % noteLength / sampleRate);
                    // The attack rises as 1 - e^(-30t), so a note reaches about 95 percent within
                    // 0.1 s and starts without a click.
                    double attack = 1.0 - Math.exp(30.0 * negNoteTime);
                    // Multiplying by e^(-2.5t) makes each note fade like a struck chime over its
                    // half second.
                    float envelope = (float) (Math.exp(negNoteTime * 2.5) * attack);
                    double omega = freq * 6.283185307179586;
                    double time = frame / sampleRate;
                    double fundamental = Math.sin(omega * time);
                    double env = envelope;
                    // A quiet second harmonic at twice the frequency adds brightness under the
                    // same envelope.
                    float overtone = (float) (Math.sin(2 * omega * time) * env * 0.06F);
                    float swell = (float) Math.sin(0.8168140899333463 * time) * 0.5F + 0.5F;
                    // A constant 73.42 Hz bass drone, plus a tone at 1.5 times that, both scaled
                    // by the slow swell, sits under the melody.
                    double bassOmega = 73.42F * 6.283185307179586;
                    double bass = Math.sin(bassOmega * time);
                    double swellLevel = swell;
                    // The mix is clamped to plus or minus 0.9 and then scaled by 32767 * 0.7, so
                    // the loudest sample is about 20642 and the short cannot overflow.
                    short sample = (short) (int) (RangesKt.coerceIn((float) (0.18F * (fundamental * env)) + overtone
                            + (float) (bass * 0.12F * swellLevel) + (float) (Math.sin(bassOmega * 1.5 * time) * 0.05F * swellLevel), -0.9F,
                            0.9F) * 32767 * 0.7F);
                    int index = frame * 2;
                    samples[index] = sample;
                    // The same sample goes to the left and right slots, so the stereo output is
                    // mono content.
                    samples[index + 1] = sample;
                }
                // Channel mask 12 is stereo output and encoding 2 is 16-bit PCM, so the minimum
                // buffer is asked for the same format the builder uses below.
                int bufferSize = Math.max(sampleCount, AudioTrack.getMinBufferSize(44100, 12, 2));
                // Usage 1 is media, content type 2 is music and transfer mode 1 is streaming,
                // which lets write() be called again and again with the same buffer.
                AudioTrack track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build())
                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(44100).setEncoding(2)
                        .setChannelMask(12).build()).setBufferSizeInBytes(bufferSize).setTransferMode(1).build();
                synth.track = track;
                // State 1 means initialized; a track that failed to initialize skips playback but
                // is still released below.
                if (track != null && track.getState() == 1) {
                    AudioTrack current = synth.track;
                    if (current != null) {
                        current.play();
                    }
                    AudioTrack writer;
                    // Writes the whole buffer once per pass; a blocking streaming write paces the
                    // loop. It ends when playing is cleared elsewhere, or when write returns a
                    // negative error code or the track field becomes null.
                    do {
                        if (!synth.playing) {
                            break;
                        }
                        writer = synth.track;
                    } while ((writer != null ? writer.write(samples, 0, sampleCount) : -1) >= 0);
                }
                // The track is re-read from the shared field, and stop and release are both
                // skipped if another thread nulled it.
                AudioTrack stopping = synth.track;
                if (stopping != null) {
                    stopping.stop();
                }
                AudioTrack releasing = synth.track;
                if (releasing != null) {
                    releasing.release();
                }
                // Clearing the field after release marks the synth as having no live track.
                synth.track = null;
                return;
            }
            case 1:
                ((KlotskiBoardView) this.target).loadSounds();
                return;
            case 3: {
                ScrollView scrollChat = ((CustomerServiceActivity) this.target).scrollChat;
                if (scrollChat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollChat");
                    throw null;
                }
                // 130 is View.FOCUS_DOWN, which scrolls the chat to its last message.
                scrollChat.fullScroll(130);
                return;
            }
            case 4: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                // Any dialog still showing is dismissed and dropped first, so only one dialog is
                // ever attached to the activity.
                android.app.Dialog previous = activity.dialog;
                if (previous != null) {
                    previous.dismiss();
                }
                activity.dialog = null;
                View content = activity.getLayoutInflater().inflate(R.layout.dialog_feedback_success, null);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setView(content);
                // The dialog cannot be cancelled by back or an outside tap; only the OK button
                // closes it.
                builder.setCancelable(false);
                androidx.appcompat.app.AlertDialog historyDialog = builder.create();
                Window window = historyDialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                ((Button) content.findViewById(R.id.btn_dialog_ok)).setOnClickListener(new DialogDismissListener(historyDialog, 1));
                historyDialog.show();
                // The history list is reloaded after the dialog is shown, so the just-sent
                // feedback appears behind it.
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
                // The reader starts only if a port is open; otherwise the task does nothing.
                if (manager.port != null) {
                    manager.startReader();
                }
                return;
            }
            case 11:
                ((androidx.activity.ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 15:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 16: {
                // Downloads chunks ahead of the read position until stopped, with a bounded read-ahead and retry backoff.
                DiskCacheWorker worker = (DiskCacheWorker) this.target;
                try {
                    // Both flags are checked on each pass, so clearing running or setting
                    // cancelled ends the loop at the next iteration.
                    while (worker.running.get() && !worker.cancelled.get()) {
                        long readPosition = worker.readPosition.get();
                        // A negative read position means nothing has been requested yet, so the
                        // loop polls every 100 ms.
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
                        // The network type is rechecked at most once every 5 seconds, which keeps
                        // the system query off the hot path.
                        if (now - lastCheck > 5000L) {
                            worker.lastNetworkCheck.set(now);
                            boolean unmetered = worker.isUnmetered();
                            if (unmetered != worker.unmetered) {
                                worker.unmetered = unmetered;
                            }
                        }
                        // If nothing has read from the cache for 30 seconds, downloading idles
                        // until access resumes.
                        if (now - worker.lastAccessTime.get() > 30000L) {
                            DiskCacheWorker.sleep(1000L);
                            continue;
                        }
                        long downloadPosition = worker.downloadPosition.get();
                        if (downloadPosition >= worker.contentLength) {
                            DiskCacheWorker.sleep(500L);
                            continue;
                        }
                        long readAhead;
                        // For the first 3 minutes after start, downloading stays at most 3 MiB
                        // ahead of the reader. After that, an unmetered network has no limit and a
                        // metered one allows 8 MiB.
                        if (now - worker.startTime.get() < 180000L) {
                            readAhead = 3145728L;
                        } else if (worker.unmetered) {
                            readAhead = Long.MAX_VALUE;
                        } else {
                            readAhead = 8388608L;
                        }
                        // With the 3 MiB limit, reading at 1000000 and downloading at 4200000, the
                        // gap exceeds 3145728, so the loop waits 200 ms.
                        if (readAhead != Long.MAX_VALUE && downloadPosition > readPosition + readAhead) {
                            DiskCacheWorker.sleep(200L);
                            continue;
                        }
                        try {
                            worker.downloadChunk(downloadPosition);
                            // The position advances by a 256 KiB chunk only after downloadChunk
                            // returns, so a failed chunk is retried at the same offset.
                            worker.downloadPosition.set(downloadPosition + 262144L);
                            worker.failureCount.set(0);
                        } catch (Throwable e) {
                            if (e instanceof InterruptedException) {
                                // An interrupt is rethrown so it leaves the loop through the outer
                                // catch instead of counting as a failure.
                                throw new InterruptedException();
                            }
                            int failures = worker.failureCount.incrementAndGet() - 1;
                            if (failures > 5) {
                                failures = 5;
                            }
                            // The delay doubles from 300 ms per consecutive failure: 300, 600,
                            // 1200, 2400, 4800. At the cap, 300 << 5 = 9600 exceeds 5000, so the
                            // delay stays at 5000 ms.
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
                        // An unexpected error stops the worker by clearing running, even if
                        // reading its message throws.
                        worker.running.set(false);
                    }
                }
                // Every exit path, including an interrupt, leaves running false so the worker can
                // be seen as stopped and started again.
                worker.running.set(false);
                return;
            }
        }
    }
}
