/*
 * Puts the loaded drawable into the ImageView. For landscape images only, it widens the image to
 * the screen width at the image's aspect ratio. It then moves TailDialogStyle11's background
 * layout up so that it overlaps the lowest 45 dp of the image. It reads context, densityUtils,
 * gradientView and bgLayout from its owner, so the owner must have set them before the load
 * finishes.
 */
package com.dorvevex.sdk.view.ad.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xyz.sdk.e.common.IImageLoader;

/**
 * Same resizing as RelativeImageLoadCallback, for TailDialogStyle11: shows the gradient and
 * overlaps the background on the image. bgLayout must have RelativeLayout params.
 */
class Style11ImageCallback implements IImageLoader.Callback {

    final TailDialogStyle11 owner;
    final ImageView imageView;

    Style11ImageCallback(TailDialogStyle11 owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource) {

        //设置图片
        imageView.setImageDrawable(resource);

        // A drawable with no intrinsic size reports -1. Both early exits below then leave the
        // layout untouched.
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();

        //竖版 不做调整
        if (height >= width) {
            // Square or portrait images keep their layout sizes, and the gradient stays hidden.
            return;
        }

        // Keeps the division below from running with a zero or negative width.
        if (height > 0 && width > 0) {

            int screenWidth = owner.densityUtils.screenWidth(owner.context);
            // Keeps the aspect ratio, e.g. 1080 * 400 / 800 = 540 px.
            int newHeight = screenWidth * height / width;

            // Assumes the image view already has layout params. They are changed in place and set
            // again so that the new size takes effect.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = newHeight;
            imageView.setLayoutParams(layoutParams);

            //使用渐变
            owner.gradientView.setVisibility(View.VISIBLE);

            //调整margin
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.bgLayout.getLayoutParams();
            int offsetHeigh = owner.densityUtils.dp2px(owner.context, 45.0F);
            // At density 3 the 45 dp offset is 135 px, so a 540 px image gives a 405 px margin.
            params.topMargin = newHeight - offsetHeigh;
            // Only the vertical centering is cleared; no horizontal rule is added here.
            params.addRule(RelativeLayout.CENTER_IN_PARENT,0);
            owner.bgLayout.setLayoutParams(params);
        }

    }

    @Override
    public void onException(Exception e) {

    }


}
