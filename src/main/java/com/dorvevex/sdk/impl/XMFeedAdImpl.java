/*
 * Wraps one ad entity as a feed ad, and most getters delegate to it. bindView connects the
 * client's layout: one AttachWatchView in the container reports the show on attach, a touch
 * recorder fills in click coordinates, and click listeners check the daily limit before notifying
 * the client and reporting to the entity. getView builds a video view lazily, and pause and resume
 * act only on that view. onPicked and onAbandon settle the entity's pending timeout report by its
 * UUID.
 */
package com.dorvevex.sdk.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.dsp.DspReportCache;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.video.RewardVideoSession;
import com.dorvevex.sdk.view.AttachWatchView;
import com.dorvevex.sdk.view.HZDrawVideoPlayView;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XMFeedAdImpl implements XMFeedAd {
    /**
     * Package-visible so the touch recorders can read and set click info directly.
     */
    AbsAdvEntity mAdv;
    /**
     * Package-visible so the click listeners can show the limit toast.
     */
    IToastUtils mToastUtils = CM.use(IToastUtils.class);
    private HZDrawVideoPlayView mHZDrawVideoPlayView;

    public XMFeedAdImpl(AbsAdvEntity adv) {
        super();
        this.mAdv = adv;
    }

    /**
     * Null input gives null and empty input gives an immutable empty list. Otherwise each entity
     * is tagged with the slot and wrapped, in the same order.
     */
    public static List convert(List<? extends AbsAdvEntity> datas, XMAdSlot adSlot) {
        if (datas == null) {
            return null;
        }
        if (datas.isEmpty()) {
            return Collections.emptyList();
        }
        List result = new ArrayList<>(datas.size());
        for (AbsAdvEntity data : datas) {
            data.setXMAdSlot(adSlot);
            result.add(new XMFeedAdImpl(data));
        }
        return result;
    }

    private void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                            List<View> creativeViews, XMFeedAd.AdInteractionListener listener) {
        /*
         * 1. 将AttachWatchView加入到container中
         * 2. 给container添加触摸监听器, 用于记录按下(DOWN)事件的坐标
         *  2.1 给clickView添加监听器, 用来发起通知到上游的订阅者
         *  2.2 给creativeView添加监听器, 用来发起通知到上游的订阅者
         * */
        AttachWatchView view = tryGetEmptyView(container);
        // A watch view that is already there is reused but removed first, so re-adding it keeps
        // exactly one and places it last, with the new listener.
        if (view == null) {
            view = new AttachWatchView(container.getContext(), container);
        } else {
            container.removeView(view);
        }
        AttachListener attachListener = new AttachListener(this, listener, container);
        view.setWindowStateListener(attachListener);
        container.addView(view);

        // Clearing first drops any click views from an earlier bind before the new list is set.
        view.clearClickListeners();
        view.setViews(clickViews);

        //记录手指在该视图区域上的按下、抬起坐标
        if (container instanceof XMContainer) {
            ((XMContainer) container).setXMOnTouchListener(new ContainerTouchRecorder(this, container));
        } else {
            container.setOnTouchListener(new ViewTouchRecorder(this, container));
        }

        // Clickable views report a click off the creative (false), and creative views report true.
        ViewClickListener viewClickListener = new ViewClickListener(this, listener);
        // clickViews must be non-null, because it is iterated without a check; creativeViews may
        // be null or empty. All views share one listener instance.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(viewClickListener);
        }
        if (creativeViews != null && !creativeViews.isEmpty()) {
            ExtraViewClickListener extraViewClickListener = new ExtraViewClickListener(this, listener);
            for (View creativeView : creativeViews) {
                creativeView.setOnClickListener(extraViewClickListener);
            }
        }
    }

    /*
     * 试图从container中找到一个AttachWatchView
     * 一个container只应该持有一个AttachWatchView
     * */
    private AttachWatchView tryGetEmptyView(ViewGroup container) {
        // Searches only direct children and returns the first AttachWatchView found, or null.
        for (int i = 0, N = container.getChildCount(); i < N; i++) {
            View child = container.getChildAt(i);
            if (child instanceof AttachWatchView) {
                return (AttachWatchView) child;
            }
        }
        return null;
    }

    @Override
    public View bindView(View viewRoot, List clickableViews, List creativeViews,
                         XMFeedAd.AdInteractionListener listener) {
        // Only XMContainer roots are accepted, so binding through this method always installs the
        // container-type touch recorder.
        if (!(viewRoot instanceof XMContainer)) {
            throw new IllegalArgumentException("view must be instance of XMContainer");
        }
        XMContainer xmContainer = (XMContainer) viewRoot;
        registerViewForInteraction(xmContainer, clickableViews, creativeViews, listener);
        return xmContainer;
    }

    public AbsAdvEntity getAdvEntity() {
        return mAdv;
    }

    @Override
    public String getDesc() {
        return mAdv.getDesc();
    }

    @Override
    public String getECPMLevel() {
        return mAdv.getECPMLevel();
    }

    @Override
    public List getImageList() {
        return mAdv.getImageList();
    }

    @Override
    public int getImageMode() {
        return mAdv.getImageMode();
    }

    @Override
    public String getLabelUrl() {
        // The label URL is the entity's corner mark.
        return mAdv.getCornermark();
    }

    @Override
    public String getSource() {
        return mAdv.getSource();
    }

    @Override
    public String getTitle() {
        return mAdv.getTitle();
    }

    @Override
    public String getVideoUrl() {
        return mAdv.getVideoUrl();
    }

    @Override
    public View getView(Context context) {
        // The view and its session are built once. Later calls return the same view even when
        // given another context, and the session has no callback.
        if (mHZDrawVideoPlayView == null) {
            mHZDrawVideoPlayView = new HZDrawVideoPlayView(context);
            RewardVideoSession session = new RewardVideoSession(getAdvEntity(), null);
            mHZDrawVideoPlayView.setVideoPath(getVideoUrl(), session);
        }
        return mHZDrawVideoPlayView;
    }

    @Override
    public XMClickInfo getXMClickInfo() {
        return mAdv.getXMClickInfo();
    }

    public void handleClick(boolean isActClicked) {
        mAdv.onClick(isActClicked);
    }

    public void handleShow(int width, int height) {
        mAdv.onShow(width, height);
    }

    @Override
    public boolean isDownload() {
        return mAdv.isDownload();
    }

    @Override
    public boolean isExpired() {
        return mAdv.isExpired();
    }

    @Override
    public void onAbandon(int status) {
        // Abandoning reports the entity's pending timeout URL with the status, while picking drops
        // that URL.
        DspReportCache.reportTimeoutUrl(mAdv.getUUID(), status);
    }

    @Override
    public void onPicked() {
        DspReportCache.dropTimeoutUrl(mAdv.getUUID());
    }

    @Override
    public void pause() {
        // Does nothing until getView has built the player.
        if (mHZDrawVideoPlayView != null) {
            mHZDrawVideoPlayView.pausePlayback();
        }
    }

    @Override
    public void resume() {
        if (mHZDrawVideoPlayView != null) {
            mHZDrawVideoPlayView.resumePlayback();
        }
    }

    @Override
    public void setDownloadListener(XMAppDownloadListener listener) {
        mAdv.setAppDownloadListener(listener);
    }

}
