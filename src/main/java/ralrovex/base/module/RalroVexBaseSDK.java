/*
 * Sets the contract a channel implementation fulfils. The middle module calls the abstract methods
 * for login, payment, reports and each activity lifecycle step. The channel answers only through
 * onCabbageCallBack, which logs every event and forwards it to the one stored listener. The
 * listener has to be set before the channel raises events, or those events are only logged.
 */
package ralrovex.base.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

/**
 * Base of a channel: the calls the middle module makes into it, and the only way results come back,
 * onCabbageCallBack(event, data), which hands each event to the listener the middle module set.
 */
public abstract class RalroVexBaseSDK {

    /** Receives each channel event (LOGIN_SUCCESS, PAY_FAIL, ...); data may be null. */
    public interface CabbageCallBack {
        void onCallBack(String event, Bundle data);
    }

    /**
     * There is only ever one listener; a later setCabbageCallBack replaces the earlier one.
     */
    private CabbageCallBack cabbageCallBack;

    /**
     * Passing null silences events; they are still logged.
     */
    public void setCabbageCallBack(CabbageCallBack cabbageCallBack) {
        this.cabbageCallBack = cabbageCallBack;
    }

    protected void onCabbageCallBack(String event, Bundle data) {
        // The log runs even when no listener is set. A null bundle is printed as the text null.
        Log.d("RalroVexBaseSDK", event + " " + data);
        if (cabbageCallBack != null) {
            cabbageCallBack.onCallBack(event, data);
        }
    }

    public abstract void init(Context context);

    public abstract void doLogin(Activity activity);

    public abstract void doLogout();

    public abstract void doSwitch();

    public abstract void doPay(Bundle bundle);

    public abstract void doVerify(Activity activity);

    public abstract void doSubmitACHV(Bundle bundle);

    /**
     * The lifecycle methods mirror the Activity callbacks that the middle module forwards one to
     * one.
     */
    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onRestart();

    public abstract void doExitApp();

    public abstract String getChannelOrderData();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onNewIntent(Intent intent);

    public abstract void startCpaturer(Bitmap bitmap);

    public abstract Bundle serverPayResult();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
