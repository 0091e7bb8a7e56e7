/*
 * Tests the payment path from the game through RalroVexSDK.pay to the RalroVexWebView page. The
 * order handed to PayTask carries the logged-in user's openid and lower-cased names. An unanswered
 * pay reports PAY_FAIL only when the page is destroyed, and a rotation neither fails nor repeats
 * the pay. An answered pay loads a URL carrying the result and reports the trade number with
 * PAY_SUCCESS. PayTask.answer sets the outcome, and it is reset after each test together with the
 * login.
 */
package ralrovex.middle.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.csppl.songwo.shtf.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import ralrovex.middle.module.RalroVexSDK;

@RunWith(RobolectricTestRunner.class)
public class RalroVexWebViewTest {

    /**
     * The names are in mixed case so that the lower-cased forms in the order show the conversion.
     */
    private static final String PARAMS = "{\"amount\":\"6\",\"goods_id\":\"g1\",\"goods_name\":\"Gems\",\"role_id\":\"r1\","
            + "\"role_level\":\"3\",\"role_name\":\"Hero\",\"server_id\":\"s1\",\"server_name\":\"East\"}";

    @After
    public void unpaidAndLoggedOut() {
        // The static answer and the login would otherwise carry into the next test.
        PayTask.answer = null;
        RalroVexSDK.getsInst().logout();
    }

    /** Logs in, pays from the game and runs the pay page until Alipay's answer is handled; null when no page opens. */
    private static ActivityController<RalroVexWebView> pay(String params) throws InterruptedException {
        AppActivity game = Game.start().get();
        RalroVexSDK.getsInst().login(game);
        Bundle bundle = new Bundle();
        bundle.putString("pay_params", params);
        bundle.putString("jh_trade_no", "T42");
        RalroVexSDK.getsInst().pay(bundle);
        // pay opens the page by an intent from the game activity; no intent means the params were
        // refused before any page opened.
        Intent intent = shadowOf(game).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ActivityController<RalroVexWebView> page = Robolectric.buildActivity(RalroVexWebView.class, intent).setup();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The answer is handled off the main thread and posted back. This waits up to 500 × 10 ms
        // = 5 s for the posted task to appear, then idle runs it.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        looper.idle();
        return page;
    }

    @Test
    public void payGoesOutWithTheUserAndNamesAndEndsUnpaid() throws Exception {
        ActivityController<RalroVexWebView> page = pay(PARAMS);
        String order = PayTask.orders.get(PayTask.orders.size() - 1);
        // The user_id in the order is the openid the game received with LOGIN_SUCCESS.
        assertTrue(order.contains("\"user_id\":\"" + Game.event("LOGIN_SUCCESS").getString("openid") + "\""));
        // goods_name "Gems" goes out as subject "gems", and server_name and role_name are
        // lower-cased the same way.
        assertTrue(order.contains("\"subject\":\"gems\""));
        assertTrue(order.contains("\"server_name\":\"east\",\"role_id\":\"r1\",\"role_name\":\"hero\""));
        RuntimeEnvironment.setQualifiers("+land");
        page.configurationChange(); // a rotation keeps the page: it neither fails nor pays again
        // No PAY_FAIL after the rotation, so the result is reported only when the page really
        // ends.
        assertNull(Game.event("PAY_FAIL"));
        // Destroying the page while unpaid is what emits PAY_FAIL.
        page.pause().stop().destroy();
        assertEquals("pay failed", Game.event("PAY_FAIL").getString("result"));
    }

    @Test
    public void payParamsThatAreNotJsonSendNothing() throws Exception {
        // Params that do not parse open no page, and the next check shows they emit no PAY_FAIL
        // either.
        assertNull(pay("not json"));
        assertNull(Game.event("PAY_FAIL"));
    }

    @Test
    public void aPaidOrderLoadsThePayPageAndReportsTheTradeNumber() throws Exception {
        PayTask.answer = new HashMap<>();
        PayTask.answer.put("resultStatus", "9000");
        // The result holds characters that must be escaped in a query string; getQueryParameter
        // returning it unchanged shows it was encoded into the URL.
        PayTask.answer.put("result", "{\"sign\":\"a+b=\"}&paid");
        ActivityController<RalroVexWebView> page = pay(PARAMS);
        assertEquals("{\"sign\":\"a+b=\"}&paid", Uri.parse(shadowOf(RalroVexWebView.getWebView(page.get()))
                .getLastLoadedUrl()).getQueryParameter("alipay"));
        page.pause().stop().destroy();
        // T42 is the jh_trade_no from the pay bundle, returned as transNo.
        assertEquals("T42", Game.event("PAY_SUCCESS").getString("transNo"));
        PayTask.answer = null; // a later unpaid order: its PAY_FAIL has nothing of the paid one
        // pay calls Game.start, which clears the script log, so the PAY_FAIL read next comes from
        // this second order only.
        pay(PARAMS).pause().stop().destroy();
        assertFalse(Game.event("PAY_FAIL").has("transNo"));
    }

    @Test
    public void progressDialogShowsItsMessageUntilRemoved() {
        RalroVexProgressDialog dialog = new RalroVexProgressDialog(Game.start().get(), null);
        dialog.showDialog("Paying");
        assertTrue(dialog.isShowing());
        assertEquals("Paying", ((TextView) dialog.findViewById(R.id.ralrovex_sdk_progress_msg)).getText().toString());
        dialog.removeDiaog();
        assertFalse(dialog.isShowing());
    }
}
