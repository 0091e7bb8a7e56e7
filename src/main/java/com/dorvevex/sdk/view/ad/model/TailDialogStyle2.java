/*
 * Tail dialog on the style2 layout. It loads the entity's first image, if its url is http,
 * straight into the end image view. No callback is passed, so this class does no resizing of its
 * own.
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

public class TailDialogStyle2 extends BaseTailDialog {
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    public TailDialogStyle2(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style2;
    }

    @Override
    protected void setupViews() {
        List<XMImage> imageList = entity.getImageList();
        XMImage image = imageList != null && !imageList.isEmpty() ? imageList.get(0) : null;
        // Nothing is loaded when the list is null or empty or when the first url fails isHttpUrl.
        if (image != null && stringUtils.isHttpUrl(image.getUrl())) {
            XMFacade.getInstance().loadImage(context, endImageView, image.getUrl());
        }
    }
}
