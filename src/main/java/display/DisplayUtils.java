package display;

import android.app.Activity;
import android.database.Cursor;

import androidx.room.util.CursorUtil;

import kotlin.jvm.functions.Function0;

/** Made-up name of Room's CursorUtil, and of the app's quit-confirmation dialog (utils.DisplayUtils.showConfirm). */
public final class DisplayUtils {
    private DisplayUtils() {}

    public static int getColumnIndex(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }

    public static void showConfirmDialog(Activity activity, Function0<?> onConfirm) { utils.DisplayUtils.showConfirm(activity, onConfirm); }
}
