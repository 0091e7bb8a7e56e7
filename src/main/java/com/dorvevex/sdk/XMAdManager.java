/*
 * Serves as the process-wide entry point: getInstance keeps one manager holding the Application
 * context, init registers the config's preset, custom and debug settings in CM and then starts
 * XMFacade, and createXMNative hands out one shared XMNativeImpl for loading ads. Both lazy
 * singletons use double-checked locking over volatile fields, so concurrent first calls still
 * create a single object.
 */
package com.dorvevex.sdk;

import android.app.Application;
import android.content.Context;

import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.impl.XMNativeImpl;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;

public class XMAdManager {
    private static volatile XMAdManager instance;
    private Application mApplication;
    private volatile XMNative mXMNative;
    private final Object mXMNativeLock = new Object();


    private XMAdManager(Context context){
        // The manager keeps the application context rather than the caller's Context; the cast
        // throws if that context is not an Application.
        mApplication = (Application) context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing manager and
     * ignore it.
     */
    public static XMAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (XMAdManager.class) {
                if (instance == null) {
                    instance = new XMAdManager(context);
                }
            }
        }
        return instance;
    }

    public XMNative createXMNative(){
        if (mXMNative == null){
            synchronized (mXMNativeLock){
                if (mXMNative == null){
                    mXMNative = new XMNativeImpl();
                }
            }
        }

        return mXMNative;
    }

    /**
     * The SDK reads its settings from CM, so the config's values are registered there first,
     * before any ad class looks them up.
     */
    public void init(final XMConfig config){
        if (config.getPresetParams() != null) {
            CM.register(IPresetParams.class, config.getPresetParams());
        }
        if (config.getCustomParams() != null) {
            CM.register(IFullCustomParams.class, config.getCustomParams());
        }
        // The debug flag is read from config on each isDebug call, not copied at registration.
        CM.register(IBuildConfig.class, new IBuildConfig() {
            @Override
            public boolean isDebug() {
                return config.getDebug();
            }
        });
        XMFacade.initialize(mApplication,config);
    }

}
