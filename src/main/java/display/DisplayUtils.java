package display;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Names the minified code gave to library helpers; each hands on to the library member. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
