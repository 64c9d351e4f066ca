package services;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import account.AnswerRecord;
import account.SleepAnswerRecord;

/**
 * Static helpers the decompiled callers reach under this name: the test user's profile (kept in the
 * "user_profile" preferences) and Room's query call.
 */
public final class ActivityServices {
    private static final String PROFILE_PREFS = "user_profile";

    private ActivityServices() {}

    /** Room's DBUtil.query, not cancellable, cursor not copied. */
    public static Cursor queryCursor(RoomDatabase database, SupportSQLiteQuery query) { return DBUtil.query(database, query, false, null); }

    /** The saved profile; fields never saved come back empty. */
    public static AnswerRecord loadProfile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PROFILE_PREFS, Context.MODE_PRIVATE);
        return new AnswerRecord(
                prefs.getString("name", ""),
                prefs.getString("gender", ""),
                prefs.getString("age", ""),
                prefs.getString("phone", ""),
                prefs.getString("occupation", ""),
                prefs.getString("ethnicity", ""));
    }

    public static void saveProfile(Context context, AnswerRecord record) {
        context.getSharedPreferences(PROFILE_PREFS, Context.MODE_PRIVATE).edit()
                .putString("name", record.getName())
                .putString("gender", record.getGender())
                .putString("age", record.getAge())
                .putString("phone", record.getPhone())
                .putString("occupation", record.getOccupation())
                .putString("ethnicity", record.getEthnicity())
                .apply();
    }

    /** The sleep test's answers from an earlier visit, kept in the "sleep_answer_record" preferences (answer1 to answer6). */
    public static SleepAnswerRecord loadAnswerRecord(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sleep_answer_record", Context.MODE_PRIVATE);
        return new SleepAnswerRecord(
                prefs.getString("answer1", ""),
                prefs.getString("answer2", ""),
                prefs.getString("answer3", ""),
                prefs.getString("answer4", ""),
                prefs.getString("answer5", ""),
                prefs.getString("answer6", ""));
    }
}
