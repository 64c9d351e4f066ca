package a;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

/** Minified name of androidx.room.util.DBUtil: L(db, query) is query(db, query, false, null). */
public final class a_2 {
    private a_2() {}

    public static Cursor L(RoomDatabase db, SupportSQLiteQuery query) { return DBUtil.query(db, query, false, null); }
}
