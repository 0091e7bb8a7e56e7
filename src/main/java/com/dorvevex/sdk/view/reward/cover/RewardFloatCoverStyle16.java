/*
 * Reward-video float cover with an icon, a close button and a "free" button. bindView wires both
 * buttons, setCountdown posts ShowCloseAndFreeTask16 so both appear together after
 * delayPlayingClose ms, and onCompletion hides both. A close click passes closeVisible to the
 * listener, and a free click is reported as an ad click carrying the inherited clickInfo. When the
 * ad asks for animation, the operation button is greyed at once and restored 4000 ms later.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IHandlerUtils;

/**
 * 激励视频广告浮层16
 **/
public class RewardFloatCoverStyle16 extends RewardCoverBase {

    /**
     * Package-visible so ShowCloseAndFreeTask16 can reveal them; both are null until bindView
     * finds them.
     */
    ImageView closeView;
    TextView freeView;

    public RewardFloatCoverStyle16(Activity activity, AbsAdvEntity advEntity, AdActionListener listener) {
        super(activity, advEntity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean open) {
        return open ? R.drawable.ad_reward_ic_voice_on_style12 : R.drawable.ad_reward_ic_voice_off_style12;
    }

    @Override
    public void setCountdown(int duration, int remain) {
        super.setCountdown(duration, remain);

        // A reveal task is queued on every call, so a second setCountdown schedules a second one.
        CM.use(IHandlerUtils.class).mainHandler().postDelayed(new ShowCloseAndFreeTask16(this), delayPlayingClose);
    }

    @Override
    public void onExtraClick(View v) {
        if (v.getId() == R.id.xm_iv_close) {
            if (listener != null) {
                listener.onCloseClick(closeVisible);
            }
        } else if (v.getId() == R.id.tv_get_free) {
            if (listener != null) {
                listener.onAdClick(clickInfo);
            }
        }
    }

    @Override
    protected void bindView(View view, AbsAdvEntity advEntity) {
        if (view == null || advEntity == null) return;
        ImageView iconView = view.findViewById(R.id.xm_iv_icon);
        XMFacade.getInstance().loadImage(view.getContext(), iconView, advEntity.getIconUrl());
        closeView = view.findViewById(R.id.xm_iv_close);
        freeView = view.findViewById(R.id.tv_get_free);
        closeView.setOnClickListener(this);
        freeView.setOnClickListener(this);
        // The grey background runs now and the normal one after 4000 ms, so the button stays grey
        // for four seconds.
        if (advEntity.playAnimation()) {
            CM.use(IHandlerUtils.class).mainHandler().post(new RewardFloatBtnGreyTask16(this, view));
            CM.use(IHandlerUtils.class).mainHandler().postDelayed(new RewardFloatBtnTask16(this, view), 4000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_reward_float_cover_style16;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
            // freeView is looked up in the same bindView call as closeView, so the closeView check
            // stands in for both.
            freeView.setVisibility(View.GONE);
        }
    }

}
