/*
 * Synthesizes six fruit slice sounds and one bomb sound as 16-bit samples at 44100 Hz. Each is
 * written to a WAV file in the app cache directory and loaded into a SoundPool. synthesizeSlice
 * turns a SliceParams into samples, and writeWavAndLoad adds the header and starts the
 * asynchronous load. playOrQueue either plays a sound or queues it. SoundLoadListener kind 0
 * shares loadedIds and pendingSounds, recording finished loads and playing queued ids, so sounds
 * may be requested before loading ends.
 */
package app.entertainment.listeners;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import util.CoroutineUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public final class SliceSoundBank {

    public final SoundPool pool;

    public final HashSet<Integer> loadedIds;

    public final ArrayList<PendingSound> pendingSounds;

    public final int appleSoundId;

    public final int orangeSoundId;

    public final int watermelonSoundId;

    public final int pearSoundId;

    public final int lemonSoundId;

    public final int bananaSoundId;

    public final int bombSoundId;

    public SliceSoundBank(Context context) throws IOException {
        // At most six streams play at once.
        SoundPool soundPool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(new AudioAttributes.Builder().setUsage(14).setContentType(4).build()).build();
        this.pool = soundPool;
        this.loadedIds = new HashSet<>();
        this.pendingSounds = new ArrayList<>();
        // Registered before any load so that no completion event is missed.
        this.pool.setOnLoadCompleteListener(new SoundLoadListener(0, this));
        this.appleSoundId = writeWavAndLoad(context, "fruit_slice_apple.wav", synthesizeSlice(new SliceParams(110, 70.0d, 320.0d, 0.4f, 1.5f, 0.5f)));
        this.orangeSoundId = writeWavAndLoad(context, "fruit_slice_orange.wav", synthesizeSlice(new SliceParams(150, 40.0d, 200.0d, 0.55f, 1.2f, 0.55f)));
        this.watermelonSoundId = writeWavAndLoad(context, "fruit_slice_watermelon.wav", synthesizeSlice(new SliceParams(180, 30.0d, 120.0d, 0.7f, 1.0f, 0.6f)));
        this.pearSoundId = writeWavAndLoad(context, "fruit_slice_pear.wav", synthesizeSlice(new SliceParams(130, 50.0d, 260.0d, 0.45f, 1.3f, 0.5f)));
        this.lemonSoundId = writeWavAndLoad(context, "fruit_slice_lemon.wav", synthesizeSlice(new SliceParams(100, 80.0d, 420.0d, 0.35f, 1.6f, 0.5f)));
        this.bananaSoundId = writeWavAndLoad(context, "fruit_slice_banana.wav", synthesizeSlice(new SliceParams(160, 25.0d, 90.0d, 0.6f, 0.8f, 0.55f)));
        // 360 ms at 44100 Hz gives 15876 samples; the exp(-9t) envelope falls to about 0.04 by the
        // end.
        int sampleCount = 44100 * 360 / 1000;
        short[] samples = new short[sampleCount];
        Random random = new Random();
        for (int i = 0; i < sampleCount; i++) {
            float time = i / 44100.0f;
            float envelope = (float) Math.exp(-9.0d * time);
            double timeSeconds = time;
            float noise = ((random.nextFloat() * 2.0f) - 1.0f) * 0.45f;
            float tone = ((float) Math.sin(534.0707511102648d * timeSeconds)) * 0.75f;
            // Tone plus noise can reach 1.2, so the clamp to [-1, 1] keeps the value scaled by
            // 32767 and 0.6 within short range.
            samples[i] = (short) (RangesKt.coerceIn(envelope * (tone + noise), -1.0f, 1.0f) * 32767 * 0.6f);
        }
        this.bombSoundId = writeWavAndLoad(context, "fruit_bomb_sfx.wav", samples);
    }

    /**
     * Writes the lowest byte first, as WAV headers require; 36 is written as 36, 0, 0, 0.
     */
    public static void writeIntLE(FileOutputStream fileOutputStream, int value) throws IOException {
        fileOutputStream.write(value & 255);
        fileOutputStream.write((value >> 8) & 255);
        fileOutputStream.write((value >> 16) & 255);
        fileOutputStream.write((value >> 24) & 255);
    }

    /**
     * Always writes zero as the high byte, so callers pass values below 256; the header fields
     * here are 1, 2 and 16.
     */
    public static void writeShortLE(FileOutputStream fileOutputStream, int value) throws IOException {
        fileOutputStream.write(value & 255);
        fileOutputStream.write(0);
    }

    public final short[] synthesizeSlice(SliceParams params) {
        // For the apple parameters, 110 ms gives 4851 samples.
        int sampleCount = (params.durationMs * 44100) / 1000;
        short[] samples = new short[sampleCount];
        Random random = new Random();
        float previousNoise = 0.0f;
        for (int i = 0; i < sampleCount; i++) {
            float time = i / 44100.0f;
            float envelope = (float) Math.exp((-time) * params.envDecay);
            // Gaussian burst peaking at 1 at 15 ms; 12.5 ms either side the exponent is -1, giving
            // about 0.37.
            float popEnvelope = (float) Math.exp(-Math.pow((time - 0.015d) * 80.0d, 2.0d));
            float noise = (random.nextFloat() * 2.0f) - 1.0f;
            // Subtracting the previous noise value tilts white noise toward high frequencies and
            // widens its range to [-2, 2]. The clamp keeps the mix within [-1, 1], and every
            // masterGain used is at most 0.6, so the cast never overflows.
            samples[i] = (short) (RangesKt.coerceIn((((noise - previousNoise) * envelope) * params.noiseGain) + (popEnvelope * ((float) Math.sin(params.popFreq * 6.283185307179586d * time)) * params.popGain), -1.0f, 1.0f) * 32767 * params.masterGain);
            previousNoise = noise;
        }
        return samples;
    }

    public final int writeWavAndLoad(Context context, String fileName, short[] samples) throws IOException {
        File file = new File(context.getCacheDir(), fileName);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            // 16-bit mono PCM WAV header at 44.1 kHz
            int dataLength = samples.length * 2;
            byte[] riffBytes = "RIFF".getBytes(Charsets.UTF_8);
            fileOutputStream.write(riffBytes);
            // The RIFF size counts all bytes after this field, which are 36 header bytes plus the
            // data. With 4851 samples there are 9702 data bytes, so this field is 9738.
            writeIntLE(fileOutputStream, dataLength + 36);
            byte[] waveBytes = "WAVE".getBytes(Charsets.UTF_8);
            fileOutputStream.write(waveBytes);
            byte[] fmtBytes = "fmt ".getBytes(Charsets.UTF_8);
            fileOutputStream.write(fmtBytes);
            writeIntLE(fileOutputStream, 16);
            // PCM format code, then one channel.
            writeShortLE(fileOutputStream, 1);
            writeShortLE(fileOutputStream, 1);
            writeIntLE(fileOutputStream, 44100);
            // Byte rate is 44100 samples times 2 bytes per mono 16-bit sample, matching the block
            // align of 2 below.
            writeIntLE(fileOutputStream, 88200);
            writeShortLE(fileOutputStream, 2);
            writeShortLE(fileOutputStream, 16);
            byte[] dataBytes = "data".getBytes(Charsets.UTF_8);
            fileOutputStream.write(dataBytes);
            writeIntLE(fileOutputStream, dataLength);
            byte[] pcmBytes = new byte[dataLength];
            int sampleCount = samples.length;
            for (int i = 0; i < sampleCount; i++) {
                short sample = samples[i];
                int offset = i * 2;
                // Each sample is stored low byte first.
                pcmBytes[offset] = (byte) (sample & 255);
                pcmBytes[offset + 1] = (byte) ((sample >> 8) & 255);
            }
            fileOutputStream.write(pcmBytes);
        } catch (Throwable e) {
            // Closes the stream and rethrows, so the load below is never reached for a partly
            // written file.
            CoroutineUtils.closeFinally(fileOutputStream, e);
            throw e;
        }
        fileOutputStream.close();
        // The returned id is known at once, but the sound plays only after the asynchronous load
        // completes.
        return this.pool.load(file.getAbsolutePath(), 1);
    }

    public final void playOrQueue(int soundId) {
        // Ids of zero or below are ignored.
        if (soundId > 0) {
            if (this.loadedIds.contains(soundId)) {
                this.pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
            } else {
                // Duplicate requests queue duplicate entries, and each plays once the id loads.
                this.pendingSounds.add(new PendingSound(soundId));
            }
        }
    }
}
