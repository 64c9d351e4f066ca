package utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Helpers the questionnaires call under this name: the "leave the test?" confirmation (the answers
 * so far are not saved) and the stored text form of an answer list or result map.
 */
public final class DisplayUtils {
    private DisplayUtils() {}

    /** Asks before leaving a questionnaire half way; [onConfirm] runs only on 退出. */
    public static void showConfirm(Activity activity, Function0<?> onConfirm) {
        new AlertDialog.Builder(activity)
                .setTitle("退出测试")
                .setMessage("测试尚未完成，退出后本次作答不会保存。确定退出吗？")
                .setPositiveButton("退出", (dialog, which) -> onConfirm.invoke())
                .setNegativeButton("继续测试", null)
                .show();
    }

    /** The JSON text of a list (as an array) or a map (as an object); anything else as its string. */
    public static Object toDisplayValue(Object value) {
        if (value instanceof Map) return new JSONObject((Map<?, ?>) value).toString();
        if (value instanceof Collection) return new JSONArray((Collection<?>) value).toString();
        return String.valueOf(value);
    }
}
