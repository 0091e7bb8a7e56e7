/*
 * Adapts the YiHao platform SDK to the RalroVexBaseSDK contract and forwards analytics hooks to an
 * optional module reached through reflection. init must run first: it stores the context that
 * doLogout, doSwitch, doPay and the lifecycle hooks use, and registers ralroVexSDKCallback, which
 * turns platform login and pay results into onCabbageCallBack events. A login success stores the
 * user id in the static userid that doPay puts on each order, so a payment made before any login
 * success carries a null user id. Each reflective call looks up toufang.sdk.module.TouFangModule
 * again, creates a fresh instance and invokes one method on it; exceptions are printed and
 * swallowed, so the adapter keeps working when that class is absent.
 */
package channel.reclusion.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.yihao.YiHaoSDKPlatform;
import sdk.yihao.bean.YiHaoOrderInfo;
import sdk.yihao.interfaces.YiHaoSDKCallback;

import ralrovex.base.module.RalroVexBaseSDK;

/**
 * Channel adapter between the RalroVex platform SDK and the base module. Results reach the caller
 * only as onCabbageCallBack events, never as return values.
 */
public class RalroVexClientSDK extends RalroVexBaseSDK {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile RalroVexClientSDK sInst = null;
    /**
     * Written only by the login_success_callback branch and read by doPay; it stays null until the
     * first login success.
     */
    private static String userid;
    private Context mContext;
    private Bundle loginSuccessBundle = new Bundle();
    private Bundle loginFailBundle = new Bundle();
    private Bundle paySuccessBundle = new Bundle();
    private Bundle payFailBundle = new Bundle();
    private Bundle verifySuccessBundle = new Bundle();
    /**
     * The first null check skips the lock once the instance exists, and the second one stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static RalroVexClientSDK getInstance() {
        if (sInst == null) {
            synchronized (RalroVexClientSDK.class) {
                if (sInst == null) {
                    sInst = new RalroVexClientSDK();
                }
            }
        }
        return sInst;
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
        // The context must be an Activity; any other Context makes this cast throw, and because
        // the cast sits outside the try block the exception escapes init.
        YiHaoSDKPlatform.getInstance().init((Activity) mContext,
                ralroVexSDKCallback
        );
        try {
            // getDeclaredMethod needs the exact name and parameter types, so the method name here
            // and in the other reflective calls must match the module's declaration as written.
            Class c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method method = c.getDeclaredMethod("onCreat", Context.class);
            method.invoke(obj, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void doLogin(Activity activity) {
        YiHaoSDKPlatform.getInstance().doLogin(activity);

    }

    @Override
    public void doLogout() {
        YiHaoSDKPlatform.getInstance().doLogout(mContext);
        // LOGOUT_SUCCESS is reported right after the platform call, without waiting for any
        // platform result.
        onCabbageCallBack("LOGOUT_SUCCESS", null);
    }

    @Override
    public void doSwitch() {
        // Switching accounts is routed to the platform user center, so no switch event is emitted
        // here.
        YiHaoSDKPlatform.getInstance().showUserCenter(mContext);
    }

    @Override
    public void doPay(Bundle bundle) {
        try {
            // A missing pay_params, malformed JSON or any missing field throws, is caught below,
            // and then no order is sent and no PAY_FAIL event is raised.
            String params = bundle.getString("pay_params");
            JSONObject jsonObject = new JSONObject(params);
            String amount = jsonObject.getString("amount");
            String goods_id = jsonObject.getString("goods_id");
            String goods_name = jsonObject.getString("goods_name");
            String role_id = jsonObject.getString("role_id");
            String role_level = jsonObject.getString("role_level");
            String role_name = jsonObject.getString("role_name");
            String server_id = jsonObject.getString("server_id");
            String server_name = jsonObject.getString("server_name");
            // The trade number comes from the outer bundle, not from the pay_params JSON.
            String gameTradeNo = bundle.getString("jh_trade_no");
            YiHaoOrderInfo orderInfo = new YiHaoOrderInfo();
            orderInfo.setUserId(userid);
            orderInfo.setGoodsId(goods_id);
            // Goods, server and role names are lowercased before they are sent, so "Gold Pack" is
            // sent as "gold pack"; ids, level and amount pass through unchanged.
            orderInfo.setGoodsName(goods_name.toLowerCase());
            orderInfo.setAmount(amount);
            orderInfo.setGameTradeNo(gameTradeNo);
            orderInfo.setServerId(server_id);
            orderInfo.setServerName(server_name.toLowerCase());
            orderInfo.setRoleId(role_id);
            orderInfo.setRoleName(role_name.toLowerCase());
            orderInfo.setRoleLevel(role_level);
            // Logged before doPay is called, so this line does not mean the platform accepted the
            // order.
            Log.d("xcc", "yihaosdk pay finish");
            // The outcome arrives later through ralroVexSDKCallback as pay_success_callback or
            // pay_fail_callback.
            YiHaoSDKPlatform.getInstance().doPay(mContext, orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void doVerify(Activity activity) {

    }

    @Override
    public void doSubmitACHV(Bundle bundle) {
        try {
            // The achievement bundle is passed unchanged to the module's onSubmitData.
            Class c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method method = c.getDeclaredMethod("onSubmitData", Bundle.class);
            method.invoke(obj, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        try {
            Class c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method method = c.getDeclaredMethod("onResume", Context.class);
            // Uses the context stored by init, so before init the module receives null.
            method.invoke(obj, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        try{
            Class c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method method = c.getDeclaredMethod("onPause", Context.class);
            method.invoke(obj, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        try {
            Class c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            // The onDestroy hook is reported to the module as its onDestory method, the name this
            // lookup requires.
            Method method = c.getDeclaredMethod("onDestory", Context.class);
            method.invoke(obj, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRestart() {

    }

    //退出游戏
    @Override
    public void doExitApp() {
        Bundle bundle = new Bundle();
        // Exit is reported as immediately successful, with exit_existed set to "1" and no platform
        // exit call.
        bundle.putString("exit_existed",  "1");
        onCabbageCallBack("EXIT_SUCCESS", bundle);
    }

    @Override
    public String getChannelOrderData() {
        // This channel supplies no order data, so callers always get null.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void startCpaturer(Bitmap bitmap) {
    }

    @Override
    public Bundle serverPayResult() {
        // No server pay result is kept here; callers always get null.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * Maps platform event names to base-module events; unknown names are ignored. The result
     * bundles are fields reused across calls, so keys written by an earlier event stay in later
     * events of the same name.
     */
    private YiHaoSDKCallback ralroVexSDKCallback= new YiHaoSDKCallback() {
        @Override
        public void onSuccess(String event, Bundle bundle) {
            switch (event) {
                case "login_success_callback":
                    // Stored before the bundle is built, so a doPay started from the LOGIN_SUCCESS
                    // handler already sees this user id.
                    userid = bundle.getString("userId");
                    loginSuccessBundle.putString("access_token", bundle.getString("token"));
                    // openid repeats the platform userId, and extend_1 carries the platform sign.
                    loginSuccessBundle.putString("openid", bundle.getString("userId"));
                    loginSuccessBundle.putString("time", bundle.getString("time"));
                    loginSuccessBundle.putString("extend_1", bundle.getString("sign"));
                    onCabbageCallBack("LOGIN_SUCCESS", loginSuccessBundle);
                    break;
                case "pay_success_callback":
                    // The platform's msg value is reported as the transaction number.
                    paySuccessBundle.putString("transNo", bundle.getString("msg"));
                    onCabbageCallBack("PAY_SUCCESS", paySuccessBundle);
                    break;



            }
        }

        @Override
        public void onFail(String event, Bundle bundle) {
            switch (event) {
                case "login_fail_callback":
                    // Bundle.getInt returns 0 when code is missing, so result becomes "0"; a code
                    // of 1003 becomes "1003".
                    loginFailBundle.putString("result", String.valueOf(bundle.getInt("code")));
                    loginFailBundle.putString("error_tips", bundle.getString("msg"));
                    onCabbageCallBack("LOGIN_FAIL", loginFailBundle);
                    break;
                case "pay_fail_callback":
                    // Unlike a login failure, a pay failure reports the message text as result,
                    // not a numeric code.
                    payFailBundle.putString("result",bundle.getString("msg"));
                    onCabbageCallBack("PAY_FAIL", payFailBundle);
                    break;
            }
        }
    };


