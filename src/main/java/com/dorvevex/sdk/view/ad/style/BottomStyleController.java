/*
 * Feeds BaseStyleController a cover main view and a shadow end dialog, and also moves the ad
 * frame: attachToFrame pins it to the parent's top edge with a 192 dp top margin instead of
 * leaving the layout unchanged.
 */
package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.ShadowCoverTailDialog;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;
import com.dorvevex.sdk.view.reward.cover.RewardCoverStyle10;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IDensityUtils;

public class BottomStyleController extends BaseStyleController {
    @Override
    protected AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        return new RewardCoverStyle10(activity, advEntity, actionListener);
    }

    @Override
    protected AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        return new ShadowCoverTailDialog(context, advEntity, tailDialogListener);
    }

    /**
     * The frame's current layout params must be RelativeLayout.LayoutParams; any other type makes
     * the cast throw ClassCastException.
     */
    @Override
    public void attachToFrame(FrameLayout frame) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        // Aligning to the parent's top makes the top margin below count from the parent's top
        // edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = CM.use(IDensityUtils.class).dp2px(XMFacade.getInstance().getContext(), 192.0F);
        // Setting the params again makes the view request a new layout, so the changed rule and
        // margin take effect.
        frame.setLayoutParams(params);
    }
}
