package i3;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import android.app.Activity;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.TextUnitKt;

/** Minified name of merged library statics (CursorUtil here): each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static int s(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }

    public static void K(Activity activity, Function0<?> onConfirm) { utils.DisplayUtils.showConfirm(activity, onConfirm); }

    public static long w(int value) { return TextUnitKt.getSp(value); }
}
