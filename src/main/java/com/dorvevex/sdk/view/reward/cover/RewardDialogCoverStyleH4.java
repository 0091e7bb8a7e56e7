/*
 * Reward-video cover showing the ad's icon, a star rating out of "5", a comment count and a
 * download area. bindView fills these and passes the download area to the shared helper, and pause
 * passes the stored view to the helper again.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.view.RatingView;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

/**
 * 激励视频广告浮层H4
 **/
public class RewardDialogCoverStyleH4 extends RewardCoverBase {

    private LinearLayout downloadLayout;

    public RewardDialogCoverStyleH4(Activity activity, AbsAdvEntity advEntity, AdActionListener listener) {
        super(activity, advEntity, listener);
    }

    @Override
    protected int getVoiceIcon(boolean open) {
        return open ? R.drawable.ad_reward_ic_voice_on_style3 : R.drawable.ad_reward_ic_voice_off_style3;
    }

    @Override
    protected void bindView(View view, AbsAdvEntity advEntity) {
        ImageView iconView = view.findViewById(R.id.xm_iv_icon);
        XMFacade.getInstance().loadImage(view.getContext(), iconView, advEntity.getIconUrl());

        RatingView ratingView = view.findViewById(R.id.xm_rs_starts);
        ratingView.setRatingData("5", "" + advEntity.getRating());

        TextView tvPeopleNum = view.findViewById(R.id.xm_tv_people_num);
        // Appending "" makes the count a string, so setText receives text rather than an int that
        // TextView would read as a resource id.
        tvPeopleNum.setText(advEntity.getCommentCount() + "");

        downloadLayout = view.findViewById(R.id.xm_ll_download);

        if (helper != null) {
            helper.bindDownloadView(downloadLayout);
        }
    }

    @Override
    public void pause() {
        // Binds the view stored in bindView again; before bindView this passes null.
        if (helper != null) {
            helper.bindDownloadView(downloadLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_reward_dialog_cover_style_h_4;
    }
}
