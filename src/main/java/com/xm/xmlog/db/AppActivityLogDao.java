/*
 * Keeps user activity log records in the SQLite table xm_app_act_log and reads and deletes them
 * oldest-first, so the table works as a queue. One process-wide instance, created from the
 * application context, shares the database helper obtained from AppLogDbHelper. Each operation
 * opens the database through the helper and calls closeDatabase in finally. A typical cycle is
 * insertLog for each event, queryLog(n) to fetch the oldest n rows, then deleteLog(n) to remove
 * them. insertLog and deleteLog synchronize on the instance.
 */
package com.xm.xmlog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xm.xmlog.bean.XMActivityBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *   @desc   : 用户行为日志
 */
public class AppActivityLogDao {
    /**
     * Column names below must match both CREATE_TABLE and the cursor mapping in queryLog.
     */
    public static final String TABLE = "xm_app_act_log";
    private static final String ITEM_ROW_ID = "id";
    private static final String ITEM_DATE = "date";
    private static final String ITEM_TIMESTAMP = "timestamp";
    private static final String ITEM_ACTENTRYID = "actentryid";
    private static final String ITEM_ENTRYTYPE = "entrytype";
    private static final String ITEM_ACTID = "actid";
    private static final String ITEM_SUBACTID = "subactid";
    private static final String ITEM_MATERIALID = "materialid";
    private static final String ITEM_TYPE = "type";

    /**
     * Keeps both a formatted date string and the raw millisecond timestamp; queryLog rebuilds
     * actTime from timestamp alone, so the date column is for reading the table only.
     */
    public static final String CREATE_TABLE = "create table "+TABLE+"("
            +ITEM_ROW_ID+"  integer primary key autoincrement not null,"
            +ITEM_DATE+" text,"
            +ITEM_TIMESTAMP+" integer,"
            +ITEM_ACTENTRYID+" text,"
            +ITEM_ENTRYTYPE+" text,"
            +ITEM_ACTID+" text,"
            +ITEM_SUBACTID+" text,"
            +ITEM_MATERIALID+" text,"
            +ITEM_TYPE+" text"
            +")";

    private AppLogDbHelper helper;
    private SimpleDateFormat sdf;

    private static AppActivityLogDao mInstance;

    /**
     * Stores the application context, so the singleton never holds on to an Activity passed in by
     * a caller.
     */
    public static AppActivityLogDao getInstance(Context context){
        if(mInstance == null){
            synchronized (AppActivityLogDao.class){
                if(mInstance == null){
                    mInstance = new AppActivityLogDao(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private AppActivityLogDao(Context context){
        // Uses the device's default time zone and locale; the pattern has two spaces between the
        // date and the time.
        sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        helper = AppLogDbHelper.getInstance(context);

    }

    /**
     * Any failure is printed and the record is dropped; callers get no error.
     */
    public synchronized void insertLog(XMActivityBean bean) {
        try {
            SQLiteDatabase database = helper.openDatabase();
            long actTime = bean.getActTime();
            ContentValues values = new ContentValues();
            // The date is derived from the event's actTime, not from the time of insertion.
            values.put(ITEM_DATE, sdf.format(new Date(actTime)));
            values.put(ITEM_TIMESTAMP, actTime);
            values.put(ITEM_ACTENTRYID, bean.getActentryid());
            values.put(ITEM_ENTRYTYPE, bean.getEntrytype());
            values.put(ITEM_ACTID, bean.getActid());
            values.put(ITEM_SUBACTID, bean.getSubactid());
            values.put(ITEM_MATERIALID, bean.getMaterialid());
            values.put(ITEM_TYPE, bean.getType());
            database.insert(TABLE, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (helper != null) {
                helper.closeDatabase();
            }
        }
    }

    /**
     * Returns 0 when the table is empty or the query fails.
     */
    public int queryLogNumber() {
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.openDatabase();
            String sql = "select count(*) from " + TABLE;
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (helper != null) {
                helper.closeDatabase();
            }
        }
        return count;
    }

    /**
     * Returns the oldest rows by id, up to limit. For example, with 120 rows and limit 50, ids
     * 1–50 come back. If reading fails partway, the rows built so far are still returned.
     */
    public List<XMActivityBean> queryLog(int limit) {
        List<XMActivityBean> listLog = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.openDatabase();
            String sql = "select * from " + TABLE + " order by " + ITEM_ROW_ID + " asc limit  ? ";
            // Bound as a string; SQLite converts it for LIMIT, and a negative value means no
            // limit.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(limit)});
            while (cursor.moveToNext()) {
                XMActivityBean activityBean = new XMActivityBean.Builder()
						.setActentryid(cursor.getString(cursor.getColumnIndex(ITEM_ACTENTRYID)))
						.setEntrytype(cursor.getString(cursor.getColumnIndex(ITEM_ENTRYTYPE)))
						.setActid(cursor.getString(cursor.getColumnIndex(ITEM_ACTID)))
						.setSubactid(cursor.getString(cursor.getColumnIndex(ITEM_SUBACTID)))
						.setMaterialid(cursor.getString(cursor.getColumnIndex(ITEM_MATERIALID)))
						.setType(cursor.getString(cursor.getColumnIndex(ITEM_TYPE)))
						.setActTime(cursor.getLong(cursor.getColumnIndex(ITEM_TIMESTAMP)))
						.build();
                listLog.add(activityBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (helper != null) {
                helper.closeDatabase();
            }
        }

        return listLog;
    }


    /**
     * Deletes the limit rows with the lowest ids. Autoincrement ids only grow, so rows inserted
     * after queryLog(n) sort after the ones it returned, and deleteLog(n) removes exactly that
     * batch.
     */
    public synchronized void deleteLog(int limit) {
        try {
            SQLiteDatabase database = helper.openDatabase();
            String sql = "delete from "+TABLE+" where "+ITEM_ROW_ID
                    + " in (select "+ITEM_ROW_ID+" from "+TABLE+" order by "+ITEM_ROW_ID+" asc limit "
                    +limit+")";
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (helper != null) {
                helper.closeDatabase();
            }
        }
    }

}
