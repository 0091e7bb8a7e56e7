/*
 * Splash ad that builds its own XMSplashView when constructed. The view gets a watch view for
 * attach events and listeners for touch, click and skip, and some download ads also get a download
 * confirmation callback. A countdown of 1 to 5 seconds, taken from the entity's show time, appears
 * in the skip text. It is driven by message 1 on a main-looper WeakHandler: each tick lowers it
 * and either updates the text and schedules the next tick, or at zero tells the client time is
 * over and clears the handler.
 */
package com.dorvevex.sdk.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMSplashAd;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.view.AttachWatchView;
import com.dorvevex.sdk.view.XMSplashView;
import com.xyz.sdk.e.common.WeakHandler;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IStringUtils;

public class XMSplashAdImpl implements XMSplashAd, WeakHandler.Callback {
    AbsAdvEntity mAdv;
    int mCountdown;
    /**
     * Runs on the main looper, so ticks and skip-text updates happen on the UI thread, with this
     * object as the callback.
     */
    WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    XMSplashAd.AdInteractionListener mAdInteractionListener;
    XMSplashView mXMSplashView;
    private Context mContext;

    /**
     * Instances come only from convert, which sets the slot before the view is built.
     */
    private XMSplashAdImpl(Context context, AbsAdvEntity adv) {
        super();
        mContext = context;
        this.mAdv = adv;
        init();
    }

    private void bindListener() {
        AttachWatchView watchView = new AttachWatchView(mContext, mXMSplashView);
        mXMSplashView.addView(watchView);
        mXMSplashView.setLogoUrl(mAdv.getCornermark());
        mXMSplashView.setCustomClickEnabled(mAdv.limitSplashClickArea());
        watchView.setWindowStateListener(new SplashViewListener(this));

        //手指按下的坐标
        mXMSplashView.setOnTouchListener(new SplashTouchListener(this));
        //点击监听器
        mXMSplashView.setClickListener(new SplashClickListener(this));
        //点击跳过按钮
        mXMSplashView.setSkipClickListener(new SplashSkipListener(this));
        //二次确认下载
        IStringUtils stringUtils = CM.use(IStringUtils.class);
        boolean isValidUrl = stringUtils.isHttpUrl(mAdv.getLandingPageUrl());
        boolean downloadFromMarket = mAdv.downloadFromMarket();
        // The confirm callback is added only for download ads whose landing page is not an http
        // URL and that do not download from a market.
        if (mAdv.isDownload() && !isValidUrl && !downloadFromMarket) {
            mAdv.setDownloadConfirmCallback(new SplashCountdownCallback(this));
        }

    }

    public static XMSplashAdImpl convert(Context context, AbsAdvEntity data, XMAdSlot adSlot) {
        data.setXMAdSlot(adSlot);
        return new XMSplashAdImpl(context, data);
    }


    private void init() {
        mXMSplashView = new XMSplashView(mContext);

        //时间
        mCountdown = Math.max(1, Math.min(mAdv.getShowTime(), 5));
        updateSkipText(mCountdown);

        //监听器绑定
        bindListener();
    }

    private void updateSkipText(int time) {
        // Formats the int through %s, so a time of 3 shows 跳过广告(3).
        String str = String.format("跳过广告(%s)", time);
        mXMSplashView.setSkipText(str);
    }

    public AbsAdvEntity getAdvEntity() {
        return mAdv;
    }

    @Override
    public String getECPMLevel() {
        return mAdv.getECPMLevel();
    }

    @Override
    public int getInteractionType() {
        // Reports interaction type 0 whatever the entity is.
        return 0;
    }

    @Override
    public View getSplashView() {
        return mXMSplashView;
    }

    @Override
    public void handleMsg(Message msg) {
        // Starting from 3: the first tick goes to 2, updates the text and schedules another in
        // 1000 ms; the next goes to 1 the same way; the last reaches 0, calls onAdTimeOver and
        // stops. A count already below zero changes nothing and schedules nothing.
        if (msg.what == 1) {
            mCountdown--;
            if (mCountdown == 0) {
                if (mAdInteractionListener != null) {
                    mAdInteractionListener.onAdTimeOver();
                }
                // Removing every message and callback means no queued tick can run after time
                // over.
                mHandler.removeCallbacksAndMessages(null);
            } else if (mCountdown > 0) {
                updateSkipText(mCountdown);

                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    public void setDownloadListener(XMAppDownloadListener listener) {
        mAdv.setAppDownloadListener(listener);
    }

    public void setMaterialDrawable(Drawable drawable) {
        mXMSplashView.setSplashDrawable(drawable);
    }

    @Override
    public void setSplashInteractionListener(XMSplashAd.AdInteractionListener listener) {
        // Each tick reads this field, so a listener set mid-countdown is still called, and a null
        // listener just skips the time-over call.
        mAdInteractionListener = listener;
    }

}
