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
        try (StandInServer server = StandInServer.start()) {
            ContentPart content = server.part(ContentPart.class);
            content.addFile("zone_jingxin_jieya", "长音.flac", 2_200_000);
            String url = server.httpBase() + ContentPart.CDN + "zone_jingxin_jieya/%E9%95%BF%E9%9F%B3.flac";
            List<Long> progress = new ArrayList<>();
            String path = fetch(cache("zone_jingxin_jieya"), url, null, "zone_jingxin_jieya/长音.flac", 0, progress);

            assertArrayEquals(content.fileBytes("zone_jingxin_jieya/长音.flac"), Files.readAllBytes(new File(path).toPath()));
            assertTrue(path.endsWith("solrorel_audio/zone_jingxin_jieya/长音.flac"));
            assertEquals(8, content.rangeRequests());
            assertEquals(Long.valueOf(2_200_000), progress.get(progress.size() - 1));
            assertFalse("no leftovers", new File(new File(path).getParentFile(), "长音.flac.tmp.part").exists());
        }
    }

    @Test
    public void aFileAlreadyThereWithItsSizeIsNotFetchedAgain() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            ContentPart content = server.part(ContentPart.class);
            String url = server.httpBase() + ContentPart.CDN + "zone_shuian_xiuxi/%E9%9B%A8%E5%A4%9C.flac";
            FileCache cache = cache("zone_shuian_xiuxi");
            fetch(cache, url, null, "雨夜.flac", 3000, new ArrayList<>());
            int requests = content.fileRequests();
            List<Long> progress = new ArrayList<>();
            fetch(cache, url, null, "雨夜.flac", 3000, progress);
            assertEquals(requests, content.fileRequests());
            assertEquals(List.of(3000L), progress);
        }
    }

    @Test
    public void aMissingFileFailsWithItsStatus() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.part(ContentPart.class).withhold("zone_shuian_xiuxi/溪流.flac");
            String url = server.httpBase() + ContentPart.CDN + "zone_shuian_xiuxi/%E6%BA%AA%E6%B5%81.flac";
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
    public void anExpiredAddressIsSignedAgainAndTheFetchGoesOn() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            ContentPart content = server.part(ContentPart.class);
            String file = server.httpBase() + ContentPart.CDN + "zone_shuian_xiuxi/%E6%BA%AA%E6%B5%81.flac";
            List<String> asked = new ArrayList<>();
            Function1<Object, Object> refresher = continuation -> { asked.add("sign"); return file + "?expires=" + (System.currentTimeMillis() / 1000 + 600); };
            String path = fetch(cache("zone_shuian_xiuxi"), file + "?expires=1", refresher, "溪流.flac", 5000, new ArrayList<>());
            assertEquals(List.of("sign"), asked);
            assertArrayEquals(content.fileBytes("zone_shuian_xiuxi/溪流.flac"), Files.readAllBytes(new File(path).toPath()));
        }
    }
}
