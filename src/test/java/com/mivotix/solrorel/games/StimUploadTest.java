/*
 * Tests StimUploader against a local HTTP server from StandInServer.start(). Its StimPart records
 * each upload form and can be set to refuse. The host is read from the "server_host" key in the
 * "stim_upload" preferences. A record stays pending until an upload of it succeeds, which pending
 * checks through getPendingUploads. One test lets scheduleUpload run on its own and polls; the
 * other calls uploadRecords directly through runBlocking, one step at a time. setUp uses
 * reflection to cancel any uploadFuture left on the shared StimUploader.INSTANCE, and it resets
 * the database instance.
 */
package com.mivotix.solrorel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.StimUploader;

import com.mivotix.solrorel.ui.electro.StimRecordDatabase;
import com.mivotix.solrorel.ui.electro.StimRecordEntity;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.StimPart;

/** Pending stimulation records go to the upload host and are marked uploaded. */
@RunWith(RobolectricTestRunner.class)
public class StimUploadTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A schedule left by an earlier test (the uploader is process-wide) would hold that test's context.
        java.lang.reflect.Field f = StimUploader.class.getDeclaredField("uploadFuture");
        f.setAccessible(true);
        java.util.concurrent.Future<?> left = (java.util.concurrent.Future<?>) f.get(StimUploader.INSTANCE);
        // cancel(false) stops later runs without interrupting one already in progress.
        if (left != null) left.cancel(false);
        // A fresh database for each test (the instance is process-wide).
        if (StimRecordDatabase.instance != null) StimRecordDatabase.instance.close();
        StimRecordDatabase.instance = null;
    }

    @Test
    public void theScheduleUploadsPendingRecordsToTheHost() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            // commit writes synchronously, so the host is in place before the uploader reads it.
            app.getSharedPreferences("stim_upload", 0).edit().putString("server_host", server.httpBase()).commit();
            insert(StimHistoryTest.record(1_700_000_000_000L, 2, true));
            StimUploader.INSTANCE.scheduleUpload(app);
            StimPart part = server.part(StimPart.class);
            // Polls for up to 100 rounds of 100 ms (ten seconds) until no record is pending.
            for (int i = 0; i < 100 && pending().size() > 0; i++) Thread.sleep(100);

            List<Map<String, String>> uploads = part.uploads();
            assertEquals(1, uploads.size());
            Map<String, String> form = uploads.get(0);
            assertEquals("TVNS2024001", form.get("stimid"));
            assertEquals("2", form.get("type"));
            assertEquals("1", form.get("commutype"));
            // data is a semicolon-joined list of key=value pairs built from the record's settings.
            assertTrue(form.get("data").startsWith("mode=律动模式;amp=5;open=30;close=10;fre=20;width=200"));
            // The record was inserted as completed, and that ends data with done=1.
            assertTrue(form.get("data").endsWith(";done=1"));
            assertTrue(pending().isEmpty());
        }
    }

    @Test
    public void aRefusedUploadStaysPendingAndNoHostSendsNothing() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StimPart part = server.part(StimPart.class);
            insert(StimHistoryTest.record(1_700_000_000_000L, 3, false));

            // No host is stored yet, so nothing is sent and the record stays pending.
            upload();
            assertEquals(0, part.uploads().size());
            assertEquals(1, pending().size());

            app.getSharedPreferences("stim_upload", 0).edit().putString("server_host", server.httpBase()).commit();
            // While the server refuses, the upload fails and the record stays pending.
            part.refuse = true;
            upload();
            assertEquals(0, part.uploads().size());
            assertEquals(1, pending().size());

            part.refuse = false;
            // Once refusals stop, the same record is sent once and is no longer pending.
            upload();
            assertEquals(1, part.uploads().size());
            assertTrue(pending().isEmpty());
        }
    }

    private void upload() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> StimUploader.INSTANCE.uploadRecords(app, cont));
    }

    private List<StimRecordEntity> pending() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> StimRecordDatabase.getStimDatabase(app).dao().getPendingUploads(20, cont));
    }

    private void insert(StimRecordEntity r) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> StimRecordDatabase.getStimDatabase(app).dao().insert(r, cont));
    }
}
