/*
 * Runs one Room query against stim records and turns its cursor into a result: a list of
 * StimRecordEntity, a count, or a single entity. The DAO supplies the database, and the query
 * comes in ready to run. Each branch reads columns by name, then closes the cursor and releases
 * the query in a finally block. Because every path releases the query, each instance serves a
 * single call.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.mivotix.solrorel.ui.electro.StimRecordDatabase_Impl;
import com.mivotix.solrorel.ui.electro.StimRecordEntity;

import display.DisplayUtils;
import helpers.ActivityServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StimRecordQueryCallable
        implements Callable<Object> {
    /**
     * Chooses the result shape in call(). The values 3 and 4 and any unlisted value leave the
     * switch with nothing done and share the single-record code after it.
     */
    public final int queryType;
    /**
     * Holds the DAO, not the database; the DAO's database field is what each query runs against.
     */
    public final StimRecordDaoImpl database;
    /**
     * Released back to Room on every path through call(), so it is not used again after call()
     * returns.
     */
    public final RoomSQLiteQuery query;

    public StimRecordQueryCallable(StimRecordDaoImpl database,
                                   RoomSQLiteQuery query,
                                   int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.query = query;
    }

    // Cases 0 and 1 read every row, case 2 reads a count, any other type reads one record.
    @Override
    public final Object call() {
        switch (queryType) {
            case 0: {
                StimRecordDatabase_Impl db = database.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = ActivityServices.query(
                        db, query);
                List list;
                try {
                    // Column positions are resolved by name once, before the loop, rather than for
                    // each row.
                    int index = DisplayUtils.columnIndex(
                            cursor, "id");
                    int index2 = DisplayUtils.columnIndex(
                            cursor, "startTime");
                    int index3 = DisplayUtils.columnIndex(
                            cursor, "endTime");
                    int index4 = DisplayUtils.columnIndex(
                            cursor, "durationSeconds");
                    int index5 = DisplayUtils.columnIndex(
                            cursor, "plannedSeconds");
                    int index6 = DisplayUtils.columnIndex(
                            cursor, "mode");
                    int index7 = DisplayUtils.columnIndex(
                            cursor, "amp");
                    int index8 = DisplayUtils.columnIndex(
                            cursor, "openTime");
                    int index9 = DisplayUtils.columnIndex(
                            cursor, "closeTime");
                    int index10 = DisplayUtils.columnIndex(
                            cursor, "frequency");
                    int index11 = DisplayUtils.columnIndex(
                            cursor, "pulseWidth");
                    int index12 = DisplayUtils.columnIndex(
                            cursor, "deviceSerial");
                    int index13 = DisplayUtils.columnIndex(
                            cursor, "completed");
                    int index14 = DisplayUtils.columnIndex(
                            cursor, "uploaded");
                    // The list is presized to the row count, and the loop adds one entity per row.
                    // An empty result gives an empty list, never null.
                    ArrayList arrayList =
                            new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(index);
                        long startTime = cursor.getLong(index2);
                        long endTime = cursor.getLong(index3);
                        int durationSeconds = cursor.getInt(index4);
                        int plannedSeconds = cursor.getInt(index5);
                        int mode = cursor.getInt(index6);
                        int amp = cursor.getInt(index7);
                        int openTime = cursor.getInt(index8);
                        int closeTime = cursor.getInt(index9);
                        int frequency = cursor.getInt(index10);
                        int pulseWidth = cursor.getInt(index11);
                        String deviceSerial = cursor.getString(index12);
                        // The booleans are stored as integers, and any nonzero value reads as
                        // true, so 1 and 2 both map to true.
                        boolean completed = cursor.getInt(index13) != 0;
                        boolean uploaded = cursor.getInt(index14) != 0;
                        arrayList.add(new StimRecordEntity(id, startTime, endTime, durationSeconds,
                                plannedSeconds, mode, amp, openTime, closeTime, frequency, pulseWidth,
                                deviceSerial, completed,
                                uploaded));
                    }
                    list = arrayList;
                } finally {
                    // close and release run even when mapping throws, so the cursor is freed and
                    // the query returned on every exit.
                    cursor.close();
                    query.release();
                }
                return list;
            }

            // This branch maps rows exactly as case 0 does; the two differ only in the queryType
            // that reaches them.
            case 1: {
                StimRecordDatabase_Impl db = database.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = ActivityServices.query(db, query);
                List list;
                try {
                    int index = DisplayUtils.columnIndex(
                            cursor, "id");
                    int index2 = DisplayUtils.columnIndex(
                            cursor, "startTime");
                    int index3 = DisplayUtils.columnIndex(
                            cursor, "endTime");
                    int index4 = DisplayUtils.columnIndex(
                            cursor, "durationSeconds");
                    int index5 = DisplayUtils.columnIndex(
                            cursor, "plannedSeconds");
                    int index6 = DisplayUtils.columnIndex(
                            cursor, "mode");
                    int index7 = DisplayUtils.columnIndex(
                            cursor, "amp");
                    int index8 = DisplayUtils.columnIndex(
                            cursor, "openTime");
                    int index9 = DisplayUtils.columnIndex(
                            cursor, "closeTime");
                    int index10 = DisplayUtils.columnIndex(
                            cursor, "frequency");
                    int index11 = DisplayUtils.columnIndex(
                            cursor, "pulseWidth");
                    int index12 = DisplayUtils.columnIndex(
                            cursor, "deviceSerial");
                    int index13 = DisplayUtils.columnIndex(
                            cursor, "completed");
                    int index14 = DisplayUtils.columnIndex(
                            cursor, "uploaded");
                    ArrayList arrayList =
                            new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(index);
                        long startTime = cursor.getLong(index2);
                        long endTime = cursor.getLong(index3);
                        int durationSeconds = cursor.getInt(index4);
                        int plannedSeconds = cursor.getInt(index5);
                        int mode = cursor.getInt(index6);
                        int amp = cursor.getInt(index7);
                        int openTime = cursor.getInt(index8);
                        int closeTime = cursor.getInt(index9);
                        int frequency = cursor.getInt(index10);
                        int pulseWidth = cursor.getInt(index11);
                        String deviceSerial = cursor.getString(index12);
                        boolean completed = cursor.getInt(index13) != 0;
                        boolean uploaded = cursor.getInt(index14) != 0;
                        arrayList.add(new StimRecordEntity(id, startTime, endTime, durationSeconds,
                                plannedSeconds, mode, amp, openTime, closeTime, frequency, pulseWidth,
                                deviceSerial, completed,
                                uploaded));
                    }
                    list = arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }

            case 2: {
                StimRecordDatabase_Impl db = database.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = ActivityServices.query(db, query);
                Integer valueOf;
                try {
                    // A count query yields one row whose first column holds the value. An empty
                    // cursor yields 0 rather than null.
                    if (cursor.moveToFirst()) {
                        valueOf =
                                Integer.valueOf(cursor.getInt(0));
                    } else {
                        valueOf = 0;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return valueOf;
            }

            // The empty case blocks fall out of the switch into the single-record code below.
            case 3: {
            }

            case 4:
            default: {
            }
        }
        StimRecordDatabase_Impl db = database.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = ActivityServices.query(db, query);
        StimRecordEntity entity;
        try {
            int index = DisplayUtils.columnIndex(cursor, "id");
            int index2 = DisplayUtils.columnIndex(cursor, "startTime");
            int index3 = DisplayUtils.columnIndex(cursor, "endTime");
            int index4 = DisplayUtils.columnIndex(cursor, "durationSeconds");
            int index5 = DisplayUtils.columnIndex(cursor, "plannedSeconds");
            int index6 = DisplayUtils.columnIndex(cursor, "mode");
            int index7 = DisplayUtils.columnIndex(cursor, "amp");
            int index8 = DisplayUtils.columnIndex(cursor, "openTime");
            int index9 = DisplayUtils.columnIndex(cursor, "closeTime");
            int index10 = DisplayUtils.columnIndex(cursor, "frequency");
            int index11 = DisplayUtils.columnIndex(cursor, "pulseWidth");
            int index12 = DisplayUtils.columnIndex(cursor, "deviceSerial");
            int index13 = DisplayUtils.columnIndex(cursor, "completed");
            int index14 = DisplayUtils.columnIndex(cursor, "uploaded");
            // Only the first row is read and any further rows are ignored. An empty result returns
            // null, so callers must handle a missing record.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(index);
                long startTime = cursor.getLong(index2);
                long endTime = cursor.getLong(index3);
                int durationSeconds = cursor.getInt(index4);
                int plannedSeconds = cursor.getInt(index5);
                int mode = cursor.getInt(index6);
                int amp = cursor.getInt(index7);
                int openTime = cursor.getInt(index8);
                int closeTime = cursor.getInt(index9);
                int frequency = cursor.getInt(index10);
                int pulseWidth = cursor.getInt(index11);
                String deviceSerial = cursor.getString(index12);
                boolean completed = cursor.getInt(index13) != 0;
                boolean uploaded = cursor.getInt(index14) != 0;
                entity = new StimRecordEntity(id, startTime, endTime, durationSeconds, plannedSeconds,
                        mode, amp, openTime, closeTime, frequency, pulseWidth, deviceSerial, completed,
                        uploaded);
            } else {
                entity = null;
            }
        } finally {
            // Cleanup happens in the same order as in the list branches: the cursor is closed,
            // then the query is released, even when moveToFirst or a getter throws.
            cursor.close();
            query.release();
        }
        return entity;
    }
}
