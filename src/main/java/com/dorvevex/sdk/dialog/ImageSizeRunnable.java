/*
 * Once run after layout, sizes the ad image view to the picture's aspect ratio, then loads the
 * picture if stringUtils accepts its URL as http.
 */
package com.dorvevex.sdk.dialog;

import android.view.ViewGroup;

import com.dorvevex.sdk.XMImage;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;

class ImageSizeRunnable implements Runnable {
  final InterstitialDialog dialog;
  final XMImage image;
  final String imageUrl;

  ImageSizeRunnable(InterstitialDialog dialog, XMImage image, String imageUrl) {
    this.dialog = dialog;
    this.image = image;
    this.imageUrl = imageUrl;
  }

  @Override public void run() {
    // Height-to-width ratio, defaulting to 9/16 when the image reports no size. For example, a
    // 1080x720 image at a measured width of 600 gives a height of 400.
    float imgScale = 0.5625f;
    if (image.getWidth() > 0 && image.getHeight() > 0) {
      imgScale = image.getHeight() / (float) image.getWidth();
    }

    int width = dialog.holder.adImage.getMeasuredWidth();
    if (width > 0) {
      ViewGroup.LayoutParams params = dialog.holder.adImage.getLayoutParams();
      params.height = (int) (width * imgScale);
      dialog.holder.adImage.setLayoutParams(params);
    }

    if (dialog.stringUtils.isHttpUrl(imageUrl)) {
      CM.use(IImageLoader.class).loadImage(dialog.context, dialog.holder.adImage, imageUrl, 0, 0,
          0);
    }
  }
}
