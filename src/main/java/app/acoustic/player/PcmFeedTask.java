package app.acoustic.player;

import android.media.AudioTrack;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Feeder thread of the screen's own AudioTrack: streams a raw .pcm file (44.1 kHz, 16-bit
 * little-endian, mono) into the track, starting over at the end of the file, until the screen sets
 * pcmStopRequested. While pcmPaused is set it waits. framesWritten counts the samples written, from
 * which the screen reads its playback position.
 */
public final class PcmFeedTask implements Runnable {
    public final File file;
    public final PlayerActivity activity;
    public final AudioTrack track;
    public final int kind;

    public PcmFeedTask(File file, PlayerActivity activity, AudioTrack track, int kind) {
        this.file = file;
        this.activity = activity;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayerActivity activity = this.activity;
        activity.framesWritten = 0L;
        byte[] buffer = new byte[4096];
        short[] samples = new short[2048];
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            while (!activity.pcmStopRequested) {
                if (activity.pcmPaused) {
                    Thread.sleep(80L);
                    continue;
                }
                int read = input.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    // End of the file: play it again from the start.
                    input.close();
                    input = new FileInputStream(file);
                    continue;
                }
                int count = read / 2;
                for (int i = 0; i < count; i++) {
                    samples[i] = (short) ((buffer[2 * i] & 0xFF) | (buffer[2 * i + 1] << 8));
                }
                int written = 0;
                while (written < count && !activity.pcmStopRequested) {
                    int n = track.write(samples, written, count - written);
                    if (n <= 0) {
                        break;
                    }
                    written += n;
                    activity.framesWritten += n;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
