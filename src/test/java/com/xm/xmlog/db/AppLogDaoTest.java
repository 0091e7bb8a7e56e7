/*
 * Exercises the app-log database, where AppActivityLogDao keeps activity beans and AppOnlineLogDao
 * keeps plain strings. Each DAO is first emptied by deleting as many rows as it reports, since its
 * instance comes from getInstance and may hold rows from earlier work. Reads and deletes both take
 * the oldest rows first. The second test shows that the helper's database stays open while an open
 * made by the test is unmatched, even after a DAO insert.
 */
package com.xm.xmlog.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xm.xmlog.bean.XMActivityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLogDaoTest {

    @Test
    public void logsAreReadAndDeletedOldestFirst() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppActivityLogDao act = AppActivityLogDao.getInstance(ctx);
        // Deleting queryLogNumber rows empties the table whatever it held before.
        act.deleteLog(act.queryLogNumber());
        for (String id : new String[]{"a", "b", "c"}) {
            act.insertLog(new XMActivityBean.Builder().setActentryid(id).setType("click").setActTime(1000L).build());
        }
        assertEquals(3, act.queryLogNumber());
        // Of three rows, queryLog(2) returns "a" and "b", the two inserted first, in insertion
        // order.
        List<XMActivityBean> oldest = act.queryLog(2);
        assertEquals(2, oldest.size());
        assertEquals("a", oldest.get(0).getActentryid());
        assertEquals("b", oldest.get(1).getActentryid());
        assertEquals("click", oldest.get(0).getType());
        assertEquals(1000L, oldest.get(0).getActTime());
        // deleteLog(2) removes those same two oldest rows and leaves only "c".
        act.deleteLog(2);
        assertEquals(1, act.queryLogNumber());
        // Asking for more rows than exist returns just the one that remains.
        assertEquals("c", act.queryLog(5).get(0).getActentryid());

        AppOnlineLogDao online = AppOnlineLogDao.getInstance(ctx);
        online.deleteLog(online.queryLog().length());
        online.insertLog("one");
        online.insertLog("two");
        // Deleting one online log drops "one", the earlier insert, so the JSON array keeps only
        // "two".
        online.deleteLog(1);
        assertEquals("[\"two\"]", online.queryLog().toString());
    }

    @Test
    public void oneUserClosingLeavesTheDatabaseOpenForTheOther() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppLogDbHelper helper = AppLogDbHelper.getInstance(ctx);
        SQLiteDatabase db = helper.openDatabase();
        // The DAO's own insert must leave the database that the test opened still open.
        AppOnlineLogDao.getInstance(ctx).insertLog("x");
        assertTrue(db.isOpen());
        helper.closeDatabase();
        assertFalse(db.isOpen());
        helper.closeDatabase(); // a close without an open does nothing
        // Once opens and closes balance, a new open hands back an open database.
        assertTrue(helper.openDatabase().isOpen());
        helper.closeDatabase();
    }
}
