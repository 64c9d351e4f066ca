package display;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import app.core2.AppPrefs;
import android.database.Cursor;
import androidx.room.util.CursorUtil;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * The app's own display helpers, which the minifier merged under one name; written from their callers.
 * applyEyeCare lays a warm translucent filter over the screen while the eye-care setting is on.
 */
public final class DisplayUtils {
    private DisplayUtils() {}

    public static void applyEyeCare(Activity activity) {
        boolean on = AppPrefs.getPrefs(activity).getBoolean("eye_care", false);
        activity.getWindow().getDecorView().setForeground(on ? new ColorDrawable(0x30FFA000) : null);
    }

    public static int getColumnIndex(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }

    public static void showConfirmDialog(Activity activity, Function0<?> onConfirm) { utils.DisplayUtils.showConfirm(activity, onConfirm); }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static long sp(int value) { return TextUnitKt.getSp(value); }

    /** androidx.room.util.StringUtil.appendPlaceholders (count first here) */
    public static void appendPlaceholders(int count, StringBuilder builder) { androidx.room.util.StringUtil.appendPlaceholders(builder, count); }
}
