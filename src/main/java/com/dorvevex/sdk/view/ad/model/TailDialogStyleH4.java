/*
 * Tail dialog on the style_h_4 layout. It passes the entity's first image, when its url is http,
 * directly to the facade loader for the end image view, without any size handling of its own.
 */
package com.dorvevex.sdk.view.ad.model;

import android.content.Context;

import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.List;

public class TailDialogStyleH4 extends BaseTailDialog {
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    public TailDialogStyleH4(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style_h_4;
    }

    @Override
    protected void setupViews() {
        List<XMImage> imageList = entity.getImageList();
        XMImage image = imageList != null && !imageList.isEmpty() ? imageList.get(0) : null;
        // Only the first image is considered. A null or empty list, or a non-http url, means no
        // load.
        if (image != null && stringUtils.isHttpUrl(image.getUrl())) {
            XMFacade.getInstance().loadImage(context, endImageView, image.getUrl());
        }
    }
}