    /**
     * Converts each purchase record in data into a bundle for the module's onPurchaseEvent.
     * Because of the ||, code is read only when data is absent; then getString("data") throws and
     * the catch ends the method. data must be a string or array that parses as a JSON array.
     */
    public void login_toufang_pay(JSONObject jsonObject) {
        try {
            if (jsonObject.has("data") || jsonObject.getInt("code") == 0) {
                Log.d("xcc_jsonObjec", "" + jsonObject.toString());
                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                Log.d("xcc_jsonArray", "" + jsonArray);
                // A JSONException in any element leaves the loop through the outer catch, so
                // earlier records have already been sent and later ones are skipped; reflection
                // failures are caught per record and the loop goes on.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Bundle bundle = new Bundle();
                    // user_id must be numeric and is sent as text, and trade_no is renamed to
                    // jh_trade_no to match the key doPay reads.
                    bundle.putString("user_id", String.valueOf(jsonObject1.getInt("user_id")));
                    bundle.putString("server_id", jsonObject1.getString("server_id"));
                    bundle.putString("jh_trade_no", jsonObject1.getString("trade_no"));
                    bundle.putString("amount", jsonObject1.getString("amount"));
                    bundle.putString("goods_name", jsonObject1.getString("goods_name"));
                    bundle.putString("goods_id", jsonObject1.getString("goods_id"));
                    try {
                        Class c = Class.forName("toufang.sdk.module.TouFangModule");
                        Object obj = c.newInstance();
                        Method method = c.getDeclaredMethod("onPurchaseEvent", Bundle.class);
                        method.invoke(obj, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as login_toufang_pay and also reports each record through
     * onPurchaseEvent.
     */
    public void creat_toufang_pay(JSONObject jsonObject) {
        try {
            if (jsonObject.has("data") || jsonObject.getInt("code") == 0) {
                Log.d("xcc_jsonObjec", "" + jsonObject.toString());
                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                Log.d("xcc_jsonArray", "" + jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", String.valueOf(jsonObject1.getInt("user_id")));
                    bundle.putString("server_id", jsonObject1.getString("server_id"));
                    bundle.putString("jh_trade_no", jsonObject1.getString("trade_no"));
                    bundle.putString("amount", jsonObject1.getString("amount"));
                    bundle.putString("goods_name", jsonObject1.getString("goods_name"));
                    bundle.putString("goods_id", jsonObject1.getString("goods_id"));
                    try {
                        Class c = Class.forName("toufang.sdk.module.TouFangModule");
                        Object obj = c.newInstance();
                        Method method = c.getDeclaredMethod("onPurchaseEvent", Bundle.class);
                        method.invoke(obj, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the user id in a bundle under user_id and passes it to the module's onRegistEvent.
     */
    public void registerEvent(String userId){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        try {
            Class c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method method = c.getDeclaredMethod("onRegistEvent", Bundle.class);
            method.invoke(obj, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps the user id the same way for the module's onLoginEvent.
     */
    public void loginEvent(String userId){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        try {
            Class c = Class.forName("toufang.sdk.module.TouFangModule");
            Object obj = c.newInstance();
            Method method = c.getDeclaredMethod("onLoginEvent", Bundle.class);
            method.invoke(obj, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
