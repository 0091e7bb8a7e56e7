/*
 * Tail page variant on layout style 7. setupViews loads the entity's first image into the end
 * image view through MarginImageCallback and leaves the download button as the only view that
 * reports clicks.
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

/**
 * 渐变效果
 */
public class GradientTailDialog extends BaseTailDialog {

    View gradientView;

    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    IDensityUtils densityUtils = CM.use(IDensityUtils.class);

    public GradientTailDialog(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style7;
    }

    private void loadEndImage(String url, ImageView view) {
        // The loaded image is handed to MarginImageCallback together with the target view; nothing
        // in this class resizes it.
        XMFacade.getInstance().loadImage(context, url, new MarginImageCallback(this, view));
    }

    @Override
    protected void setupViews() {

        //结束页背景图
        gradientView =  container.findViewById(R.id.xm_view_gradient);
        List<XMImage> images = entity.getImageList();
        XMImage backImage = null;
        // Only the first image is used, and only when its URL passes isHttpUrl; otherwise the end
        // image keeps whatever the layout gives it.
        if (images != null && !images.isEmpty()) {
            backImage = images.get(0);
        }
        if (backImage != null && stringUtils.isHttpUrl(backImage.getUrl())) {
            loadEndImage(backImage.getUrl(), endImageView);
        }

        // Clearing the root listener undoes the base wiring used when the click area is not 1, so
        // only the download button set below reports an ad click.
        container.findViewById(R.id.xm_ll_root).setOnClickListener(null);

        //去点击按钮
        downloadView.setOnClickListener(this);
    }
}
