/*
 * Image callback for ShadowTailDialog that sets the loaded drawable. For landscape images with a
 * known size, it resizes the image view to the screen width with a proportional height and gives
 * the shadow view the same size. It then pushes the background layout down so it starts right
 * below the image.
 */
package com.dorvevex.sdk.view.ad.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xyz.sdk.e.common.IImageLoader;

class ShadowImageLoadCallback implements IImageLoader.Callback {

    final ShadowTailDialog owner;
    final ImageView imageView;

    ShadowImageLoadCallback(ShadowTailDialog owner, ImageView imageView) {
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
            // Example: a 1200x600 image on a 1080px-wide screen gives 1080*600/1200 = 540px.
            int newHeight = screenWidth * height / width;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = newHeight;
            imageView.setLayoutParams(layoutParams);

            //补充 阴影区域
            ViewGroup.LayoutParams layoutParams2 = owner.shadowView.getLayoutParams();
            layoutParams2.width = screenWidth;
            layoutParams2.height = newHeight;
            owner.shadowView.setLayoutParams(layoutParams2);
            owner.shadowView.setVisibility(View.VISIBLE);

            //调整margin
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) owner.bgLayout.getLayoutParams();
            params.topMargin = newHeight;
            owner.bgLayout.setLayoutParams(params);
        }

    }

    @Override
    public void onException(Exception e) {

    }


}
