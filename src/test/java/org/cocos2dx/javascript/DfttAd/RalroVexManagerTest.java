/*
 * Starts the game and passes an app id, a key, a user number and two time strings to
 * RalroVexManager.instance.submitACHV. It then reads the last call recorded by TouFangModule,
 * which must be onSubmitData with a Bundle that maps each argument to a role field. The Bundle's
 * remaining fields hold fixed values that no argument supplies.
 */
package org.cocos2dx.javascript.DfttAd;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import toufang.sdk.module.TouFangModule;

@RunWith(RobolectricTestRunner.class)
public class RalroVexManagerTest {

    @Test
    public void roleDataReachesTheChannel() {
        // Game.start empties TouFangModule.calls first, so only calls made by this activity start
        // and by the submit can be in the list.
        Game.start();
        RalroVexManager.instance.submitACHV("app1", "key1", 7, "1700000000", "1600000000");
        // Each recorded call is an array: the method name first, then its arguments. Taking the
        // last entry skips whatever the activity sent while starting.
        Object[] call = TouFangModule.calls.get(TouFangModule.calls.size() - 1);
        assertEquals("onSubmitData", call[0]);
        Bundle role = (Bundle) call[1];
        assertEquals("app1", role.getString("open_uid"));
        assertEquals("key1", role.getString("token"));
        assertEquals(7, role.getInt("user_id"));
        // role_id, role_level and yuanbao_change_msg come from none of the arguments.
        assertEquals("0", role.getString("role_id"));
        assertEquals(11, role.getInt("role_level"));
        // The order is crossed: the fifth argument lands in role_ctime and the fourth in
        // login_time.
        assertEquals("1600000000", role.getString("role_ctime"));
        assertEquals("1700000000", role.getString("login_time"));
        assertEquals("无", role.getString("yuanbao_change_msg"));
    }
}
