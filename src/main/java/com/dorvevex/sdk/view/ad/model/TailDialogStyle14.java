/*
 * Tail dialog on the style14 layout. setupViews first finds the shadow cover, then requests the
 * entity's first image for the end image view. Style14ImageCallback resizes both views once the
 * image arrives.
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

public class TailDialogStyle14 extends BaseTailDialog {
    /**
     * Read and resized by Style14ImageCallback, so it must be assigned before the image load is
     * started.
     */
    View shadowView;
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    IDensityUtils densityUtils = CM.use(IDensityUtils.class);
    public TailDialogStyle14(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style14;
    }

    @Override
    protected void setupViews() {
        shadowView = container.findViewById(R.id.xm_shadow_cover);
        List<XMImage> imageList = entity.getImageList();
        // Only the first list entry is considered. A null or empty list, or a non-http url, means
        // no load is made.
        XMImage image = imageList != null && !imageList.isEmpty() ? imageList.get(0) : null;
        if (image != null && stringUtils.isHttpUrl(image.getUrl())) {
            loadEndImage(image.getUrl(), endImageView);
        }
    }

    private void loadEndImage(final String url, final ImageView imageView) {
        XMFacade.getInstance().loadImage(context, url, new Style14ImageCallback(this, imageView));
    }
}
