/*
 * Builds a centered interstitial dialog from a feed ad. It fills the layout through a ViewHolder,
 * sizes and loads the main image, picks one of two description layouts, and binds click views so
 * that interactions reach the InterstitialListener through AdInteractionAdapter. Several fields
 * are package-private because the helper listeners and the runnable in this package read them.
 */
package com.dorvevex.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.XMInterstitialAd;
import com.dorvevex.sdk.impl.XMFeedAdImpl;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.List;

public class InterstitialDialog extends Dialog {

  ViewHolder holder;
  IStringUtils stringUtils = CM.use(IStringUtils.class);

  Context context;
  private XMFeedAdImpl ad;
  XMInterstitialAd.InterstitialListener interstitialListener;
  private XMAppDownloadListener downloadListener;

  public InterstitialDialog(Context context, XMFeedAdImpl ad,
      XMInterstitialAd.InterstitialListener interstitialListener) {
    super(context, R.style.InterstitialStyle);

    this.context = context;
    this.ad = ad;
    this.interstitialListener = interstitialListener;

    setupContent();
  }

  private void setupContent() {
    setContentView(R.layout.xm_interstitial_dialog);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    // Dialog width is five sixths of the screen width, for example 900 px on a 1080 px screen.
    params.width =
        (int) (5.0f * CM.use(IDensityUtils.class).screenWidth(getContext().getApplicationContext())
            / 6.0f);
    params.gravity = Gravity.CENTER;
    getWindow().setAttributes(params);

    XMContainer container = findViewById(R.id.xm_container);
    holder = new ViewHolder(this, container);

    // Neither the back key nor an outside touch can cancel the dialog; the close button's listener
    // calls dismiss.
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    holder.closeButton.setOnClickListener(new CloseClickListener(this));

    List<XMImage> imageList = ad.getImageList();
    if (imageList != null && imageList.size() > 0) {
      XMImage image = imageList.get(0);
      // Posted so that sizing runs after the image view has been measured; only the first image is
      // used.
      holder.adImage.post(new ImageSizeRunnable(this, image, image.getUrl()));
    }

    String labelImageUrl = ad.getAdvEntity().getCornermark();
    if (stringUtils.isHttpUrl(labelImageUrl)) {
      CM.use(IImageLoader.class).loadImage(context, holder.labelImage, labelImageUrl, 0, 0, 0);
    }

    String iconUrl = ad.getAdvEntity().getIconUrl();
    // With an http icon, the icon, description and rating layout is shown; otherwise the plain
    // second description layout replaces it.
    if (stringUtils.isHttpUrl(iconUrl)) {
      CM.use(IImageLoader.class).loadImage(context, holder.iconView, iconUrl, 0, 0, 0);
      holder.descView.setText(ad.getDesc());

      // The rating is truncated to an int, and non-positive values become 5, out of 5. For
      // example, 3.8 shows as 3.
      int rating = (int) ad.getAdvEntity().getRating();
      if (rating <= 0) {
        rating = 5;
      }
      holder.ratingView.setRatingData("5", rating + "");
    } else {
      holder.descLayout.setVisibility(View.GONE);
      holder.descLayout2.setVisibility(View.VISIBLE);
      holder.descView2.setText(ad.getDesc());
    }
    holder.titleView.setText(ad.getTitle());

    if (ad.isDownload()) {
      // Download ads get a listener that keeps the action text in step with the download state.
      downloadListener = new DownloadTextListener(holder.actionView);
      ad.getAdvEntity().setInnerAppDownloadListener(downloadListener);
      holder.actionView.setText("立即下载");
    } else {
      holder.actionView.setText("查看详情");
    }

    // The same list is passed as both click-view lists to bindView.
    List<View> clickViews = new ArrayList<>();
    clickViews.add(holder.adImage);
    clickViews.add(holder.descLayout);
    clickViews.add(holder.descLayout2);
    clickViews.add(holder.titleView);
    clickViews.add(holder.actionView);
    ad.bindView(container, clickViews, clickViews, new AdInteractionAdapter(this));
  }
}
