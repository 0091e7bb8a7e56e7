/*
 * Reward video ad wrapping one entity, with getters that delegate to it. showRewardVideoAd puts a
 * session holding the entity and the callback into XMRewardVideoActivity through a static setter,
 * then starts that activity. onPicked and onAbandon settle the entity's pending timeout report by
 * UUID, as the feed ad does.
 */
package com.dorvevex.sdk.impl;

import android.app.Activity;
import android.content.Intent;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.XMRewardVideoAd;
import com.dorvevex.sdk.activity.XMRewardVideoActivity;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.dsp.DspReportCache;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.video.RewardVideoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XMRewardVideoAdImpl implements XMRewardVideoAd {
    private final AbsAdvEntity mAdv;

    public XMRewardVideoAdImpl(AbsAdvEntity mAdv) {
        this.mAdv = mAdv;
    }

    /**
     * Handles null and empty input the same way as the feed convert. A non-empty list needs a
     * non-null adSlot, because its video style is read for each entity.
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

            // Entities are marked only when the slot asks for this style; the rest keep their
            // default.
            if (adSlot.isVivoVideoStyle()) {
                data.markVivoVideoStyle();
            }

            result.add(new XMRewardVideoAdImpl(data));
        }
        return result;
    }

    @Override
    public AbsAdvEntity getAbsAdvEntity() {
        return mAdv;
    }

    /**
     * Returns the same entity as getAbsAdvEntity, under the name the feed and splash wrappers use.
     */
    public AbsAdvEntity getAdvEntity() {
        return mAdv;
    }

    @Override
    public String getECPMLevel() {
        return mAdv.getECPMLevel();
    }

    @Override
    public XMClickInfo getXMClickInfo() {
        return mAdv.getXMClickInfo();
    }

    @Override
    public boolean isDownload() {
        return mAdv.isDownload();
    }

    @Override
    public void setDownloadListener(XMAppDownloadListener listener) {
        mAdv.setAppDownloadListener(listener);
    }

    @Override
    public void showRewardVideoAd(Activity activity, RewardVideoSession.Callback callback) {
        // The session travels through the static setter, not the intent, which carries no extras;
        // it is set before startActivity.
        XMRewardVideoActivity.setSession(new RewardVideoSession(mAdv, callback));
        Intent intent = new Intent(activity, XMRewardVideoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onAbandon(int status) {
        DspReportCache.reportTimeoutUrl(mAdv.getUUID(), status);
    }

    @Override
    public void onPicked() {
        DspReportCache.dropTimeoutUrl(mAdv.getUUID());
    }
}
