/*
 * Looks up the interstitial layout's views once from the given root, so InterstitialDialog and
 * ImageSizeRunnable can use them through package-private fields.
 */
package com.dorvevex.sdk.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.view.RatingView;
import com.xyz.sdk.e.hezan.R;

class ViewHolder {

  final InterstitialDialog dialog;

  private View root;

  ImageView closeButton;
  ImageView adImage;
  ImageView labelImage;

  /**
   * Icon, description and rating group, shown by InterstitialDialog when the ad has an http icon
   * URL.
   */
  View descLayout;
  ImageView iconView;
  TextView descView;
  RatingView ratingView;

  /**
   * Plain description group that InterstitialDialog shows in place of descLayout when there is no
   * http icon.
   */
  View descLayout2;
  TextView descView2;

  TextView titleView;
  TextView actionView;

  public ViewHolder(InterstitialDialog dialog, View root) {
    this.dialog = dialog;
    this.root = root;

    closeButton = root.findViewById(R.id.xm_iv_close);
    adImage = root.findViewById(R.id.xm_iv);
    labelImage = root.findViewById(R.id.xm_iv_label);

    descLayout = root.findViewById(R.id.layout_desc);
    iconView = root.findViewById(R.id.adv_icon_view);
    descView = root.findViewById(R.id.adv_desc_view);
    ratingView = root.findViewById(R.id.rating_view);

    descLayout2 = root.findViewById(R.id.layout_desc2);
    descView2 = root.findViewById(R.id.adv_desc_view2);

    titleView = root.findViewById(R.id.adv_title_view);
    actionView = root.findViewById(R.id.adv_action_view);
  }
}
