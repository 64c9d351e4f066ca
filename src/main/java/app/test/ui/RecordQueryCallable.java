/*
 * Runs a prepared Room query against the DAO's database and maps the cursor. Kind 0 builds one
 * HearingTestRecordEntity per row; any other kind reads the first column of the first row as an
 * Integer. Both branches close the cursor and release the query in finally, even when mapping
 * throws, so each callable is meant to run once.
 */
package app.test.ui;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.mivotix.solrorel.ui.test.HearingTestRecordDatabase_Impl;
import com.mivotix.solrorel.ui.test.HearingTestRecordEntity;
import com.mivotix.solrorel.ui.test.HearingTestRecordDao_Impl;
import display.DisplayUtils;
import services.ActivityServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs a record query: 0 = list of records, other = a single count. */
public final class RecordQueryCallable implements Callable { 
	public final int kind; 
	public final HearingTestRecordDao_Impl dao; 
	public final RoomSQLiteQuery query; 
	public RecordQueryCallable(HearingTestRecordDao_Impl d, RoomSQLiteQuery q, int k) { kind = k; dao = d; query = q; } 
	
	@Override public Object call() { switch (kind) { 
		case 0: { final HearingTestRecordDatabase_Impl db_1 = (HearingTestRecordDatabase_Impl) dao.database; 
		// Column indexes are looked up by name once, before the loop, so the column order in the
		// SELECT does not matter.
		final RoomSQLiteQuery query_1 = query; final Cursor c = ActivityServices.queryCursor(db_1, query_1); final ArrayList r; try { final int eid = DisplayUtils.getColumnIndex(c, "id"); final int enm = DisplayUtils.getColumnIndex(c, "name"); final int et = DisplayUtils.getColumnIndex(c, "timestamp"); final int el = DisplayUtils.getColumnIndex(c, "leftValues"); 
			final int er = DisplayUtils.getColumnIndex(c, "rightValues"); 
			// The list is sized to the row count up front. Each row's stored left and right value
			// strings are split back into integer lists.
			r = new ArrayList(c.getCount()); while (c.moveToNext()) 
			{ final long cid = c.getLong(eid); final String nm = c.getString(enm); final long t = c.getLong(et); final List lv = HearingTestRecordDao_Impl.splitIntegers(c.getString(el)); 
				final List rv = HearingTestRecordDao_Impl.splitIntegers(c.getString(er)); 
				r.add(new HearingTestRecordEntity(cid, nm, t, lv, rv)); } 
				} finally { c.close(); query_1.release(); } return r; } 
		default: { final HearingTestRecordDatabase_Impl db_1 = (HearingTestRecordDatabase_Impl) dao.database; 
		// With no row the result is 0, so the caller always gets an Integer.
		final RoomSQLiteQuery query_1 = query; final Cursor c = ActivityServices.queryCursor(db_1, query_1); try { return c.moveToFirst() ? Integer.valueOf(c.getInt(0)) : Integer.valueOf(0); } finally { c.close(); query_1.release(); } } 
	} } }
