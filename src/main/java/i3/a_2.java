package i3;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

/** Minified name of merged library statics (CursorUtil here): each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static int s(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }
}
