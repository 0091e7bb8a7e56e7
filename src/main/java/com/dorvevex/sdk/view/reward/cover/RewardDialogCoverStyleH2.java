/*
 * Reward-video cover whose progress bar follows playback. setCountdown sets the bar's maximum to
 * the total duration and shows it, and each updateCountdown moves it to the elapsed time, which is
 * the duration minus the time remaining. bindView must run first, because both methods use
 * playProgressBar.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

/**
 * 激励视频广告浮层H2
 **/
public class RewardDialogCoverStyleH2 extends RewardCoverBase {

    private ProgressBar playProgressBar;

    public RewardDialogCoverStyleH2(Activity activity, AbsAdvEntity advEntity, AdActionListener listener) {
        super(activity, advEntity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean open) {
        return open ? R.drawable.ad_reward_ic_voice_on_h_style1 : R.drawable.ad_reward_ic_voice_off_h_style1;
    }

    @Override
    public void updateCountdown(int remain) {
        super.updateCountdown(remain);

        // A negative remain leaves the bar as it is; otherwise progress is elapsed time, so an
        // inherited duration of 30 and a remain of 12 give 18.
        if (remain >= 0) {
            int progress = duration - remain;
            playProgressBar.setProgress(progress);

        }
    }

    @Override
    public void setCountdown(int duration, int remain) {
        super.setCountdown(duration, remain);
        // The maximum is the whole duration, so a fresh countdown of 30 with 30 remaining starts
        // the bar at 0 before it is shown.
        playProgressBar.setMax(duration);
        playProgressBar.setProgress(duration - remain);
        playProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindView(View view, AbsAdvEntity advEntity) {
        ImageView iconView = view.findViewById(R.id.xm_iv_icon);
        XMFacade.getInstance().loadImage(view.getContext(), iconView, advEntity.getIconUrl());

        playProgressBar = view.findViewById(R.id.progressbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_reward_dialog_cover_style_h_2;
    }
}
