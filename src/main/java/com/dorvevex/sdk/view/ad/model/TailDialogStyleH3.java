/*
 * Horizontal end-card style that differs from TailDialogStyleH1 and TailDialogStyleH2 only in the
 * layout it returns. It fills endImageView from the first image in the ad's list when that image
 * has an HTTP URL.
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

//横排
public class TailDialogStyleH3 extends BaseTailDialog {

    /**
     * Created with each dialog and read only by setupViews, to decide whether the first image URL
     * gets loaded.
     */
    private IStringUtils stringUtils = CM.use(IStringUtils.class);

    /**
     * Keeps no state beyond what BaseTailDialog stores from these arguments, plus stringUtils.
     */
    public TailDialogStyleH3(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        // Layout for this horizontal style. The base class inflates it and binds its views before
        // setupViews.
        return R.layout.xm_tail_dialog_style_h_3;
    }

    @Override
    protected void setupViews() {
        //结束页背景图
        List<XMImage> images = entity.getImageList();
        // Only the first image is used. It loads straight into endImageView with no resizing, and
        // a null or empty list or non-http url skips it.
        XMImage backImage = null;
        if (images != null && !images.isEmpty()) {
            backImage = images.get(0);
        }
        if (backImage != null && stringUtils.isHttpUrl(backImage.getUrl())) {
            XMFacade.getInstance().loadImage(context, endImageView, backImage.getUrl());
        }
    }


}
