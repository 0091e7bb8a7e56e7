/*
 * Callback used by TailDialogStyle16 when its end image arrives. It always shows the drawable.
 * Only for landscape images does it set the image view and the dialog's shadow view to screen
 * width by a height kept in proportion, then reveal the shadow.
 */
package com.dorvevex.sdk.view.ad.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xyz.sdk.e.common.IImageLoader;

class Style16ImageCallback implements IImageLoader.Callback {
    final TailDialogStyle16 dialog;
    final ImageView imageView;

    Style16ImageCallback(TailDialogStyle16 dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onResourceReady(Drawable resource) {
        imageView.setImageDrawable(resource);
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        // A width that does not exceed the height leaves both views at their inflated size.
        if (height >= width) {
            return;
        }
        int viewW;
        int viewH;
        if (height > 0 && width > 0) {
            viewW = dialog.densityUtils.screenWidth(dialog.context);
            // For example, a 1600x900 image on a 1080 px screen gives 1080*900/1600 = 607 px after
            // rounding down.
            viewH = viewW * height / width;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = viewW;
            params.height = viewH;
            imageView.setLayoutParams(params);

            params = dialog.shadowView.getLayoutParams();
            params.width = viewW;
            params.height = viewH;
            dialog.shadowView.setLayoutParams(params);
            dialog.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
