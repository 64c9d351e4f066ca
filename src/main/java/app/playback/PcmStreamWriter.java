/*
 * Feeds 16-bit little-endian PCM samples from a file into an AudioTrack on a worker thread,
 * looping over the file until the service sets feedCancelled. Each pass reads a 4096-byte chunk,
 * converts it to shorts and writes them with blocking writes. The service flags pcmPaused and
 * feedCancelled are shared with other threads and checked on every pass, and a failed write sets
 * feedCancelled itself.
 */
package app.playback;

import android.media.AudioTrack;

import com.mivotix.solrorel.service.MusicPlaybackService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PcmStreamWriter implements Runnable {
    public final File wavFile;
    public final long wavOffset;
    public final MusicPlaybackService service;
    public final AudioTrack track;

    public PcmStreamWriter(File file, long offset, MusicPlaybackService musicPlaybackService, AudioTrack audioTrack) {
        this.wavFile = file;
        this.wavOffset = offset;
        this.service = musicPlaybackService;
        this.track = audioTrack;
    }

    @Override
    public final void run() {
        boolean z = MusicPlaybackService.activeSession;
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(this.wavFile);
            // The offset applies only to the first open; reopening at end of file starts again
            // from byte 0.
            if (this.wavOffset > 0) {
                try {
                    inputStream.skip(this.wavOffset);
                } catch (Exception unused) {
                }
            }
            short[] sbuf = new short[2048];
            while (!this.service.feedCancelled) {
                // While paused, poll every 80 ms without reading, so the file position is kept and
                // writing resumes from it.
                if (this.service.pcmPaused) {
                    Thread.sleep(80);
                    continue;
                }
                byte[] read = new byte[4096];
                int offset = 0;
                // Keep reading until the 4096-byte buffer is full, since read may return fewer
                // bytes; at end of file this stops with a partial buffer.
                while (true) {
                    int n = inputStream.read(read, offset, 4096 - offset);
                    if (n <= 0) {
                        break;
                    }
                    offset += n;
                    if (offset >= 4096) {
                        break;
                    }
                }
                int samples;
                if (offset <= 0) {
                    samples = 0;
                } else {
                    ByteBuffer buffer = ByteBuffer.wrap(read, 0, offset).order(ByteOrder.LITTLE_ENDIAN);
                    // Two bytes make one sample: a full buffer gives 2048 shorts, filling sbuf
                    // exactly, and an odd trailing byte is dropped, so 4095 bytes give 2047
                    // samples.
                    samples = offset / 2;
                    for (int index = 0; index < samples; index++) {
                        sbuf[index] = buffer.getShort(index * 2);
                    }
                }
                if (samples <= 0) {
                    // End of file: reopen it to loop the stream.
                    try {
                        inputStream.close();
                    } catch (Exception unused2) {
                    }
                    // The loop ends if the feed was cancelled or the file cannot be reopened.
                    if (!this.service.feedCancelled) {
                        try {
                            inputStream = new FileInputStream(this.wavFile);
                            continue;
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                    break;
                }
                int written = 0;
                while (true) {
                    int w;
                    try {
                        if (written >= samples || this.service.feedCancelled) {
                            break;
                        }
                        // Mode 0 is WRITE_BLOCKING, but a write may still take fewer samples than
                        // offered, so written advances until the chunk is done, e.g. 2048 samples
                        // in writes of 1500 and 548. A return of 0 or an error code drops the rest
                        // of the chunk.
                        w = this.track.write(sbuf, written, samples - written, 0);
                        if (w <= 0) {
                            break;
                        }
                    } catch (Exception e2) {
                        e2.getMessage();
                        // A write exception cancels the whole feed, which also ends the outer
                        // loop.
                        this.service.feedCancelled = true;
                        break;
                    }
                    written += w;
                }
            }
        } catch (Exception e3) {
            // Failing to open the file, or an interrupted sleep while paused, ends the thread
            // here.
            e3.getMessage();
            return;
        }
        // Reached after cancellation or a failed reopen; closing a stream that was already closed
        // at end of file has no effect.
        try {
            inputStream.close();
        } catch (Exception unused3) {
        }
    }
}
