package app.download;

import java.util.concurrent.atomic.AtomicInteger;

/** The saved progress of a download in parts: the bytes each part holds, and how many parts hold any. */
public final class DownloadProgress {
    public final long[] partBytes;
    public final AtomicInteger completedParts = new AtomicInteger();

    public DownloadProgress(long[] partBytes) {
        this.partBytes = partBytes;
        for (long bytes : partBytes) {
            if (bytes > 0L) completedParts.incrementAndGet();
        }
    }

    public long downloadedBytes() {
        long sum = 0L;
        for (long bytes : partBytes) sum += bytes;
        return sum;
    }
}
