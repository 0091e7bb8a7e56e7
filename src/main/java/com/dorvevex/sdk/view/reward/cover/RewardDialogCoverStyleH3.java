/*
 * Reward-video cover with an icon, a download area passed to the shared helper, and a progress
 * container that is hidden when playback completes. bindView looks up both layouts, so it must run
 * before onCompletion, which uses progressLayout.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

/**
 * 激励视频广告浮层H3
 **/
public class RewardDialogCoverStyleH3 extends RewardCoverBase {

    private LinearLayout downloadLayout;
    /**
     * Looked up in bindView and hidden in onCompletion.
     */
    private LinearLayout progressLayout;

    public RewardDialogCoverStyleH3(Activity activity, AbsAdvEntity advEntity, AdActionListener listener) {
        super(activity, advEntity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean open) {
        return open ? R.drawable.ad_reward_ic_voice_on_h_style1 : R.drawable.ad_reward_ic_voice_off_h_style1;
    }

    @Override
    protected void bindView(View view, AbsAdvEntity advEntity) {
        ImageView iconView = view.findViewById(R.id.xm_iv_icon);
        XMFacade.getInstance().loadImage(view.getContext(), iconView, advEntity.getIconUrl());

        downloadLayout = view.findViewById(R.id.xm_ll_download);
        progressLayout = view.findViewById(R.id.ll_progress);

        if (helper != null) {
            helper.bindDownloadView(downloadLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_reward_dialog_cover_style_h_3;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // INVISIBLE rather than GONE keeps the container's space, so the views around it do not
        // shift when it disappears.
        progressLayout.setVisibility(View.INVISIBLE);
    }
}
