/*
 * Plays synthesized instrument notes through one SoundPool. play checks whether a note's sound id
 * is already loaded and ready. If not, load synthesizes a 16-bit mono WAV for that instrument and
 * note in the cache directory (reusing a non-empty file), hands the file to SoundPool, and queues
 * the callback under the new sound id. loadedIds maps note keys to sound ids, readyFlags maps
 * sound ids to readiness, and pendingCallbacks holds callbacks per sound id for the load-complete
 * listener registered in the constructor.
 */
package app.entertainment.listeners;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import kotlin.io.CloseableKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class SoundBank {
    public final Context context;
    public final SoundPool soundPool;
    /**
     * Key is "<ordinal>_<note>"; for example, GUZHENG note 60 gives "1_60". Value is the SoundPool
     * sound id.
     */
    public final HashMap loadedIds = new HashMap();
    /**
     * Maps sound id to Boolean. Only Boolean.TRUE counts as ready, and a missing entry counts as
     * not ready.
     */
    public final HashMap readyFlags = new HashMap();
    /**
     * Maps sound id to the list of callbacks added by load, in call order.
     */
    public final HashMap pendingCallbacks = new HashMap();

    public SoundBank(Context context) {
        this.context = context;
        // Up to 12 notes can sound at once on this pool.
        SoundPool build = new SoundPool.Builder().setMaxStreams(12).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        this.soundPool = build;
        // The listener is given this bank. load itself only queues callbacks and never marks an id
        // ready.
        build.setOnLoadCompleteListener(new SoundLoadListener(1, this));
    }

    /**
     * A ready note plays immediately at full volume. Otherwise load is asked to play it through an
     * ActionDispatcher of kind 0 once that callback is invoked.
     */
    public static void play(SoundBank soundBank, Instrument instrument, int note) {
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        String key = instrument.ordinal() + "_" + note;
        Integer soundId = (Integer) soundBank.loadedIds.get(key);
        if (soundId != null && Intrinsics.areEqual(soundBank.readyFlags.get(soundId), Boolean.TRUE)) {
            soundBank.soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
            return;
        }
        // Not ready yet: load it and play once loading completes.
        soundBank.load(instrument, note, new ActionDispatcher(0, soundBank));
    }

    /**
     * Calls callback right away with the id when the note is ready. Otherwise it produces the WAV
     * if needed and loads it again, and the new id replaces any earlier id stored for the key. A
     * note requested twice before its first load completes is therefore loaded twice under two
     * ids.
     */
    public final void load(Instrument instrument, int note, Function1 callback) {
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        String key = instrument.ordinal() + "_" + note;
        HashMap ids = this.loadedIds;
        Integer soundId = (Integer) ids.get(key);
        if (soundId != null && Intrinsics.areEqual(this.readyFlags.get(soundId), Boolean.TRUE)) {
            callback.invoke(soundId);
            return;
        }
        File cacheDir = this.context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        int ordinal = instrument.ordinal();
        // Note length in milliseconds by ordinal is 280 for 0, 1200 for 1 and 2, and 350 for 3.
        int durationMs = 1200;
        if (ordinal == 0) {
            durationMs = 280;
        } else if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 3) {
                durationMs = 350;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        String name = instrument.name();
        Locale locale = Locale.ROOT;
        String lowerCase = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The cache file name is the lowercased instrument name plus the note, so GUZHENG note 60
        // becomes guzheng-60.wav. Locale.ROOT keeps the lowercasing independent of the device
        // language.
        File file = new File(cacheDir, lowerCase + "-" + note + ".wav");
        // An existing non-empty file is reused as is, so changes to the synthesis below do not
        // affect notes already cached until those files are removed.
        if (!file.exists() || file.length() <= 0) {
            // Uses 44100 samples per second; for example, 280 ms gives 12348 samples and 1200 ms
            // gives 52920.
            int sampleCount = (durationMs * 44100) / 1000;
            short[] samples = new short[sampleCount];
            // Phase increment per sample for the MIDI note (69 = 440 Hz) at 44.1 kHz.
            float phaseStep = (float) (((float) (Math.pow(2.0d, (note - 69) / 12.0d) * 440.0d)) * 6.283185307179586d / 44100);
            // Waveform is chosen by ordinal, with ordinal 0 in the final else branch. Each uses
            // phaseStep, where note 69 gives about 0.0627 radians per sample and every 12 notes up
            // doubles it.
            int ordinal2 = instrument.ordinal();
            if (ordinal2 != 0) {
                if (ordinal2 == 1) {
                    float sampleRate = 44100;
                    for (int n = 0; n < sampleCount; n++) {
                        float pos = n;
                        // Three harmonics at weights 0.55, 0.18 and 0.08 fade as exp(-1.8t). Their
                        // sum stays at or below 0.81 before the 0.85 scale, so the 16-bit cast
                        // stays in range.
                        float envelope = (float) Math.exp(pos / sampleRate * -1.8f);
                        samples[n] = (short) (int) ((((float) Math.sin(phaseStep * pos)) * 0.55f + ((float) Math.sin(phaseStep * 2.0f * pos)) * 0.18f + ((float) Math.sin(3.0f * phaseStep * pos)) * 0.08f) * envelope * 32767.0f * 0.85f);
                    }
                } else if (ordinal2 == 2) {
                    float sampleRate = 44100;
                    // Vibrato phase increment per sample (5.5 Hz).
                    double vibratoStep = 34.55751918948772d / sampleRate;
                    for (int n = 0; n < sampleCount; n++) {
                        float pos = n;
                        // A slower exp(-0.9t) fade is applied, the fundamental's phase is
                        // stretched by up to ±2.5% at the vibrato rate, and a second harmonic is
                        // added at weight 0.12.
                        float envelope = (float) Math.exp(pos / sampleRate * -0.9f);
                        samples[n] = (short) (int) (0.85f * (32767.0f * ((0.6f * Math.sin(phaseStep * pos * (Math.sin(n * vibratoStep) * 0.025f + 1.0f)) + ((float) Math.sin(phaseStep * 2.0f * pos)) * 0.12f) * envelope)));
                    }
                } else if (ordinal2 == 3) {
                    float sampleRate = 44100;
                    for (int n = 0; n < sampleCount; n++) {
                        float pos = n;
                        // A fast exp(-5.5t) fade is applied over the fundamental, a partial at 2.7
                        // times the pitch, and unseeded random noise, so this waveform differs
                        // slightly each time it is generated.
                        float envelope = (float) Math.exp(pos / sampleRate * -5.5f);
                        samples[n] = (short) (int) ((((float) Math.sin(phaseStep * pos)) * 0.5f + ((float) Math.sin(2.7f * phaseStep * pos)) * 0.25f + (((float) Math.random()) - 0.5f) * 0.18f) * envelope * 32767.0f * 0.85f);
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                float sampleRate = 44100;
                // Length of the noise burst at the attack.
                int attackSamples = (int) (0.0025f * sampleRate);
                if (attackSamples < 1) {
                    attackSamples = 1;
                }
                float overtoneStep = 2.76f * phaseStep;
                float highOvertoneStep = 5.4f * phaseStep;
                // The fixed seed makes the attack noise identical each time the file is generated.
                Random random = new Random(42L);
                for (int n = 0; n < sampleCount; n++) {
                    float pos = n;
                    float time = pos / sampleRate;
                    // Noise ramps linearly from full strength to zero over the attack; for
                    // example, it is at half strength at sample 55.
                    float noise = n < attackSamples ? ((random.nextFloat() - 0.5f) * 2.0f) * (1.0f - (pos / attackSamples)) * 0.9f : 0.0f;
                    float base = ((float) Math.sin(phaseStep * pos)) * 0.5f;
                    double decay = -13.0f * time;
                    float baseDecayed = ((float) Math.exp(decay)) * base;
                    float overtone = ((float) Math.sin(overtoneStep * pos)) * 0.2f;
                    float overtoneDecayed = ((float) Math.exp(decay)) * overtone;
                    float highOvertone = ((float) Math.sin(pos * highOvertoneStep)) * 0.08f;
                    // The highest partial fades as exp(-22t), faster than the base and the 2.76×
                    // partial at exp(-13t), and the attack noise fades faster still at exp(-40t).
                    float highOvertoneDecayed = ((float) Math.exp(-22.0f * time)) * highOvertone;
                    float value = noise * ((float) Math.exp(-40.0f * time)) + baseDecayed + overtoneDecayed + highOvertoneDecayed;
                    // The summed parts can exceed ±0.95 near the attack (noise up to 0.9 plus
                    // partials up to 0.78). Clamping keeps the 16-bit value within ±31128.
                    if (value > 0.95f) {
                        value = 0.95f;
                    } else if (value < -0.95f) {
                        value = -0.95f;
                    }
                    samples[n] = (short) (int) (value * 32767.0f);
                }
            }
            // Each sample takes two bytes, low byte first (little-endian), as WAV PCM expects.
            int dataSize = sampleCount * 2;
            byte[] data = new byte[dataSize];
            for (int n = 0; n < sampleCount; n++) {
                short sample = samples[n];
                int offset = n * 2;
                data[offset] = (byte) (sample & 255);
                data[offset + 1] = (byte) ((sample >> 8) & 255);
            }
            // WAV header: PCM, mono, 44100 Hz, 16-bit.
            byte[] header = new byte[44];
            // The RIFF size counts everything after its own 8 bytes, meaning the remaining 36
            // header bytes plus the data. For example, the 24696 data bytes of a 280 ms note give
            // 24732.
            int riffSize = dataSize + 36;
            header[0] = 82;
            header[1] = 73;
            header[2] = 70;
            header[3] = 70;
            header[4] = (byte) (riffSize & 255);
            header[5] = (byte) ((riffSize >> 8) & 255);
            header[6] = (byte) ((riffSize >> 16) & 255);
            header[7] = (byte) ((riffSize >> 24) & 255);
            header[8] = 87;
            header[9] = 65;
            header[10] = 86;
            header[11] = 69;
            header[12] = 102;
            header[13] = 109;
            header[14] = 116;
            header[15] = 32;
            header[16] = 16;
            header[17] = 0;
            header[18] = 0;
            header[19] = 0;
            header[20] = 1;
            header[21] = 0;
            header[22] = 1;
            header[23] = 0;
            header[24] = (byte) 68;
            header[25] = (byte) 172;
            header[26] = 0;
            header[27] = 0;
            header[28] = (byte) 136;
            header[29] = (byte) 88;
            header[30] = 1;
            header[31] = 0;
            header[32] = 2;
            header[33] = 0;
            header[34] = 16;
            header[35] = 0;
            header[36] = 100;
            header[37] = 97;
            header[38] = 116;
            header[39] = 97;
            // Data chunk length, written little-endian like the RIFF size.
            header[40] = (byte) (dataSize & 255);
            header[41] = (byte) ((dataSize >> 8) & 255);
            header[42] = (byte) ((dataSize >> 16) & 255);
            header[43] = (byte) ((dataSize >> 24) & 255);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(header);
                    fileOutputStream.write(data);
                } catch (Throwable th) {
                    // closeFinally closes the stream, attaching any close failure to th, before th
                    // is rethrown.
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                fileOutputStream.close();
            } catch (IOException e) {
                // An IOException from opening, writing or closing the file is rethrown unchecked.
                throw sneakyThrow(e);
            }
        }
        // Loads with priority 1. SoundPool loads asynchronously, so the returned id is not yet
        // playable.
        int newSoundId = this.soundPool.load(file.getAbsolutePath(), 1);
        ids.put(key, Integer.valueOf(newSoundId));
        HashMap callbacks = this.pendingCallbacks;
        // The callback is only queued here under the new id, never called.
        Object list = callbacks.get(Integer.valueOf(newSoundId));
        if (list == null) {
            list = new ArrayList();
            callbacks.put(Integer.valueOf(newSoundId), list);
        }
        ((List) list).add(callback);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
