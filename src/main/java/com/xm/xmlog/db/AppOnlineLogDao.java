/*
 * Stores online log payloads as raw strings in the SQLite table xm_app_online_log, each stamped
 * with its insertion time, without parsing them. queryLog returns every stored payload as a
 * JSONArray of strings in id order, and deleteLog(n) removes the n oldest rows. Like the activity
 * DAO, there is one instance on the application context, and each operation opens the database
 * through AppLogDbHelper and calls closeDatabase in finally.
 */
package com.xm.xmlog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

/**
 *   @desc   : 在线日志存储，内容不解析直接入库
 */
public class AppOnlineLogDao {
    private static final String TABLE = "xm_app_online_log";
    private static final String ITEM_ROW_ID = "id";
    private static final String ITEM_DATE = "date";
    private static final String ITEM_TIMESTAMP = "timestamp";
    private static final String ITEM_CONTENT = "content";

    /**
     * The content column holds the payload exactly as passed to insertLog.
     */
    public static final String CREATE_TABLE = "create table "+TABLE+"("
            +ITEM_ROW_ID+"  integer primary key autoincrement not null,"
            +ITEM_DATE+" text,"
            +ITEM_TIMESTAMP+" integer,"
            +ITEM_CONTENT+" text"
            +")";

    private AppLogDbHelper helper;
    private SimpleDateFormat sdf;

    private static AppOnlineLogDao mInstance;

    /**
     * Built from the application context, so the shared instance never keeps an Activity alive.
     */
    public static AppOnlineLogDao getInstance(Context context){
        if(mInstance == null){
            synchronized (AppOnlineLogDao.class){
                if(mInstance == null){
                    mInstance = new AppOnlineLogDao(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private AppOnlineLogDao(Context context){
        sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        helper = AppLogDbHelper.getInstance(context);

    }

    /**
     * Both the timestamp and the date record the time of the insert, not the time of the original
     * event; failures are printed and the row is dropped.
     */
    public synchronized void insertLog(String content) {
        try {
            SQLiteDatabase database = helper.openDatabase();
            long currentTimeMillis = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(ITEM_DATE, sdf.format(new Date(currentTimeMillis)));
            values.put(ITEM_TIMESTAMP, currentTimeMillis);
            values.put(ITEM_CONTENT, content);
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
     * 查询所有记录
     */
    public JSONArray queryLog() {
        JSONArray listLog = new JSONArray();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.openDatabase();
            // Selects only content, which is the single column read from the cursor.
            String sql = "select content from " + TABLE + " order by " + ITEM_ROW_ID ;
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                listLog.put(cursor.getString(cursor.getColumnIndex(ITEM_CONTENT)));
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
     * Removes the limit rows with the lowest ids; limit is an int, so only digits and a minus sign
     * are concatenated into the statement.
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
