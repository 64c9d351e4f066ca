/*
 * Checks StimHistoryActivity against the stimulation record database. Records are inserted through
 * the DAO with runBlocking before launch, and the activity loads them asynchronously. waitUntil
 * polls the adapter while pumping the main looper until the expected count appears. setUp closes
 * and clears the shared StimRecordDatabase.instance, so each test opens a new database. record and
 * insert are reused by StimUploadTest.
 */
package com.mivotix.solrorel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.electro.StimRecordDatabase;
import com.mivotix.solrorel.ui.electro.StimRecordEntity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The stimulation history lists sessions, clears them and sets the upload host. */
@RunWith(RobolectricTestRunner.class)
public class StimHistoryTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh database for each test (the instance is process-wide).
        if (StimRecordDatabase.instance != null) StimRecordDatabase.instance.close();
        StimRecordDatabase.instance = null;
    }

    @Test
    public void historyListsSessionsSetsTheHostAndClears() throws Exception {
        // The second record starts 900 000 ms (15 minutes) after the first, so it is the newer
        // one.
        insert(record(1_700_000_000_000L, 2, true));
        insert(record(1_700_000_900_000L, 4, false));
        StimHistoryActivity activity = Robolectric.buildActivity(StimHistoryActivity.class,
                new Intent(app, StimHistoryActivity.class)).setup().get();
        // Loading does not finish within setup, so the count is polled rather than read once.
        waitUntil(() -> activity.adapter.getItemCount() == 2);
        assertEquals(View.GONE, activity.binding.layoutEmpty.getVisibility());
        assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.action_clear).isVisible());
        // Newest first.
        View first = activity.binding.recyclerRecords.getChildAt(0);
        // The first row belongs to the later record, with mode 4.
        assertEquals("自定义模式", ((TextView) first.findViewById(R.id.tvMode)).getText().toString());

        // The upload host is typed into the menu's dialog and kept.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_server_host, 0);
        idle();
        AlertDialog hostDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The value is padded with spaces; the stored host must come back trimmed.
        findFirst(hostDialog.getWindow().getDecorView(), EditText.class).setText("  http://127.0.0.1:9  ");
        hostDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://127.0.0.1:9", app.getSharedPreferences("stim_upload", 0).getString("server_host", null));

        // Clearing asks first, then empties the list.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_clear, 0);
        idle();
        AlertDialog clearDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        clearDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.binding.layoutEmpty.getVisibility());
        // Counting through the DAO checks that the rows were deleted, not only removed from the
        // list.
        Integer left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> StimRecordDatabase.getStimDatabase(app).dao().count(cont));
        assertEquals(0, left.intValue());
    }

    static StimRecordEntity record(long start, int mode, boolean completed) {
        // The start time fills the first two arguments and start + 600 000 ms (ten minutes) the
        // third. The other values are fixed, so records differ only in time, mode and completed.
        return new StimRecordEntity(start, start, start + 600_000L, 600, 600, mode, 5, 30, 10, 20, 200,
                "TVNS2024001", completed, false);
    }

    void insert(StimRecordEntity r) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> StimRecordDatabase.getStimDatabase(app).dao().insert(r, cont));
    }

    /**
     * A functional interface, so waitUntil can take a lambda.
     */
    interface Check { boolean ok(); }

    static void waitUntil(Check check) throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds, with the looper idled each round so
        // main-thread updates apply.
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The final check fails the test if the condition never became true in time.
        assertTrue(check.ok());
    }

    static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
