/*
 * Reward-video float cover with an icon and a close button. bindView wires the close button,
 * setCountdown schedules a task that runs delayPlayingClose ms later, a click on the button passes
 * the current closeVisible flag to the listener, and onCompletion hides the button. When the ad
 * asks for animation, main-handler tasks set the button background at once and change it again
 * after 4000 ms.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IHandlerUtils;

/**
 * 激励视频广告浮层12
 **/
public class RewardFloatCoverStyle12 extends RewardCoverBase {

    /**
     * Package-visible so the posted tasks can reach it; null until bindView finds it.
     */
    ImageView closeView;

    public RewardFloatCoverStyle12(Activity activity, AbsAdvEntity advEntity, AdActionListener listener) {
        super(activity, advEntity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean open) {
        return open ? R.drawable.ad_reward_ic_voice_on_style12 : R.drawable.ad_reward_ic_voice_off_style12;
    }

    @Override
    public void setCountdown(int duration, int remain) {
        super.setCountdown(duration, remain);

        // A task is queued on every call, so calling setCountdown again schedules another one.
        CM.use(IHandlerUtils.class).mainHandler().postDelayed(new ShowIconTask(this), delayPlayingClose);
    }

    @Override
    public void onExtraClick(View v) {
        // Only the close id is handled here; closeVisible is passed to the listener as it stands
        // at the moment of the click.
        if (v.getId() == R.id.xm_iv_close) {
            if (listener != null) {
                listener.onCloseClick(closeVisible);
            }
        }
    }

    @Override
    protected void bindView(View view, AbsAdvEntity advEntity) {
        if (view == null || advEntity == null) return;
        ImageView iconView = view.findViewById(R.id.xm_iv_icon);
        XMFacade.getInstance().loadImage(view.getContext(), iconView, advEntity.getIconUrl());
        closeView = view.findViewById(R.id.xm_iv_close);
        closeView.setOnClickListener(this);
        // The first task runs at once and the second after 4000 ms, so the two backgrounds swap
        // four seconds into playback.
        if (advEntity.playAnimation()) {
            CM.use(IHandlerUtils.class).mainHandler().post(new GreyButtonBackgroundTask(this, view));
            CM.use(IHandlerUtils.class).mainHandler().postDelayed(new ButtonBackgroundTask(this, view), 4000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_reward_float_cover_style12;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // The null check covers completion arriving before bindView has found the close view.
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
    }
}
