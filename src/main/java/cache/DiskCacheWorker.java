package cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fills a cache file with an audio file streamed from url, 256 KiB at a time ahead of the reader. The loop that
 * drives it (how far ahead, pauses, back-off) is TaskDispatcher's kind 16; this holds its state and fetches a chunk.
 */
public final class DiskCacheWorker {
    public static final long CHUNK = 262144L;

    public final AtomicBoolean running = new AtomicBoolean(true);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /** Where the player reads; negative until it starts. */
    public final AtomicLong readPosition = new AtomicLong(-1L);
    public final AtomicLong downloadPosition = new AtomicLong(0L);
    public final AtomicLong lastNetworkCheck = new AtomicLong(0L);
    public final AtomicLong lastAccessTime = new AtomicLong(SystemClock.elapsedRealtime());
    public final AtomicLong startTime = new AtomicLong(SystemClock.elapsedRealtime());
    public final AtomicInteger failureCount = new AtomicInteger(0);
    public volatile boolean paused;
    public volatile boolean unmetered;
    public final long contentLength;

    private final Context context;
    private final OkHttpClient client;
    private final String url;
    private final File cacheFile;

    public DiskCacheWorker(Context context, OkHttpClient client, String url, File cacheFile, long contentLength) {
        this.context = context.getApplicationContext();
        this.client = client;
        this.url = url;
        this.cacheFile = cacheFile;
        this.contentLength = contentLength;
    }

    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    /** Whether the active network is not metered (Wi-Fi, Ethernet). */
    public boolean isUnmetered() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    /** Fetches the chunk that starts at position (a ranged request) into the cache file at that position. */
    public void downloadChunk(long position) throws IOException {
        long end = Math.min(position + CHUNK, contentLength) - 1;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + position + "-" + end).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.code() != 206) throw new IOException("HTTP " + response.code() + "（期望 206）");
            ResponseBody body = response.body();
            if (body == null) throw new IOException("空响应体");
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(cacheFile, "rw")) {
                out.seek(position);
                byte[] buf = new byte[65536];
                int read;
                while ((read = in.read(buf)) != -1) out.write(buf, 0, read);
            }
        }
    }
}
