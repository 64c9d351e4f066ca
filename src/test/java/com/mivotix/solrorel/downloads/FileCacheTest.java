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

    private static String fetch(FileCache cache, String url, Function1<Object, Object> refresher, String name, long size, List<Long> progress) throws Exception {
        Function3<Object, Object, Object, Object> onProgress = (done, total, continuation) -> { progress.add((Long) done); return Unit.INSTANCE; };
        return (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                cache.getCachedPath(url, (Function1) refresher, name, size, (Function3) onProgress, continuation));
    }

    private static FileCache cache(String zone) {
        Context app = RuntimeEnvironment.getApplication();
        return new FileCache(app, new File(app.getExternalFilesDir(null), "solrorel_audio/" + zone));
    }

    @Test
    public void aLargeFileOfUnknownSizeComesInRangesAndWhole() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            ContentPart content = server.part(ContentPart.class);
            byte[] big = new byte[2_200_000];
            new java.util.Random(7).nextBytes(big);
            Files.write(content.folder().resolve("zone_jingxin_jieya/长音.flac"), big);
            String url = server.httpBase() + "/zone_jingxin_jieya/%E9%95%BF%E9%9F%B3.flac";
            List<Long> progress = new ArrayList<>();
            String path = fetch(cache("zone_jingxin_jieya"), url, null, "zone_jingxin_jieya/长音.flac", 0, progress);

            assertArrayEquals(big, Files.readAllBytes(new File(path).toPath()));
            assertTrue(path.endsWith("solrorel_audio/zone_jingxin_jieya/长音.flac"));
            // the size from a HEAD request, then eight ranged segments
            assertEquals(9, content.fileRequests.get());
            assertEquals(Long.valueOf(2_200_000), progress.get(progress.size() - 1));
            assertFalse("no leftovers", new File(new File(path).getParentFile(), "长音.flac.tmp.part").exists());
        }
    }

    @Test
    public void aFileAlreadyThereWithItsSizeIsNotFetchedAgain() throws Exception {
        try (StandInServer server = DownloadsTestSupport.startServer()) {
            ContentPart content = server.part(ContentPart.class);
            String rel = "zone_shuian_xiuxi/" + ContentPart.fileNames("zone_shuian_xiuxi").get(0);
            long size = content.file(rel).length;
            String url = server.httpBase() + "/" + rel;
            FileCache cache = cache("zone_shuian_xiuxi");
            fetch(cache, url, null, rel, size, new ArrayList<>());
            long requests = content.fileRequests.get();
            List<Long> progress = new ArrayList<>();
            fetch(cache, url, null, rel, size, progress);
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
            Function1<Object, Object> refresher = continuation -> { asked.add("sign"); return server.httpBase() + "/" + rel; };
            String path = fetch(cache("zone_shuian_xiuxi"), server.httpBase() + "/expired/" + rel, refresher, rel, content.file(rel).length, new ArrayList<>());
            assertEquals(List.of("sign"), asked);
            assertArrayEquals(content.file(rel), Files.readAllBytes(new File(path).toPath()));
        }
    }
}
