/*
 * Reward-video float cover that shows only the ad's icon in its own layout and voice icons. On
 * completion it hides the progress bar, wifi tip and voice views directly instead of calling
 * super.onCompletion.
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
 * 激励视频广告浮层9
 **/
public class RewardFloatCoverStyle9 extends RewardCoverBase {

    private ImageView iconView;

    public RewardFloatCoverStyle9(Activity activity, AbsAdvEntity advEntity, AdActionListener listener) {
        super(activity, advEntity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean open) {
        return open ? R.drawable.ad_reward_ic_voice_on_style9 : R.drawable.ad_reward_ic_voice_off_style9;
    }

    @Override
    public void bindView(View view, AbsAdvEntity advEntity) {
        // A missing view or entity leaves the icon unloaded and iconView null.
        if (view == null || advEntity == null) return;
        iconView = view.findViewById(R.id.xm_iv_icon);
        XMFacade.getInstance().loadImage(iconView.getContext(), iconView, advEntity.getIconUrl());
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style9;
    }
    @Override
    public void onCompletion() {
        // Each null check covers a view the layout may not provide.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (wifiTipView != null) wifiTipView.setVisibility(View.GONE);
        if (voiceView != null) voiceView.setVisibility(View.GONE);
    }
}
