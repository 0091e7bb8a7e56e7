/*
 * Shows a loaded end image for a GradientTailDialog. For landscape images it also stretches the
 * view to the full screen width while keeping the image's aspect ratio. It then reveals the
 * dialog's gradient view and moves the background layout to sit near the image's lower edge. It
 * reads the dialog's density helper, context, gradient view and background layout, so these must
 * exist before the load finishes.
 */
package com.dorvevex.sdk.view.ad.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xyz.sdk.e.common.IImageLoader;

/**
 * 横图按屏幕宽度等比例缩放，并把背景布局移到图片下沿附近
 */
class MarginImageCallback implements IImageLoader.Callback {
    final GradientTailDialog dialog;
    final ImageView imageView;

    MarginImageCallback(GradientTailDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    /**
     * A failed load is ignored, so the image view and the background layout stay as they were
     * inflated.
     */
    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onResourceReady(Drawable resource) {
        imageView.setImageDrawable(resource);
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        // Square and portrait images stop here with the drawable set and no layout change. A
        // drawable reporting -1 for both intrinsic sizes also stops here.
        if (height >= width) {
            return;
        }
        int viewW;
        int viewH;
        if (height > 0 && width > 0) {
            viewW = dialog.densityUtils.screenWidth(dialog.context);
            // For example, a 1200x600 image on a 1080 px wide screen gives 1080*600/1200 = 540 px.
            // Integer division rounds the result down.
            viewH = viewW * height / width;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = viewW;
            params.height = viewH;
            imageView.setLayoutParams(params);
            dialog.gradientView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) dialog.bgLayout.getLayoutParams();
            int dp45 = dialog.densityUtils.dp2px(dialog.context, 45.0F);
            // 取消居中，改为按图片高度设置顶部间距
            margin.topMargin = viewH - dp45;
            margin.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            dialog.bgLayout.setLayoutParams(margin);
        }
    }
}
