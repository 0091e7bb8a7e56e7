/*
 * Wraps a loaded XMFeedAd for the mediation layer. The constructor converts it to ad material.
 * show builds a view for the ad, wraps it in an XMContainer added to the caller's container, and
 * binds the feed ad to it so that show and click callbacks reach the AdListener.
 * setDownloadListener hands the bridge from JuheAd straight to the feed ad.
 */
package com.xyz.sdk.ad.source.juhe.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvevex.sdk.XMConstants;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.source.dorvevex.FeedAdConverter;
import com.xyz.sdk.ad.source.juhe.JuheAd;
import com.xyz.sdk.ad.utils.AdViewUtils;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;

import java.util.Collections;
import java.util.List;

/**
 * A feed ad of the own ad SDK (feed, draw video and banner sources). Shown, its view goes into the
 * container, bound to the ad, which reports its show when it is attached and its clicks.
 */
public class JuheFeedAd extends JuheAd {
    private final XMFeedAd feedAd;

    public JuheFeedAd(XMFeedAd feedAd) {
        super(FeedAdConverter.convert(feedAd));
        this.feedAd = feedAd;
    }

    @Override
    public void show(Activity activity, final ViewGroup container, final AdListener listener) {
        AdViewUtils.bindAdView(container, this);
        feedAd.onPicked();
        Context context = container.getContext();
        View view = view(context);
        XMContainer adView = new XMContainer(context);
        adView.addView(view);
        container.addView(adView);
        // The single view is passed as the list of clickable views. A normal click and a creative
        // click are both reported as one onAdClicked.
        feedAd.bindView(adView, Collections.singletonList(view), null, new XMFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, XMFeedAd ad) {
                listener.onAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, XMFeedAd ad) {
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(XMFeedAd ad) {
                // The show is reported with the container passed to show, not with the
                // XMContainer.
                listener.onAdShow(container, JuheFeedAd.this);
            }
        });
    }

    /**
     * A video ad's view plays its video; any other ad's shows its first picture.
     */
    private View view(Context context) {
        if (feedAd.getImageMode() == XMConstants.IMAGE_MODE_VIDEO) {
            return feedAd.getView(context);
        }
        // Ads without video get a plain ImageView. When the image list is null, that view stays
        // empty.
        ImageView image = new ImageView(context);
        List<XMImage> images = feedAd.getImageList();
        if (images != null) {
            CM.use(IImageLoader.class).loadImage(context, image, images.get(0).getUrl(), 0, 0, 0);
        }
        return image;
    }

    @Override
    protected void setDownloadListener(XMAppDownloadListener listener) {
        feedAd.setDownloadListener(listener);
    }
}
