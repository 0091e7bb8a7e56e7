/*
 * Tail dialog on the style1 layout. When its views are set up it finds the gradient view and
 * starts loading the entity's first image into the end image view. The load goes through a
 * RelativeImageLoadCallback, which receives both this dialog and the target view.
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

public class TailDialogStyle1 extends BaseTailDialog {
    View gradientView;
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    /**
     * Package-visible, like gradientView, so code in this package that holds the dialog can reach
     * it.
     */
    IDensityUtils densityUtils = CM.use(IDensityUtils.class);
    public TailDialogStyle1(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style1;
    }

    @Override
    protected void setupViews() {
        gradientView = container.findViewById(R.id.xm_view_gradient);
        List<XMImage> imageList = entity.getImageList();
        // Only the first image is used. A null or empty list yields no image, and nothing is
        // loaded.
        XMImage image = imageList != null && !imageList.isEmpty() ? imageList.get(0) : null;
        // The load is also skipped when isHttpUrl rejects the url.
        if (image != null && stringUtils.isHttpUrl(image.getUrl())) {
            loadEndImage(image.getUrl(), endImageView);
        }
    }
    private void loadEndImage(final String url, final ImageView imageView) {
        XMFacade.getInstance().loadImage(context, url, new RelativeImageLoadCallback(this, imageView));
    }
}
