/*
 * Reward-video cover that inflates the style-4 float layout and loads the ad icon with 5 dp
 * rounded corners. It hands the download area to the inherited helper and reports a tap on close
 * to the listener. attachTo runs the base attachment first and then paints the container's parent.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.util.ImageLoader;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.xyz.sdk.e.hezan.R;

/**
 * Same layout and close behaviour as Style4, plus a fixed dark background behind the cover.
 */
public class RewardCoverStyle8 extends RewardCoverBase {
    private ImageView iconView;
    /**
     * Set by bindView and reused by pause, which hands the same download view to the helper again.
     */
    private LinearLayout downloadView;

    public RewardCoverStyle8(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style4;
    }

    /**
     * Close reports a close before the reward and nothing more.
     */
    @Override
    public void onExtraClick(View v) {
        // A null listener turns the close tap into a no-op.
        if (v.getId() == R.id.xm_tv_close && listener != null) {
            listener.onCloseClick(false);
        }
    }

    @Override
    public void bindView(View rootView, AbsAdvEntity entity) {
        // A missing root view or entity leaves the cover unbound, with no icon, no helper
        // attachment and no close listener.
        if (rootView == null || entity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        downloadView = rootView.findViewById(R.id.xm_ll_download);

        XMFacade.getInstance().loadImageRounded(rootView.getContext(), iconView, entity.getIconUrl(), ImageLoader.dpToPx(5));
        if (helper != null) {
            helper.attach(downloadView);
        }
        // Close taps go to this cover's own click handling, where onExtraClick recognises them by
        // the xm_tv_close id.
        rootView.findViewById(R.id.xm_tv_close).setOnClickListener(this);
    }

    @Override
    public void attachTo(ViewGroup container) {
        super.attachTo(container);
        // Colors the parent of the target container, not the container itself. Nothing is colored
        // when the target has no parent.
        ViewGroup parent = (ViewGroup) container.getParent();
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
