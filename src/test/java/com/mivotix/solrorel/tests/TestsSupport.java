package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase;
import com.mivotix.solrorel.ui.test.report.TestResultDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import account.AnswerRecord;

/** What the test-center tests share: the profile, the two Room stores, and waiting for their IO. */
final class TestsSupport {
    private TestsSupport() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void saveProfile(String name, String gender, String age) {
        services.ActivityServices.saveProfile(app(), new AnswerRecord(name, gender, age, "13800000000", "教师", "汉族"));
    }

    /** Runs the main looper until the condition holds (IO work finishes on its own threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Inserts one stored self-test result directly, as the tests' fixture (not through the app). */
    static void insertResult(String type, String typeName, String name, String answersJson, String resultJson, long createdAt) {
        resultsDb().execSQL("INSERT INTO test_results (testType, testTypeName, profileName, profileGender, profileAge, answersJson, resultJson, createdAt) VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{type, typeName, name, "女", "30", answersJson, resultJson, createdAt});
    }

    static void insertHearingRecord(long id, String name, String left, String right) {
        hearingDb().execSQL("INSERT INTO hearing_test_records (id, name, timestamp, leftValues, rightValues) VALUES (?,?,?,?,?)",
                new Object[]{id, name, id, left, right});
    }

    static int count(String sql) {
        try (Cursor c = hearingDb().query(sql)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The stored hearing records are imported once from old preferences; mark that done so fixtures are not cleared. */
    static androidx.sqlite.db.SupportSQLiteDatabase hearingDb() {
        app().getSharedPreferences("hearing_test_records", 0).edit().putBoolean("room_migrated", true).commit();
        return HearingTestRecordDatabase.getInstance(app()).getOpenHelper().getWritableDatabase();
    }

    static androidx.sqlite.db.SupportSQLiteDatabase resultsDb() {
        return TestResultDatabase.get(app()).getOpenHelper().getWritableDatabase();
    }

    static int countResults(String where) {
        try (Cursor c = resultsDb().query("SELECT COUNT(*) FROM test_results" + (where == null ? "" : " WHERE " + where))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Each test gets a fresh application, so the process-wide database singletons are closed and dropped. */
    static void closeDatabases() throws Exception {
        drop(HearingTestRecordDatabase.class, "instance");
        drop(TestResultDatabase.class, "INSTANCE");
    }

    private static void drop(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        Object db = f.get(null);
        if (db != null) {
            ((androidx.room.RoomDatabase) db).close();
        }
        f.set(null, null);
    }

    /** Presses a dialog button; the dialog hands the press on through the main looper. */
    static void press(android.app.Dialog dialog, int which) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root whose text is exactly text. */
    static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text under root, joined, for "the screen shows" assertions. */
    static String allText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
