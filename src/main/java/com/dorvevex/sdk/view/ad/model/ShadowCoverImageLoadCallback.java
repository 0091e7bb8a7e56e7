/*
 * Image callback for ShadowCoverTailDialog that sets the loaded drawable. For landscape images
 * with a known size, it resizes the image view to the screen width with a proportional height,
 * gives the shadow cover the same size and shows it.
 */
package com.dorvevex.sdk.view.ad.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xyz.sdk.e.common.IImageLoader;

class ShadowCoverImageLoadCallback implements IImageLoader.Callback {

    final ShadowCoverTailDialog owner;
    final ImageView imageView;

    ShadowCoverImageLoadCallback(ShadowCoverTailDialog owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource) {

        //设置图片
        imageView.setImageDrawable(resource);

        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();

        //竖版 不做调整
        if (height >= width) {
            return;
        }

        if (height > 0 && width > 0) {

            int screenWidth = owner.densityUtils.screenWidth(owner.context);
            // Example: an 800x450 image on a 1080px-wide screen gives 1080*450/800 = 607px, since
            // integer division drops the .5.
            int newHeight = screenWidth * height / width;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = newHeight;
            imageView.setLayoutParams(layoutParams);

            //补充 阴影区域
            ViewGroup.LayoutParams coverParams = owner.shadowCover.getLayoutParams();
            coverParams.width = screenWidth;
            coverParams.height = newHeight;
            owner.shadowCover.setLayoutParams(coverParams);
            owner.shadowCover.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onException(Exception e) {

    }


}
