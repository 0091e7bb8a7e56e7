/*
 * A reward cover with a rounded icon, a download area passed to the tracker helper, and a close
 * button. bindView attaches downloadView and registers the close view with the shared onClick; the
 * base play releases helper and pause attaches downloadView again. Voice icons and completion
 * handling come from the base.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.util.ImageLoader;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

/**
 * Adds a close button that reports a close before the reward.
 */
public class RewardCoverStyle4 extends RewardCoverBase {
    private ImageView iconView;
    private LinearLayout downloadView;

    public RewardCoverStyle4(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style4;
    }

    /**
     * Runs after the base onClick, which has no branch for the close id, so a close click only
     * triggers onCloseClick(false).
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
        downloadView = rootView.findViewById(R.id.xm_ll_download);

        // ImageLoader.dpToPx(5) converts the 5 dp value passed to loadImageRounded into pixels.
        XMFacade.getInstance().loadImageRounded(rootView.getContext(), iconView, entity.getIconUrl(), ImageLoader.dpToPx(5));
        if (helper != null) {
            helper.attach(downloadView);
        }
        // The lookup result is used unchecked, so every layout for this style must contain
        // xm_tv_close.
        rootView.findViewById(R.id.xm_tv_close).setOnClickListener(this);
    }

    @Override
    public void pause() {
        if (helper != null) {
            // Re-attaches downloadView after the base play has released helper.
            helper.attach(downloadView);
        }
    }
}
