/*
 * A reward cover with a rounded icon, a rating, a comment count and the style3 voice icons, where
 * the download area takes ad clicks in place of the bottom layout. bindView removes the base
 * listener from bottomLayout, which works because initViews ran first, and sets this cover as
 * downloadView's listener. onExtraClick forwards a download click as a click on bottomLayout.
 * attachTo also paints the target's parent with a fixed color.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.util.ImageLoader;
import com.dorvevex.sdk.view.RatingView;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

public class RewardCoverStyle7 extends RewardCoverBase {
    private ImageView iconView;
    private LinearLayout downloadView;
    private RatingView ratingView;

    public RewardCoverStyle7(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style7;
    }

    @Override
    protected int getVoiceIcon(boolean on) {
        return on
                ? R.drawable.ad_reward_ic_voice_on_style3
                : R.drawable.ad_reward_ic_voice_off_style3;
    }


    @Override
    public void onExtraClick(View v) {
        if (v.getId() == R.id.xm_ll_download) {
            // Trace: a download click matches no base branch and reaches here. It then calls
            // onClick(bottomLayout), which matches xm_rl_bottom and calls onAdClick. The nested
            // onExtraClick sees the bottom id, so the chain stops.
            onClick(bottomLayout);
        }
    }

    @Override
    public void bindView(View rootView, AbsAdvEntity entity) {
        if (rootView == null || entity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        downloadView = rootView.findViewById(R.id.xm_ll_download);

        XMFacade.getInstance().loadImageRounded(rootView.getContext(), iconView, entity.getIconUrl(), ImageLoader.dpToPx(5));
        if (helper != null) {
            helper.attach(downloadView);
        }

        ratingView = rootView.findViewById(R.id.xm_rs_starts);
        ratingView.setRatingData("5", entity.getRating() + "");
        TextView peopleNumView = rootView.findViewById(R.id.xm_tv_people_num);
        peopleNumView.setText(entity.getCommentCount() + "");
        bottomLayout.setOnClickListener(null);
        downloadView.setOnClickListener(this);
    }

    @Override
    public void attachTo(ViewGroup container) {
        super.attachTo(container);
        ViewGroup parent = (ViewGroup) container.getParent();
        // No color is set when the target container has no parent yet.
        if (parent != null) {
            parent.setBackgroundColor(Color.parseColor("#2D343E"));
        }
    }

    @Override
    public void pause() {
        if (helper != null) {
            helper.attach(downloadView);
        }
    }
}
