/*
 * Tail page on layout style 8 that keeps the base click wiring. setupViews loads the entity's
 * first image into the end image view, and ShadowImageLoadCallback then sizes the image and shadow
 * and moves the background layout below them.
 */
package com.dorvevex.sdk.view.ad.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.List;

public class ShadowTailDialog extends BaseTailDialog {

    View shadowView;
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    /**
     * Package-private because the image callback reads it for the screen width.
     */
    IDensityUtils densityUtils = CM.use(IDensityUtils.class);

    public ShadowTailDialog(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style8;
    }

    private void loadEndImage(String url, ImageView view) {
        XMFacade.getInstance().loadImage(context, url, new ShadowImageLoadCallback(this, view));
    }

    @Override
    protected void setupViews() {

        // Found under xm_shadow_cover and set before the load, since the callback uses it for
        // landscape images.
        shadowView = container.findViewById(R.id.xm_shadow_cover);

        //结束页背景图片
        List<XMImage> images = entity.getImageList();
        XMImage backImage = null;
        if (images != null && !images.isEmpty()) {
            backImage = images.get(0);
        }
        // Loads only the first image, and only when its URL passes isHttpUrl.
        if (backImage != null && stringUtils.isHttpUrl(backImage.getUrl())) {
            loadEndImage(backImage.getUrl(), endImageView);

        }
    }
}
