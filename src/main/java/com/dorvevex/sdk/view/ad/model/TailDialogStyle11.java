/*
 * Tail dialog on the style11 layout. It loads the entity's first image, when its url is http,
 * through a Style11ImageCallback. It routes clicks on the download view, background layout and
 * bottom view to this dialog's own click handler. The root layout gets no handler of its own.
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

public class TailDialogStyle11 extends BaseTailDialog {
    View gradientView;
    private View bottomView;
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    IDensityUtils densityUtils = CM.use(IDensityUtils.class);

    public TailDialogStyle11(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style11;
    }

    @Override
    protected void setupViews() {
        gradientView = container.findViewById(R.id.xm_view_gradient);
        List<XMImage> imageList = entity.getImageList();
        XMImage image = imageList != null && !imageList.isEmpty() ? imageList.get(0) : null;
        // A missing image or a non-http url leaves the end image view as inflated.
        if (image != null && stringUtils.isHttpUrl(image.getUrl())) {
            loadEndImage(image.getUrl(), endImageView);
        }

        // Each listener here is this dialog, so one click handler serves every wired view.
        downloadView.setOnClickListener(this);

        // setOnClickListener also marks the root clickable, so a tap on the root outside the wired
        // children is consumed without action.
        container.findViewById(R.id.xm_ll_root).setOnClickListener(null);
        bgLayout.setOnClickListener(this);
        bottomView = container.findViewById(R.id.xm_bottom_view);
        bottomView.setOnClickListener(this);
    }

    private void loadEndImage(final String url, final ImageView imageView) {
        XMFacade.getInstance().loadImage(context, url, new Style11ImageCallback(this, imageView));
    }
}
