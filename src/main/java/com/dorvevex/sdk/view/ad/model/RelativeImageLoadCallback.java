/*
 * Image callback for TailDialogStyle1 that sets the loaded drawable on the image view. For
 * landscape images with a known size, it stretches the view to the screen width with a height that
 * keeps the aspect ratio. It then shows the owner's gradient view and moves the background layout
 * so its top sits 45dp above the image's bottom edge.
 */
package com.dorvevex.sdk.view.ad.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xyz.sdk.e.common.IImageLoader;

class RelativeImageLoadCallback implements IImageLoader.Callback {

    final TailDialogStyle1 owner;
    final ImageView imageView;

    RelativeImageLoadCallback(TailDialogStyle1 owner, ImageView imageView) {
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
            // Example: a 1200x600 image on a 1080px-wide screen gives 1080*600/1200 = 540px;
            // multiplying first keeps integer division from losing the ratio.
            int newHeight = screenWidth * height / width;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = newHeight;
            imageView.setLayoutParams(layoutParams);

            //使用渐变
            owner.gradientView.setVisibility(View.VISIBLE);

            //调整margin
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.bgLayout.getLayoutParams();
            int offsetHeigh = owner.densityUtils.dp2px(owner.context, 45.0F);
            // With newHeight 540 and 45dp at 3x density (135px), the top margin is 405px, so the
            // background overlaps the lower part of the image.
            params.topMargin = newHeight - offsetHeigh;
            // Passing 0 removes the centre-in-parent rule so the top margin takes effect; the
            // layout stays centred horizontally.
            params.addRule(RelativeLayout.CENTER_IN_PARENT,0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            owner.bgLayout.setLayoutParams(params);
        }

    }

    @Override
    public void onException(Exception e) {

    }


}
