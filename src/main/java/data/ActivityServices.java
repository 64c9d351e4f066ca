package data;

import android.content.Context;

import app.home.card.DailyRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's own top-level helpers, which the minifier merged under one name; written from their callers
 * (loadRecords: the daily records as DailyRecordClickListener stores them, in stored order).
 */
public final class ActivityServices {
    private ActivityServices() {}

    public static List<DailyRecord> loadRecords(Context context) {
        String json = context.getSharedPreferences("daily_record", 0).getString("records_json", "[]");
        ArrayList<DailyRecord> records = new ArrayList<>();
        JSONArray array;
        try {
            array = new JSONArray(json == null ? "[]" : json);
        } catch (Exception e) {
            // unreadable stored text reads as no records
            return records;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            records.add(new DailyRecord(o.optString("date"), o.optString("bedTime"), o.optString("wakeTime"),
                    o.optString("sleepHours"), o.optString("nightWakes"), o.optString("mood"),
                    o.optString("exerciseType"), o.optString("exerciseMinutes"), o.optString("diet"),
                    o.optString("outdoorMinutes"), o.optString("sunMinutes"), o.optBoolean("noOutdoor"),
                    o.optString("tinnitusLevel"), o.optBoolean("dizziness"), o.optString("note")));
        }
        return records;
    }
}
