/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the component registry.
 * Its defaults are registered when the class loads, so before any ad class looks one up; init(Application) hands them
 * the application (call it from the app's start, before any activity starts, so foreground tracking sees every start).
 */
package com.xyz.sdk.e.components;

import android.app.Application;

import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.biz.config.ServerLinks;
import com.xyz.sdk.e.biz.params.ICommonParams;
import com.xyz.sdk.e.biz.params.ILocationInfoProvider;
import com.xyz.sdk.e.biz.params.DeviceParams;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.common.ActivityLifecycleTracker;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.common.ImageLoader;
import com.xyz.sdk.e.common.SPUtils;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.thread.TaskQueue;
import com.xyz.sdk.e.utils.*;

import java.util.concurrent.ConcurrentHashMap;

public final class CM {

    private static final ConcurrentHashMap<Class<?>, Object> components = new ConcurrentHashMap<>();
    private static final ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
    private static final DeviceParams deviceParams = new DeviceParams();

    static {
        Utils utils = new Utils();
        Class<?>[] utilTypes = {IStringUtils.class, IHandlerUtils.class, IDensityUtils.class, IAppUtils.class,
                IDeviceUtils.class, IFileUtils.class, IIOUtils.class, ILogUtils.class, INetworkUtils.class,
                IToastUtils.class, IUtils.class, IAppMarketUtils.class, IDeeplinkUtils.class};
        for (Class<?> type : utilTypes) {
            components.put(type, utils);
        }
        Class<?>[] paramTypes = {IPresetParams.class, ICommonParams.class, ILocationInfoProvider.class};
        for (Class<?> type : paramTypes) {
            components.put(type, deviceParams);
        }
        components.put(ILinksProvider.class, new ServerLinks());
        components.put(IActivityLifecycleObservable.class, tracker);
        components.put(ITaskQueue.class, new TaskQueue());
        components.put(IImageLoader.class, new ImageLoader());
        components.put(ISPUtils.class, new SPUtils());
    }

    private CM() {
    }

    /** Hands the defaults the application and tracks its activities from now on. */
    public static void init(Application application) {
        deviceParams.attach(application);
        tracker.attach(application);
    }

    /** The registered implementation, or null when nobody registered one. */
    @SuppressWarnings("unchecked")
    public static <T> T use(Class<T> type) {
        return (T) components.get(type);
    }

    public static <T> void register(Class<T> type, T impl) {
        components.put(type, impl);
    }
}
