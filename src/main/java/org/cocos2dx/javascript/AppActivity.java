/*
 * Runs the game screen and sets up the rest of the app in onCreate. It starts analytics, the DFAD
 * manager with its banner, the ADManager, and the channel SDK. Every lifecycle and system callback
 * is forwarded to RalroVexSDK after the super call. Notification extras, ad results and channel
 * events reach the game only as cc.game.emit(...) strings run through
 * Cocos2dxJavascriptJavaBridge.evalString. The static appActivity field is how other code reaches
 * the live instance.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xm.xmcommon.base.XMGlobal;

import org.cocos2dx.javascript.DfttAd.DFADManager;
import org.cocos2dx.javascript.ad.ADManager;
import org.cocos2dx.javascript.analytics.TalkingDataManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import ralrovex.middle.module.RalroVexSDK;

/**
 * The game activity and the app's start. It sets up analytics, the mediated ads and the banner
 * overlay; the callbacks below tell the game through the engine's JS bridge.
 */
public class AppActivity extends Activity {

    /**
     * Holds the most recently created instance; it is never cleared in this class.
     */
    public static AppActivity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any manager starts, so code they run can already reach this instance.
        appActivity = this;
        XMGlobal.init(this);
        TalkingDataManager.instance.init(this);
        DFADManager.instance.init(getApplication());
        DFADManager.instance.initBanner(this);
        ADManager.instance.init(this, true);
        // Covers a cold start from a tapped notification; onNewIntent covers an activity that is
        // already running.
        notificationParam(getIntent());
        // The method reference becomes the channel's CabbageCallBack, so every channel event ends
        // up in channelEvent().
        RalroVexSDK.getsInst().init(this, this::channelEvent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RalroVexSDK.getsInst().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RalroVexSDK.getsInst().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RalroVexSDK.getsInst().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        RalroVexSDK.getsInst().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RalroVexSDK.getsInst().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        RalroVexSDK.getsInst().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The param is emitted before the channel sees the intent.
        notificationParam(intent);
        RalroVexSDK.getsInst().onNewIntent(intent);
    }

    /** A tapped local notification opens (or brings back) the game with its "param". */
    private void notificationParam(Intent intent) {
        String param = intent.getStringExtra("param");
        if (param != null) {
            // JSONObject.quote wraps the text in double quotes and escapes it, so it arrives as
            // one JS string literal. For example, the param a"b becomes "a\"b".
            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"notificationParam\", " + JSONObject.quote(param) + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RalroVexSDK.getsInst().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RalroVexSDK.getsInst().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RalroVexSDK.getsInst().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static, so callers don't need the activity instance; the value goes to the analytics manager
     * unchanged.
     */
    public static void logEvent(String eventId, String value) {
        TalkingDataManager.instance.onEvent(eventId, value);
    }

    public void getRewarded() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"getRewarded\")");
    }

    public void interstitialClosed(boolean isNew) {
        // The boolean is concatenated as the JS literal true or false, giving
        // cc.game.emit("interstitialClosed", true).
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"interstitialClosed\", " + isNew + ")");
    }

    public void rewardedLoaded() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"rewardedLoaded\")");
    }

    public void bannerLoaded() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"bannerLoaded\")");
    }

    /** A channel event (LOGIN_SUCCESS, PAY_FAIL, ...) goes to the game with its data as a JSON object. */
    public void channelEvent(String event, Bundle data) {
        // A null bundle still produces an event, with the empty object {} as its data.
        JSONObject json = new JSONObject();
        try {
            // Each bundle entry becomes one JSON key. For example, uid="42" yields {"uid":"42"}.
            if (data != null) {
                for (String key : data.keySet()) {
                    json.put(key, data.get(key));
                }
            }
        } catch (JSONException e) {
            // If one put fails, the entries already copied stay in, the rest are dropped, and the
            // event is still emitted.
            e.printStackTrace();
        }
        // The event name is inserted between quotes without escaping, and the JSONObject's
        // toString() supplies the object literal.
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + event + "\", " + json + ")");
    }
}
