/*
 * Is the single entry point the game uses for channel work. A static instance holds the one
 * channel from RalroVexClientSDK.getInstance(). Each game call maps to one channel method, and
 * each activity lifecycle call is forwarded unchanged. init has to run first, because it installs
 * the listener that carries channel events back.
 */
package ralrovex.middle.module;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import channel.reclusion.sdk.RalroVexClientSDK;
import ralrovex.base.module.RalroVexBaseSDK;
import ralrovex.middle.module.model.RalroVexSDKACHV;

/**
 * Middle layer between the game and the channel: the game's calls go to the channel, and the
 * channel's events go to the listener the game gives to init.
 */
public class RalroVexSDK {

    /**
     * Created eagerly when the class loads, so getsInst() never returns null.
     */
    private static final RalroVexSDK sInst = new RalroVexSDK();
    /**
     * Looked up once per RalroVexSDK object. For the singleton, every call goes to the same
     * channel object.
     */
    private final RalroVexBaseSDK channel = RalroVexClientSDK.getInstance();

    public static RalroVexSDK getsInst() {
        return sInst;
    }

    public void init(Activity activity, RalroVexBaseSDK.CabbageCallBack callBack) {
        // The listener is set before the channel starts, so events the channel raises
        // synchronously during init still reach the game.
        channel.setCabbageCallBack(callBack);
        channel.init(activity);
    }

    public void login(Activity activity) {
        channel.doLogin(activity);
    }

    public void logout() {
        channel.doLogout();
    }

    /** Called by name from the user centre on a new instance, so it acts on the singleton. */
    public void UserCenterlogout() {
        getsInst().logout();
    }

    public void switchAccount() {
        channel.doSwitch();
    }

    /** bundle: "pay_params" (JSON string of the order) and "jh_trade_no" (the game's trade number). */
    public void pay(Bundle bundle) {
        channel.doPay(bundle);
    }

    public void exit() {
        channel.doExitApp();
    }

    public void submitACHV(RalroVexSDKACHV achv) {
        // The channel receives a copy, so later setter calls on the report do not change what was
        // sent.
        channel.doSubmitACHV(achv.toBundle());
    }

    /**
     * This and the following lifecycle methods pass straight through, and they rely on init having
     * run on the same channel.
     */
    public void onStart() {
        channel.onStart();
    }

    public void onResume() {
        channel.onResume();
    }

    public void onPause() {
        channel.onPause();
    }

    public void onStop() {
        channel.onStop();
    }

    public void onDestroy() {
        channel.onDestroy();
    }

    public void onRestart() {
        channel.onRestart();
    }

    public void onNewIntent(Intent intent) {
        channel.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        channel.onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
