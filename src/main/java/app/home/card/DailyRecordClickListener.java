/*
 * Handles the daily record screen's buttons, choosing the branch from the action number fixed at
 * construction: close, validate and save, or open the bed-time or wake-time picker. Saving checks
 * the numeric fields in turn, stops at the first bad one and shows its error. Only when all checks
 * pass are the inputs packed into a DailyRecord, merged into the records from
 * ActivityServices.loadRecords, sorted, written as JSON to preferences, announced by a toast and
 * followed by a history refresh. Each read of activity.binding throws while the binding is null,
 * so clicks must only arrive after the activity has set it.
 */
package app.home.card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityDailyRecordBinding;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.ActivityServices;
import sorting.RecordComparator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DailyRecordClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the listener; values outside 0–2 all fall to the default branch, so 3
     * and -1 behave the same.
     */
    public final int action;

    /**
     * Stores both arguments unchanged and validates neither, so a null activity only fails once a
     * click arrives and onClick reads its binding.
     */
    public DailyRecordClickListener(DailyRecordActivity activity, int i){
        action=i;
        this.activity=activity;
    }

    // action: 0 = close, 1 = validate and save, 2 = pick bed time, other = pick wake time
    @Override
    public void onClick(View view) {
        final int action=this.action;
        final DailyRecordActivity activity=this.activity;
        switch(action){
            case 0:{
                int unused = DailyRecordActivity.initialIndex;
                // Finishes the activity without reading or saving any field, so unsaved input is
                // dropped.
                activity.finish();
                return;
            }
            case 1:{
                ActivityDailyRecordBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Errors from an earlier attempt are cleared on all five numeric fields first,
                // because the checks below stop at the first failure and would otherwise leave an
                // old message on a field they never reach.
                binding.etSleepHours.setError((CharSequence) null);
                ActivityDailyRecordBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.etNightWakes.setError((CharSequence) null);
                ActivityDailyRecordBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.etExerciseMinutes.setError((CharSequence) null);
                ActivityDailyRecordBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.etOutdoorMinutes.setError((CharSequence) null);
                ActivityDailyRecordBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.etSunMinutes.setError((CharSequence) null);
                ActivityDailyRecordBinding binding6 = activity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An empty field skips the check and is saved as empty; otherwise the text must
                // parse as a double between 0 and 24 inclusive, so "7.5" and "24" pass while "25"
                // or "abc" show the error.
                String v = binding6.etSleepHours.getText().toString().trim();
                Double sleepHours;
                if (v.length() > 0 && ((sleepHours = StringsKt.toDoubleOrNull(v)) == null || !(0.0d <= sleepHours && sleepHours <= 24.0d))) {
                    ActivityDailyRecordBinding binding7 = activity.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditText etSleepHours = binding7.etSleepHours;
                    Intrinsics.checkNotNullExpressionValue(etSleepHours, "etSleepHours");
                    // Showing the error ends the click: the remaining checks and the save sit in
                    // the else branches and are skipped, so at most one field error appears per
                    // attempt.
                    activity.showFieldError(etSleepHours, "睡眠时长需在 0–24 小时之间");
                } else {
                    ActivityDailyRecordBinding binding8 = activity.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String v2 = binding8.etNightWakes.getText().toString().trim();
                    // Night wakes go through DailyRecordActivity.isIntInRange with 99 as its first
                    // argument; as with sleep hours, an empty field is accepted without calling
                    // it.
                    if (v2.length() > 0 && !DailyRecordActivity.isIntInRange(99, v2)) {
                        ActivityDailyRecordBinding binding9 = activity.binding;
                        if (binding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        EditText etNightWakes = binding9.etNightWakes;
                        Intrinsics.checkNotNullExpressionValue(etNightWakes, "etNightWakes");
                        activity.showFieldError(etNightWakes, "夜醒次数需在 0–99 之间");
                    } else {
                        ActivityDailyRecordBinding binding10 = activity.binding;
                        if (binding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String v3 = binding10.etExerciseMinutes.getText().toString().trim();
                        // Exercise, outdoor and sun minutes all use the limit 1440, the number of
                        // minutes in a day, and are checked in that order after night wakes.
                        if (v3.length() > 0 && !DailyRecordActivity.isIntInRange(1440, v3)) {
                            ActivityDailyRecordBinding binding11 = activity.binding;
                            if (binding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            EditText etExerciseMinutes = binding11.etExerciseMinutes;
                            Intrinsics.checkNotNullExpressionValue(etExerciseMinutes, "etExerciseMinutes");
                            activity.showFieldError(etExerciseMinutes, "运动时长需在 0–1440 分钟之间");
                        } else {
                            ActivityDailyRecordBinding binding12 = activity.binding;
                            if (binding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String v4 = binding12.etOutdoorMinutes.getText().toString().trim();
                            if (v4.length() > 0 && !DailyRecordActivity.isIntInRange(1440, v4)) {
                                ActivityDailyRecordBinding binding13 = activity.binding;
                                if (binding13 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                EditText etOutdoorMinutes = binding13.etOutdoorMinutes;
                                Intrinsics.checkNotNullExpressionValue(etOutdoorMinutes, "etOutdoorMinutes");
                                activity.showFieldError(etOutdoorMinutes, "户外时长需在 0–1440 分钟之间");
                            } else {
                                ActivityDailyRecordBinding binding14 = activity.binding;
                                if (binding14 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String v5 = binding14.etSunMinutes.getText().toString().trim();
                                if (v5.length() > 0 && !DailyRecordActivity.isIntInRange(1440, v5)) {
                                    ActivityDailyRecordBinding binding15 = activity.binding;
                                    if (binding15 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    EditText etSunMinutes = binding15.etSunMinutes;
                                    Intrinsics.checkNotNullExpressionValue(etSunMinutes, "etSunMinutes");
                                    activity.showFieldError(etSunMinutes, "晒太阳时长需在 0–1440 分钟之间");
                                } else {
                                    // Reached only when every check above passed. The selected
                                    // date becomes the record's date and is also the key that
                                    // decides which stored record is replaced.
                                    String str = activity.selectedDate;
                                    ActivityDailyRecordBinding binding16 = activity.binding;
                                    if (binding16 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView tvBedTime = binding16.tvBedTime;
                                    Intrinsics.checkNotNullExpressionValue(tvBedTime, "tvBedTime");
                                    // Bed and wake times come from the text views the pickers
                                    // fill, read through readTrimmedText together with the
                                    // activity's default text, obtained from the defaultBedTime
                                    // and defaultWakeTime holders via getValue().
                                    String readTrimmedText = DailyRecordActivity.readTrimmedText(tvBedTime, (String) activity.defaultBedTime.getValue());
                                    ActivityDailyRecordBinding binding17 = activity.binding;
                                    if (binding17 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView tvWakeTime = binding17.tvWakeTime;
                                    Intrinsics.checkNotNullExpressionValue(tvWakeTime, "tvWakeTime");
                                    String readTrimmedText2 = DailyRecordActivity.readTrimmedText(tvWakeTime, (String) activity.defaultWakeTime.getValue());
                                    ActivityDailyRecordBinding binding18 = activity.binding;
                                    if (binding18 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Numeric fields are kept as the trimmed strings the user
                                    // typed, not parsed numbers, so an empty field is stored as an
                                    // empty string and "08" stays "08".
                                    String v6 = binding18.etSleepHours.getText().toString().trim();
                                    ActivityDailyRecordBinding binding19 = activity.binding;
                                    if (binding19 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String v7 = binding19.etNightWakes.getText().toString().trim();
                                    ActivityDailyRecordBinding binding20 = activity.binding;
                                    if (binding20 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // getCheckedRadioButtonId returns -1 when nothing is selected;
                                    // that case and any id other than the three listed map to
                                    // "calm".
                                    int checkedRadioButtonId = binding20.rgMood.getCheckedRadioButtonId();
                                    String str2;
                                    if (checkedRadioButtonId == R.id.rbMoodNormal) {
                                        str2 = "neutral";
                                    } else if (checkedRadioButtonId == R.id.rbMoodIrritated) {
                                        str2 = "irritable";
                                    } else {
                                        str2 = checkedRadioButtonId == R.id.rbMoodLow ? "low" : "calm";
                                    }
                                    ActivityDailyRecordBinding binding21 = activity.binding;
                                    if (binding21 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Exercise type is free text with no check; it is saved
                                    // trimmed even when exercise minutes are empty.
                                    String v8 = binding21.etExerciseType.getText().toString().trim();
                                    ActivityDailyRecordBinding binding22 = activity.binding;
                                    if (binding22 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String v9 = binding22.etExerciseMinutes.getText().toString().trim();
                                    // Diet codes are added in a fixed order from the checked boxes
                                    // and joined with commas, with no prefix or suffix: light and
                                    // coffee checked give "light,coffee", none checked gives an
                                    // empty string.
                                    ArrayList arrayList = new ArrayList();
                                    ActivityDailyRecordBinding binding23 = activity.binding;
                                    if (binding23 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (binding23.cbDietLight.isChecked()) {
                                        arrayList.add("light");
                                    }
                                    ActivityDailyRecordBinding binding24 = activity.binding;
                                    if (binding24 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (binding24.cbDietNormal.isChecked()) {
                                        arrayList.add("normal");
                                    }
                                    ActivityDailyRecordBinding binding25 = activity.binding;
                                    if (binding25 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (binding25.cbDietCoffee.isChecked()) {
                                        arrayList.add("coffee");
                                    }
                                    ActivityDailyRecordBinding binding26 = activity.binding;
                                    if (binding26 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (binding26.cbDietSpicy.isChecked()) {
                                        arrayList.add("spicy");
                                    }
                                    ActivityDailyRecordBinding binding27 = activity.binding;
                                    if (binding27 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (binding27.cbDietAlcohol.isChecked()) {
                                        arrayList.add("alcohol");
                                    }
                                    // The limit of -1 means no truncation, so the "..." marker
                                    // passed here never appears in the result.
                                    String diet = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
                                    ActivityDailyRecordBinding binding28 = activity.binding;
                                    if (binding28 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String v10 = binding28.etOutdoorMinutes.getText().toString().trim();
                                    ActivityDailyRecordBinding binding29 = activity.binding;
                                    if (binding29 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String v11 = binding29.etSunMinutes.getText().toString().trim();
                                    ActivityDailyRecordBinding binding30 = activity.binding;
                                    if (binding30 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The no-outdoor flag is stored next to the outdoor and sun
                                    // minutes; those minutes are saved as typed whether or not it
                                    // is checked.
                                    boolean isChecked = binding30.cbNoOutdoor.isChecked();
                                    ActivityDailyRecordBinding binding31 = activity.binding;
                                    if (binding31 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Same pattern as mood: no selection or an unknown id yields
                                    // "none".
                                    int checkedRadioButtonId2 = binding31.rgTinnitus.getCheckedRadioButtonId();
                                    String str3;
                                    if (checkedRadioButtonId2 == R.id.rbTinnitusMild) {
                                        str3 = "mild";
                                    } else if (checkedRadioButtonId2 == R.id.rbTinnitusModerate) {
                                        str3 = "moderate";
                                    } else {
                                        str3 = checkedRadioButtonId2 == R.id.rbTinnitusSevere ? "severe" : "none";
                                    }
                                    ActivityDailyRecordBinding binding32 = activity.binding;
                                    if (binding32 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Dizziness is a single checkbox stored as a boolean.
                                    boolean isDizzy = binding32.cbDizziness.isChecked();
                                    ActivityDailyRecordBinding binding33 = activity.binding;
                                    if (binding33 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The note is free text, trimmed, with no length check here.
                                    String v12 = binding33.etNote.getText().toString().trim();
                                    // Arguments are positional, while the JSON written below reads
                                    // them back by field name, so a change to the DailyRecord
                                    // parameter order must keep this call in step.
                                    DailyRecord dailyRecordRecord = new DailyRecord(str, readTrimmedText, readTrimmedText2, v6, v7, str2, v8, v9, diet, v10, v11, isChecked, str3, isDizzy, v12);
                                    // Replace any stored record of the same date, then save all records sorted.
                                    Iterable loadRecords = ActivityServices.loadRecords(activity);
                                    // Drops every loaded record whose date equals the new one,
                                    // compared with null-safe equality, then the new record is
                                    // appended; saving a date that already exists thus replaces it
                                    // instead of adding a duplicate. For stored dates A and B,
                                    // saving B leaves A and the new B.
                                    ArrayList filtered = new ArrayList();
                                    for (Object element : loadRecords) {
                                        if (!Intrinsics.areEqual(((DailyRecord) element).date, dailyRecordRecord.date)) {
                                            filtered.add(element);
                                        }
                                    }
                                    // toMutableList yields a list the new record can be added to;
                                    // the loaded records themselves are not changed.
                                    ArrayList mutable = (ArrayList) CollectionsKt.toMutableList(filtered);
                                    mutable.add(dailyRecordRecord);
                                    JSONArray outer = new JSONArray();
                                    try {
                                        // The whole list, old records plus the new one, is sorted
                                        // with RecordComparator(1) and written out, so the stored
                                        // array is rebuilt in full on every save.
                                        for (DailyRecord record : (List<DailyRecord>) CollectionsKt.sortedWith(mutable, new RecordComparator(1))) {
                                            JSONObject j = new JSONObject();
                                            // These key names form the format stored under
                                            // records_json; renaming one changes what is saved for
                                            // every record.
                                            j.put("date", record.date);
                                            j.put("bedTime", record.bedTime);
                                            j.put("wakeTime", record.wakeTime);
                                            j.put("sleepHours", record.sleepHours);
                                            j.put("nightWakes", record.nightWakes);
                                            j.put("mood", record.mood);
                                            j.put("exerciseType", record.exerciseType);
                                            j.put("exerciseMinutes", record.exerciseMinutes);
                                            j.put("diet", record.diet);
                                            j.put("outdoorMinutes", record.outdoorMinutes);
                                            j.put("sunMinutes", record.sunMinutes);
                                            j.put("noOutdoor", record.noOutdoor);
                                            j.put("tinnitusLevel", record.tinnitusLevel);
                                            j.put("dizziness", record.dizziness);
                                            j.put("note", record.note);
                                            // Objects are appended in sorted order, so the JSON
                                            // array keeps the comparator's order.
                                            outer.put(j);
                                        }
                                    } catch (JSONException e) {
                                        // rethrowUnchecked throws the JSONException itself, so a
                                        // failure here aborts the save before anything is written
                                        // to preferences; the outer throw is never reached.
                                        throw rethrowUnchecked(e);
                                    }
                                    // Mode 0 is a private preferences file; apply() stores the
                                    // whole array as one string and writes it to disk in the
                                    // background without blocking the click.
                                    activity.getSharedPreferences("daily_record", 0).edit().putString("records_json", outer.toString()).apply();
                                    // The toast formats the selected date into the saved-record
                                    // string; duration 0 is Toast.LENGTH_SHORT.
                                    Toast.makeText(activity, activity.getString(R.string.record_saved_toast, activity.selectedDate), 0).show();
                                    // Called last so the history is rebuilt after the new array
                                    // has been put into preferences.
                                    activity.refreshHistory();
                                }
                            }
                        }
                    }
                }
                // Reached both after a save and after a validation failure; in the failure case
                // the screen stays open with the error on the bad field.
                return;
            }
            case 2:{
                ActivityDailyRecordBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView tvBedTime = binding.tvBedTime;
                Intrinsics.checkNotNullExpressionValue(tvBedTime, "tvBedTime");
                // Opens the time picker for the bed-time view with its default text and the
                // numbers 22 and 30 as the last two arguments; the wake-time branch passes 7 and 0
                // instead.
                activity.showTimePicker(tvBedTime, (String) activity.defaultBedTime.getValue(), 22, 30);
                return;
            }
            default:{
                ActivityDailyRecordBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView tvWakeTime = binding.tvWakeTime;
                Intrinsics.checkNotNullExpressionValue(tvWakeTime, "tvWakeTime");
                activity.showTimePicker(tvWakeTime, (String) activity.defaultWakeTime.getValue(), 7, 0);
                return;
            }
        }
    }

    // Lets checked exceptions from org.json propagate without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown as is,
        // with its stack trace, and the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Set once in the constructor; every branch reads this activity's binding, defaults and
     * selected date at click time, not when the listener was built.
     */
    public final DailyRecordActivity activity;
}
