/*
 * A reward cover with an icon loaded from the entity's icon URL and the base voice icons. At
 * completion it hides the progress bar, wifi tip and voice button, each null-checked. It leaves
 * the bottom layout and the icon as they were, while the base would hide the bottom layout.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

public class RewardCoverStyle5 extends RewardCoverBase {
    private ImageView iconView;

    public RewardCoverStyle5(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style5;
    }

    @Override
    public void bindView(View rootView, AbsAdvEntity entity) {
        if (rootView == null || entity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        // iconView is used unchecked for its context, so the layout must contain xm_iv_icon.
        XMFacade.getInstance().loadImage(iconView.getContext(), iconView, entity.getIconUrl());
    }

    @Override
    public void onCompletion() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (wifiTipView != null) {
            wifiTipView.setVisibility(View.GONE);
        }
        if (voiceView != null) {
            voiceView.setVisibility(View.GONE);
        }
    }

}
