/*
 * Builds a cover view for the playing ad: it names its layout resource and, when bound, loads the
 * ad's icon image into that layout; all other behaviour comes from RewardCoverBase.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

public class FullCoverStyleView extends RewardCoverBase {

    /**
     * Set by bindView; stays null until bindView runs with a non-null root and entity.
     */
    private ImageView iconView;

    public FullCoverStyleView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        super(activity, advEntity, actionListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style1;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    /**
     * A null root or entity skips every lookup and load, leaving the icon unset.
     */
    @Override
    public void bindView(View rootView, AbsAdvEntity advEntity) {
        if (rootView == null || advEntity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        // Uses the root view's context and the entity's icon URL.
        XMFacade.getInstance().loadImage(rootView.getContext(), iconView, advEntity.getIconUrl());

    }

}
