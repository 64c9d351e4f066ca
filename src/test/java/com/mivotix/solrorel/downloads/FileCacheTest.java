/*
 * Exercises FileCache.getCachedPath against a local StandInServer: a ranged download of a file
 * whose size is not known beforehand, reuse of a file already on disk, a 404, a 403 answered by
 * re-signing the address, and the throttle on parallel fetches. fetch calls the suspending method
 * on the IO dispatcher and records every progress value; cache gives each zone its own folder
 * under external files. FileCache keeps its throttle in static fields, so the throttle test resets
 * them first and leaves in-flight work at zero when it ends.
 */
package com.mivotix.solrorel.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.cache.FileCache;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ContentPart;
import standin.StandInServer;

/** The download engine the scheme and zone downloads share: whole and ranged fetches, reuse, refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileCacheTest {

    /**
     * A null refresher means no re-signing, and size 0 means the size is unknown. The returned
     * String is the path of the local file.
     */
    private static String fetch(FileCache cache, String url, Function1<Object, Object> refresher, String name, long size, List<Long> progress) throws Exception {
        // Progress arrives as a suspend function of (done, total, continuation); only done is
        // kept, so the last entry should equal the full size.
        Function3<Object, Object, Object, Object> onProgress = (done, total, continuation) -> { progress.add((Long) done); return Unit.INSTANCE; };
        // The raw casts are needed because Kotlin function types are erased to plain Function1 and
        // Function3 in Java.
        return (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                cache.getCachedPath(url, (Function1) refresher, name, size, (Function3) onProgress, continuation));
    }

    private static FileCache cache(String zone) {
        Context app = RuntimeEnvironment.getApplication();
        // Downloads land in external files under solrorel_audio/<zone>, which the path checks
        // below rely on.
        return new FileCache(app, new File(app.getExternalFilesDir(null), "solrorel_audio/" + zone));
    }

    @Test
    public void aLargeFileOfUnknownSizeComesInRangesAndWhole() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            ContentPart content = server.part(ContentPart.class);
            // 2.2 MB of seeded random bytes: large enough to be split into ranges, and
            // reproducible from run to run.
            byte[] big = new byte[2_200_000];
            new java.util.Random(7).nextBytes(big);
            Files.write(content.folder().resolve("zone_jingxin_jieya/长音.flac"), big);
            String url = server.httpBase() + "/zone_jingxin_jieya/%E9%95%BF%E9%9F%B3.flac";
            List<Long> progress = new ArrayList<>();
            // Passing size 0 makes the cache learn the size itself before splitting the download.
            String path = fetch(cache("zone_jingxin_jieya"), url, null, "zone_jingxin_jieya/长音.flac", 0, progress);

            assertArrayEquals(big, Files.readAllBytes(new File(path).toPath()));
            assertTrue(path.endsWith("solrorel_audio/zone_jingxin_jieya/长音.flac"));
            // the size from a HEAD request, then eight ranged segments
            assertEquals(9, content.fileRequests.get());
            assertEquals(Long.valueOf(2_200_000), progress.get(progress.size() - 1));
            // A finished download must leave no temporary .tmp.part file beside the result.
            assertFalse("no leftovers", new File(new File(path).getParentFile(), "长音.flac.tmp.part").exists());
        }
    }

    @Test
    public void aFileAlreadyThereWithItsSizeIsNotFetchedAgain() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            ContentPart content = server.part(ContentPart.class);
            String rel = "zone_shuian_xiuxi/" + ContentPart.fileNames("zone_shuian_xiuxi").get(0);
            // The exact length on the server is passed, so the copy written by the first fetch
            // matches it.
            long size = content.file(rel).length;
            String url = server.httpBase() + "/" + rel;
            FileCache cache = cache("zone_shuian_xiuxi");
            fetch(cache, url, null, rel, size, new ArrayList<>());
            long requests = content.fileRequests.get();
            List<Long> progress = new ArrayList<>();
            fetch(cache, url, null, rel, size, progress);
            // An unchanged request count proves the second call never touched the network; it
            // reports the full size once as progress.
            assertEquals(requests, content.fileRequests.get());
            assertEquals(List.of(size), progress);
        }
    }

    @Test
    public void aMissingFileFailsWithItsStatus() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            String url = server.httpBase() + "/zone_shuian_xiuxi/%E6%BA%AA%E6%B5%81.flac";
            try {
                fetch(cache("zone_shuian_xiuxi"), url, null, "溪流.flac", 5000, new ArrayList<>());
                fail("a 404 must not pass");
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().contains("404"));
            }
            // A failed fetch must leave no file under the expected name, or the reuse check would
            // later accept it.
            assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "solrorel_audio/zone_shuian_xiuxi/溪流.flac").exists());
        }
    }

    @Test
    public void aRefusedAddressIsSignedAgainAndTheFetchGoesOn() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            ContentPart content = server.part(ContentPart.class);
            // an address whose signature the CDN no longer takes
            server.route("/expired/", call -> new StandInServer.Reply(403, "text/plain", new byte[0]));
            String rel = "zone_shuian_xiuxi/" + ContentPart.fileNames("zone_shuian_xiuxi").get(1);
            List<String> asked = new ArrayList<>();
            // The refresher records each call and returns a working address; the assertion below
            // requires exactly one call.
            Function1<Object, Object> refresher = continuation -> { asked.add("sign"); return server.httpBase() + "/" + rel; };
            String path = fetch(cache("zone_shuian_xiuxi"), server.httpBase() + "/expired/" + rel, refresher, rel, content.file(rel).length, new ArrayList<>());
            assertEquals(List.of("sign"), asked);
            assertArrayEquals(content.file(rel), Files.readAllBytes(new File(path).toPath()));
        }
    }

    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(10);
        }
    }

    /**
     * Every fetch takes its slot through the app's throttle (ProviderFactory.acquirePermit): with every slot busy and
     * nothing coming, two checks 2 s apart drop the limit to 5; 4 MB/s or more over the next window raises it to 12.
     */
    @Test
    public void aSlowSaturatedWindowDropsTheSlotsToFiveAndAFastOneRaisesThemToTwelve() throws Exception {
        // the throttle as a fresh process has it
        FileCache.parallelism = 12;
        FileCache.pendingCount = 0;
        FileCache.inFlightRequests.set(0);
        FileCache.bytesWritten.set(0);
        FileCache.enabled = false;
        // Thirteen threads, one more than the twelve slots, so one fetch has to wait and run the
        // rate checks while it waits.
        ExecutorService threads = Executors.newFixedThreadPool(13);
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            ContentPart content = server.part(ContentPart.class);
            String rel = "zone_shuian_xiuxi/" + ContentPart.fileNames("zone_shuian_xiuxi").get(0);
            byte[] small = content.file(rel);
            // a CDN that holds every answer until released
            CountDownLatch release = new CountDownLatch(1);
            // Holding every answer keeps all twelve slots busy with no bytes arriving, which is
            // the slow, saturated window the drop needs.
            server.route("/held/", call -> {
                try { release.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return new StandInServer.Reply(200, "audio/flac", small);
            });
            FileCache cache = cache("zone_shuian_xiuxi");
            List<Future<String>> held = new ArrayList<>();
            for (int i = 0; i < 13; i++) {
                String name = "held" + i + ".flac";
                // Each fetch runs on its own pool thread because it blocks inside runBlocking
                // until the held answer is released.
                held.add(threads.submit(() -> fetch(cache, server.httpBase() + "/held/" + name, null, name, small.length, new ArrayList<>())));
                // twelve take every slot; the thirteenth waits for one, checking the rate as it waits
                if (i == 11) waitUntil("every slot taken", () -> FileCache.inFlightRequests.get() == 12);
            }
            // The wait lasts at least the two checks 2 s apart described above; dropped marks when
            // the limit fell, which times the next window.
            waitUntil("the slow window's drop", () -> FileCache.parallelism == 5);
            long dropped = System.currentTimeMillis();
            // Lowering the limit to 5 does not cancel fetches already running, so all twelve stay
            // in flight.
            assertEquals(12, FileCache.inFlightRequests.get());
            // Releasing the latch lets all thirteen fetches finish, and f.get() rethrows any
            // failure among them.
            release.countDown();
            for (Future<String> f : held) f.get();

            // 16,000,000 bytes over a window of about 2 s is roughly 8 MB/s, twice the 4 MB/s that
            // raises the limit.
            byte[] big = new byte[16_000_000];
            new java.util.Random(5).nextBytes(big);
            Files.write(content.folder().resolve("zone_jingxin_jieya/快.flac"), big);
            fetch(cache, server.httpBase() + "/zone_jingxin_jieya/%E5%BF%AB.flac", null, "快.flac", big.length, new ArrayList<>());
            // The limit is still 5 because no slot has yet been taken 2 s after the drop, and only
            // such a slot measures the window.
            assertEquals(5, FileCache.parallelism);
            // the first slot taken 2 s after the drop measures the window the big file came in
            Thread.sleep(Math.max(0, dropped + 2000 - System.currentTimeMillis()));
            // This small fetch takes the first slot after the window closes, sees the big file's
            // bytes in it, and raises the limit.
            fetch(cache, server.httpBase() + "/" + rel, null, rel, small.length, new ArrayList<>());
            assertEquals(12, FileCache.parallelism);
            // Zero in flight shows every slot taken along the way was given back.
            assertEquals(0, FileCache.inFlightRequests.get());
        } finally {
            // shutdownNow in finally stops pool threads still blocked on held answers if an
            // assertion fails before the release.
            threads.shutdownNow();
        }
    }
}
