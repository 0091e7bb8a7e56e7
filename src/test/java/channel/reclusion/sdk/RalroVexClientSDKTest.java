/*
 * Runs the channel SDK inside a Robolectric game activity and checks what reaches the game and the
 * attribution module. Game.start launches the activity, and Game.event returns the JSON payload
 * the game received for an event name. TouFangModule.calls records each attribution call as an
 * array holding the call's name and then its arguments. When YiHaoServer.refusal is set, logins
 * fail with that text as error_tips. The @After method clears the refusal and logs out, so neither
 * state nor the float button carries over into the next test.
 */
package channel.reclusion.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ralrovex.middle.module.RalroVexSDK;
import sdk.yihao.server.YiHaoServer;
import toufang.sdk.module.TouFangModule;

@RunWith(RobolectricTestRunner.class)
public class RalroVexClientSDKTest {

    /** The float button stays in the window of the test that shows it: a logout takes it off. */
    @After
    public void acceptLoginsAndLogOut() {
        // The refusal is cleared first, so a value left behind by a failing test cannot make the
        // next test's logins fail.
        YiHaoServer.refusal = null;
        RalroVexSDK.getsInst().logout();
    }

    /**
     * Joins the recorded call names with single spaces, for example "onCreat onResume", so a whole
     * sequence is compared in one assertion. The spellings are exactly those the module records.
     */
    private static String calls() {
        StringBuilder names = new StringBuilder();
        for (Object[] call : TouFangModule.calls) {
            names.append(call[0]).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void initAndLifecycleReachTheAttributionModule() {
        ActivityController<AppActivity> game = Game.start();
        assertEquals("onCreat onResume", calls());
        // The second element of the first recorded call is the activity that was handed to
        // onCreat.
        assertSame(game.get(), TouFangModule.calls.get(0)[1]);
        game.pause().stop().destroy();
        assertEquals("onCreat onResume onPause onDestory", calls());
    }

    @Test
    public void loginSendsTheAccountAndShowsTheFloatButton() throws Exception {
        AppActivity activity = Game.start().get();
        RalroVexSDK.getsInst().login(activity);
        JSONObject login = Game.event("LOGIN_SUCCESS");
        // Only formats are checked, because the values vary: the openid and time are all digits,
        // and access_token and extend_1 are 32 characters long.
        assertTrue(login.getString("openid").matches("\\d+"));
        assertEquals(32, login.getString("access_token").length());
        assertTrue(login.getString("time").matches("\\d+"));
        assertEquals(32, login.getString("extend_1").length());
        assertNotNull(Game.floatView());

        // From here on logins are refused with this text, which must come back unchanged as
        // error_tips.
        YiHaoServer.refusal = "account locked";
        RalroVexSDK.getsInst().login(activity);
        JSONObject refused = Game.event("LOGIN_FAIL");
        assertEquals("1", refused.getString("result"));
        assertEquals("account locked", refused.getString("error_tips"));
        assertFalse(refused.has("openid")); // nothing of the earlier login
    }

    @Test
    public void logoutTellsTheGameAndHidesTheFloatButton() throws Exception {
        AppActivity activity = Game.start().get();
        RalroVexSDK.getsInst().login(activity);
        RalroVexSDK.getsInst().logout();
        // Logout sends an empty JSON object, with no fields at all.
        assertEquals(0, Game.event("LOGOUT_SUCCESS").length());
        assertNull(Game.floatView());
    }

    @Test
    public void exitTellsTheGame() throws Exception {
        Game.start();
        RalroVexSDK.getsInst().exit();
        assertEquals("1", Game.event("EXIT_SUCCESS").getString("exit_existed"));
    }

    @Test
    public void attributionEventsBuildTheirBundlesFromJson() throws Exception {
        Game.start();
        RalroVexClientSDK channel = RalroVexClientSDK.getInstance();
        JSONObject paid = new JSONObject().put("data", "[{\"user_id\":7,\"server_id\":\"s1\",\"trade_no\":\"T1\","
                + "\"amount\":\"6\",\"goods_name\":\"gems\",\"goods_id\":\"g1\"}]");
        // login_toufang_pay and creat_toufang_pay each record onPurchaseEvent. The JSON at 253
        // carries only a code and no data, and it records nothing, which is why exactly two
        // purchase calls appear.
        channel.login_toufang_pay(paid);
        channel.creat_toufang_pay(paid);
        channel.creat_toufang_pay(new JSONObject().put("code", 1));
        channel.registerEvent("7");
        channel.loginEvent("7");
        assertEquals("onCreat onResume onPurchaseEvent onPurchaseEvent onRegistEvent onLoginEvent", calls());
        // Index 2 is the first onPurchaseEvent, after onCreat and onResume. Its Bundle turns the
        // numeric user_id 7 into the string "7", stores trade_no as jh_trade_no and keeps
        // goods_name.
        Bundle purchase = (Bundle) TouFangModule.calls.get(2)[1];
        assertEquals("7", purchase.getString("user_id"));
        assertEquals("T1", purchase.getString("jh_trade_no"));
        assertEquals("gems", purchase.getString("goods_name"));
        // Index 5 is onLoginEvent, whose Bundle holds the id passed to loginEvent.
        assertEquals("7", ((Bundle) TouFangModule.calls.get(5)[1]).getString("user_id"));
    }
}
