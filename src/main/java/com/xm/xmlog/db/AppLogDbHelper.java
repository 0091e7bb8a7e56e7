/*
 * Single helper for the log database. getInstance creates it once from the application context,
 * and onCreate makes both DAO tables the first time the database is opened. Every user must pair
 * each openDatabase call with one closeDatabase call.
 */
package com.xm.xmlog.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The log database shared by AppActivityLogDao and AppOnlineLogDao. Opens and closes are counted,
 * so the database closes only when the last user closes it and one DAO never closes it under the
 * other.
 */
public class AppLogDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "xm_app_log.db";
    private static final int DB_VERSION = 1;

    private static AppLogDbHelper mInstance;
    /**
     * Number of opens not yet matched by a close. Only the synchronized open and close methods
     * change it.
     */
    private int openCount = 0;

    /**
     * Synchronized so two threads cannot build two helpers. The application context keeps the
     * singleton from holding on to an activity.
     */
    public static synchronized AppLogDbHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppLogDbHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    private AppLogDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AppActivityLogDao.CREATE_TABLE);
        db.execSQL(AppOnlineLogDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Counted only once the database is open, so a failed open needs no matching close.
     */
    public synchronized SQLiteDatabase openDatabase() {
        SQLiteDatabase database = getWritableDatabase();
        openCount++;
        return database;
    }

    /**
     * A close without a matching open does nothing.
     */
    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0) {
            // Closing the helper closes the shared database, and the next openDatabase opens it
            // again.
            close();
        }
    }
}
