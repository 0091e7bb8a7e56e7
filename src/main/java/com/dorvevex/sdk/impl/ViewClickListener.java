/*
 * Click listener for the regular clickable views. It follows the same limit, toast,
 * client-callback and report flow as the creative listener, but reports the click with false.
 */
package com.dorvevex.sdk.impl;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.core.XMFacade;

class ViewClickListener implements View.OnClickListener {
    final XMFeedAdImpl feedAd;
    final XMFeedAd.AdInteractionListener listener;

    ViewClickListener(XMFeedAdImpl feedAd, XMFeedAd.AdInteractionListener listener) {
        this.feedAd = feedAd;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        //频次检查
        AdClickLimiter instance = AdClickLimiter.getInstance();
        // Every click through here, including blocked ones, counts toward the daily limit for DSP
        // non-download ads.
        boolean limited = instance.recordClickAndCheckLimit(feedAd.getAdvEntity());
        if (limited) {
            Context context = XMFacade.getInstance().getContext();
            String msg = "你今天已经看了太多这类广告啦，请明天再来吧。";
            feedAd.mToastUtils.showToast(context, msg, Toast.LENGTH_SHORT);
            return;
        }

        //通知客户
        if (listener != null) {
            listener.onAdClicked(view, feedAd);
        }

        //上报
        feedAd.handleClick(false);
    }
}
