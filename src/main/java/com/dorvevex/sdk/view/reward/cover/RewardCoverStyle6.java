/*
 * A reward cover with a rounded icon, a rating view, a comment count and the style3 voice icons.
 * Its download area is attached to the tracker helper in bindView, released by the base play, and
 * attached again in pause. Clicks and completion follow the base behaviour unchanged.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.util.ImageLoader;
import com.dorvevex.sdk.view.RatingView;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

public class RewardCoverStyle6 extends RewardCoverBase {
    private ImageView iconView;
    private LinearLayout downloadView;
    private RatingView ratingView;

    public RewardCoverStyle6(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style6;
    }

    @Override
    protected int getVoiceIcon(boolean on) {
        return on
                ? R.drawable.ad_reward_ic_voice_on_style3
                : R.drawable.ad_reward_ic_voice_off_style3;
    }

    @Override
    public void bindView(View rootView, AbsAdvEntity entity) {
        if (rootView == null || entity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        downloadView = rootView.findViewById(R.id.xm_ll_download);

        // dpToPx(5) converts the 5 dp value passed to loadImageRounded into pixels.
        XMFacade.getInstance().loadImageRounded(rootView.getContext(), iconView, entity.getIconUrl(), ImageLoader.dpToPx(5));
        if (helper != null) {
            helper.attach(downloadView);
        }
        // The rating and people-count views are used without null checks, so the layout must
        // provide xm_rs_starts and xm_tv_people_num.
        ratingView = rootView.findViewById(R.id.xm_rs_starts);
        // The first argument is the fixed string "5"; the rating is converted to text by appending
        // an empty string.
        ratingView.setRatingData("5", entity.getRating() + "");
        TextView peopleNumView = rootView.findViewById(R.id.xm_tv_people_num);
        // The comment count is turned into a String by concatenation before it is set as text.
        peopleNumView.setText(entity.getCommentCount() + "");
    }

    @Override
    public void pause() {
        if (helper != null) {
            // Re-attaches downloadView after play has released helper.
            helper.attach(downloadView);
        }
    }
}
