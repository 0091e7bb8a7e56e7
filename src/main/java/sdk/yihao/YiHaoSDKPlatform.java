/*
 * Holds the platform's state in one static instance: the result callback, the signed-in user, the
 * float button and the order being paid. doLogin asks the server, then sets the user and shows the
 * float button. doPay keeps the order and opens the pay page with the server's reply as extras.
 * The pay page calls payFinished when it closes. init has to come first, since the login and pay
 * results go straight to the stored callback.
 */
package sdk.yihao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ralrovex.middle.module.view.RalroVexWebView;
import sdk.yihao.bean.YiHaoOrderInfo;
import sdk.yihao.bean.YiHaoUserInfo;
import sdk.yihao.interfaces.YiHaoSDKCallback;
import sdk.yihao.server.YiHaoServer;
import sdk.yihao.view.RalroVexUserCenter;
import sdk.yihao.view.floatView.FloatManager;

/**
 * The YiHao platform: signs the player in, keeps the current user, shows the float button and the
 * user centre, and runs a pay through the pay page. Results go to the callback given to init.
 */
public class YiHaoSDKPlatform {

    private static final YiHaoSDKPlatform instance = new YiHaoSDKPlatform();
    private YiHaoSDKCallback callback;
    private YiHaoUserInfo userInfo;
    private FloatManager floatManager;
    /**
     * Set by doPay and read by payFinished, so a pay must start before its result arrives.
     */
    private YiHaoOrderInfo order;

    public static YiHaoSDKPlatform getInstance() {
        return instance;
    }

    /**
     * Only the callback is kept; the activity is not stored.
     */
    public void init(Activity activity, YiHaoSDKCallback callback) {
        this.callback = callback;
    }

    /** The server answers {token, userId, time, sign, account}, or {code, msg} when it refuses. */
    public void doLogin(Activity activity) {
        Bundle reply = YiHaoServer.login(activity);
        // On refusal the user stays as it was and the float button is not shown.
        if (reply.containsKey("code")) {
            callback.onFail("login_fail_callback", reply);
            return;
        }
        // Only the account is kept from the reply; the full reply goes to the callback.
        userInfo = new YiHaoUserInfo(reply.getString("account"));
        callback.onSuccess("login_success_callback", reply);
        // The float button appears only after a successful login.
        floatManager = FloatManager.getInstance(activity);
        floatManager.show();
    }

    public void doLogout(Context context) {
        // Clearing the user makes showUserCenter and the model's forms do nothing until the next
        // login.
        userInfo = null;
        if (floatManager != null) {
            floatManager.hide();
        }
    }

    /** The user centre shows the current user, so it opens only while one is signed in. */
    public void showUserCenter(Context context) {
        if (userInfo != null) {
            new RalroVexUserCenter(context).show();
        }
    }

    /** The server answers the order with an Alipay order string and a page; the pay page runs it. */
    public void doPay(Context context, YiHaoOrderInfo orderInfo) {
        order = orderInfo;
        // The server's reply bundle becomes the pay page's extras, which is where the page reads
        // order_info and pay_url.
        context.startActivity(new Intent(context, RalroVexWebView.class).putExtras(YiHaoServer.order(orderInfo)));
    }

    /** Called when the pay page closes. */
    public void payFinished(boolean paid) {
        Bundle bundle = new Bundle();
        if (paid) {
            // On success, msg carries the game's trade number from the stored order; on failure it
            // carries a fixed text.
            bundle.putString("msg", order.getGameTradeNo());
            callback.onSuccess("pay_success_callback", bundle);
        } else {
            bundle.putString("msg", "pay failed");
            callback.onFail("pay_fail_callback", bundle);
        }
    }

    public YiHaoUserInfo getUserInfo() {
        return userInfo;
    }
}
