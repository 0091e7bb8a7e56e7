/*
 * A reward cover with an icon loaded from the entity's icon URL and the style9 voice icons. When
 * playback ends it hides the progress bar, wifi tip, voice button and icon, each null-checked.
 * Unlike the base onCompletion, it leaves the bottom layout's visibility unchanged.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

/**
 * 播放完毕后，展示下载区域
 */
public class RewardCoverStyle10 extends RewardCoverBase {
    private ImageView iconView;

    public RewardCoverStyle10(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean on) {
        return on
                ? R.drawable.ad_reward_ic_voice_on_style9
                : R.drawable.ad_reward_ic_voice_off_style9;
    }

    @Override
    public void bindView(View rootView, AbsAdvEntity entity) {
        if (rootView == null || entity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        // iconView is used unchecked to get the context, so the layout must contain xm_iv_icon.
        XMFacade.getInstance().loadImage(iconView.getContext(), iconView, entity.getIconUrl());
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style10;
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
        // iconView is still null if bindView returned early on a null root or entity.
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
    }
}
