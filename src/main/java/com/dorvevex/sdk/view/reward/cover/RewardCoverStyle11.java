/*
 * A reward cover with a loaded icon, the style9 voice icons, and a close button that calls
 * onCloseClick(false) through onExtraClick. At completion it runs the base hiding and then shows
 * the bottom layout again. The bottom area therefore ends VISIBLE, even if it was INVISIBLE while
 * waiting for the reveal task.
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
public class RewardCoverStyle11 extends RewardCoverBase {
    private ImageView iconView;

    public RewardCoverStyle11(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean on) {
        return on
                ? R.drawable.ad_reward_ic_voice_on_style9
                : R.drawable.ad_reward_ic_voice_off_style9;
    }

    /**
     * Close reports a close before the reward.
     */
    @Override
    public void onExtraClick(View v) {
        if (v.getId() == R.id.xm_tv_close && listener != null) {
            listener.onCloseClick(false);
        }
    }

    @Override
    public void bindView(View rootView, AbsAdvEntity entity) {
        if (rootView == null || entity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        XMFacade.getInstance().loadImage(iconView.getContext(), iconView, entity.getIconUrl());
        // The close view shares this onClick. The base has no branch for its id, so only
        // onExtraClick acts on it; the lookup is unchecked, so the layout must contain
        // xm_tv_close.
        rootView.findViewById(R.id.xm_tv_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style11;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        bottomLayout.setVisibility(View.VISIBLE);
    }
}
