/*
 * Checks that a subclass of XMBaseSpManager, which supplies only the preferences file name, stores
 * and reads back strings, ints, booleans, longs and serialized objects. The game's activity is
 * created first because the manager needs the global state that start-up sets. The direct
 * SharedPreferences read at the end proves that the values land in the file named by getSpName.
 */
package com.xm.xmcommon.business.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class XMBaseSpManagerTest {

    /**
     * The preferences file name is the only thing this subclass provides.
     */
    static class GameSp extends XMBaseSpManager {
        @Override
        protected String getSpName() {
            return "game_sp";
        }
    }

    @Test
    public void storesEachTypeAndRoundTripsObjects() {
        Robolectric.buildActivity(AppActivity.class).create(); // the game's start sets XMGlobal
        GameSp sp = new GameSp();
        assertTrue(sp.putString("name", "hero"));
        sp.putInt("level", 3);
        sp.putBoolean("vip", true);
        // 5000000000 is beyond the int range, so reading it back unchanged shows the long is
        // stored whole rather than truncated.
        sp.putLong("gold", 5000000000L);
        // The value written asynchronously is read back with no wait, so getString must already
        // see it once putStringAsync returns.
        sp.putStringAsync("last", "map2");
        assertEquals("hero", sp.getString("name", null));
        assertEquals(3, sp.getInt("level", 0));
        assertTrue(sp.getBoolean("vip", false));
        assertEquals(5000000000L, sp.getLong("gold", 0));
        assertEquals("map2", sp.getString("last", null));
        assertEquals("hero", RuntimeEnvironment.getApplication().getSharedPreferences("game_sp", 0).getString("name", null));

        HashMap<String, Integer> bag = new HashMap<>();
        bag.put("potion", 2);
        assertTrue(sp.saveObject("bag", bag));
        assertEquals(bag, sp.getObject("bag"));
        // Saving null for an existing key clears it, so getObject then yields null instead of the
        // earlier map.
        assertTrue(sp.saveObject("bag", null));
        assertNull(sp.getObject("bag"));
    }
}
