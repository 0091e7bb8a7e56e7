package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.xm.xmcommon.base.XMGlobal;

import org.cocos2dx.javascript.DfttAd.DFADManager;
import org.cocos2dx.javascript.ad.ADManager;
import org.cocos2dx.javascript.analytics.TalkingDataManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game activity and the app's start. It sets up analytics, the mediated ads and the banner
 * overlay; the callbacks below tell the game through the engine's JS bridge.
 */
public class AppActivity extends Activity {

    public static AppActivity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        XMGlobal.init(this);
        TalkingDataManager.instance.init(this);
        DFADManager.instance.init(getApplication());
        DFADManager.instance.initBanner(this);
        ADManager.instance.init(this, true);
        // A tapped local notification opens the game with its "param".
        String param = getIntent().getStringExtra("param");
        if (param != null) {
            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"notificationParam\", " + JSONObject.quote(param) + ")");
        }
    }

    public static void logEvent(String eventId, String value) {
        TalkingDataManager.instance.onEvent(eventId, value);
    }

    public void getRewarded() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"getRewarded\")");
    }

    public void interstitialClosed(boolean isNew) {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"interstitialClosed\", " + isNew + ")");
    }

    public void rewardedLoaded() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"rewardedLoaded\")");
    }

    public void bannerLoaded() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"bannerLoaded\")");
    }
}
