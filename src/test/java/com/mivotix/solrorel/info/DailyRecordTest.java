/*
 * Robolectric tests for the daily health record screen. Values are set through its time pickers,
 * fields, mood radio group and diet check box, and btnSave checks them and stores them. The store
 * is read back as JSON from the daily_record preferences under records_json. Records are kept per
 * day, so saving twice on the same day replaces the record instead of adding one, and a reopened
 * screen reloads today's record into the form and the history list. A value that fails the check
 * leaves the store unwritten, which stored() shows as null.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;

import java.time.LocalDate;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A day's health record is checked, saved, listed and kept after reopening. */
@RunWith(RobolectricTestRunner.class)
public class DailyRecordTest {

    /**
     * Returns null when nothing has ever been saved, which the rejection test relies on.
     */
    private static String stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("daily_record", 0).getString("records_json", null);
    }

    private static void type(DailyRecordActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void recordIsSavedListedAndReloaded() throws Exception {
        DailyRecordActivity a = Robolectric.buildActivity(DailyRecordActivity.class).setup().get();
        // Today's date in ISO year-month-day form, the same form the save toast shows.
        String today = LocalDate.now().toString();

        a.findViewById(R.id.tvBedTime).performClick();
        // Confirming the picker without changes gives 22:30 for bed time here and 07:00 for wake
        // time below.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnConfirm).performClick();
        assertEquals("22:30", ((TextView) a.findViewById(R.id.tvBedTime)).getText().toString());
        // with both times set, the sleep hours are worked out across midnight
        a.findViewById(R.id.tvWakeTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals("07:00", ((TextView) a.findViewById(R.id.tvWakeTime)).getText().toString());
        // 22:30 to 07:00 wraps past midnight: 420 − 1350 + 1440 = 510 minutes, which is 8.5 hours.
        assertEquals("8.5", ((EditText) a.findViewById(R.id.etSleepHours)).getText().toString());

        // Typed values override the worked-out 8.5, so the saved record holds 7.5.
        type(a, R.id.etSleepHours, "7.5");
        type(a, R.id.etNightWakes, "2");
        ((RadioGroup) a.findViewById(R.id.rgMood)).check(R.id.rbMoodLow);
        ((CheckBox) a.findViewById(R.id.cbDietCoffee)).setChecked(true);
        type(a, R.id.etNote, "午后有点困");
        a.findViewById(R.id.btnSave).performClick();

        assertEquals("已保存 " + today + " 的记录", ShadowToast.getTextOfLatestToast());
        JSONArray records = new JSONArray(stored());
        assertEquals(1, records.length());
        // Mood and diet are stored as codes such as low and coffee, while the history card shows
        // their labels.
        assertEquals("low", records.getJSONObject(0).getString("mood"));
        assertEquals("coffee", records.getJSONObject(0).getString("diet"));
        LinearLayout history = a.findViewById(R.id.historyContainer);
        assertEquals(1, history.getChildCount());
        // The record's details are in the second child of the first history row.
        String card = ((TextView) ((LinearLayout) history.getChildAt(0)).getChildAt(1)).getText().toString();
        assertTrue(card, card.contains("22:30 - 07:00") && card.contains("7.5") && card.contains("低落") && card.contains("咖啡浓茶") && card.contains("午后有点困"));

        // A fresh activity reads the same preferences, so it restores the form and lists one card.
        DailyRecordActivity reopened = Robolectric.buildActivity(DailyRecordActivity.class).setup().get();
        assertEquals("7.5", ((EditText) reopened.findViewById(R.id.etSleepHours)).getText().toString());
        assertEquals(R.id.rbMoodLow, ((RadioGroup) reopened.findViewById(R.id.rgMood)).getCheckedRadioButtonId());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cbDietCoffee)).isChecked());
        assertEquals(1, ((LinearLayout) reopened.findViewById(R.id.historyContainer)).getChildCount());
    }

    @Test
    public void outOfRangeValueIsRefusedAndNothingIsSaved() {
        DailyRecordActivity a = Robolectric.buildActivity(DailyRecordActivity.class).setup().get();
        // 25 is outside 0–24, so saving is refused with a toast, an error on the field and no
        // write.
        type(a, R.id.etSleepHours, "25");
        a.findViewById(R.id.btnSave).performClick();

        assertEquals("睡眠时长需在 0–24 小时之间", ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) a.findViewById(R.id.etSleepHours)).getError());
        assertEquals(null, stored());
    }

    @Test
    public void savingTheSameDayAgainReplacesItsRecord() throws Exception {
        DailyRecordActivity a = Robolectric.buildActivity(DailyRecordActivity.class).setup().get();
        type(a, R.id.etSleepHours, "6");
        a.findViewById(R.id.btnSave).performClick();
        // A second save on the same day; the store still holds one record, now with 8.
        type(a, R.id.etSleepHours, "8");
        a.findViewById(R.id.btnSave).performClick();

        JSONArray records = new JSONArray(stored());
        assertEquals(1, records.length());
        // sleepHours is stored as the typed string "8", not as a number.
        assertEquals("8", records.getJSONObject(0).getString("sleepHours"));
    }
}
