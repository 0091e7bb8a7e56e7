/*
 * A reward cover with a rounded icon and a download area handed to the tracker helper. bindView
 * attaches downloadView, the base play releases the helper, and pause attaches downloadView again.
 * Voice icons and completion handling come from the base.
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

public class RewardCoverStyle2 extends RewardCoverBase {
    private ImageView iconView;
    private LinearLayout downloadView;

    public RewardCoverStyle2(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        super(activity, entity, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style2;
    }

    @Override
    public void bindView(View rootView, AbsAdvEntity entity) {
        if (rootView == null || entity == null) {
            return;
        }
        iconView = rootView.findViewById(R.id.xm_iv_icon);
        downloadView = rootView.findViewById(R.id.xm_ll_download);

        // ImageLoader.dpToPx(5) converts the 5 dp value given to loadImageRounded into pixels.
        XMFacade.getInstance().loadImageRounded(rootView.getContext(), iconView, entity.getIconUrl(), ImageLoader.dpToPx(5));
        // helper is already set at this point, because the base constructor creates it before
        // calling bindView.
        if (helper != null) {
            helper.attach(downloadView);
        }
    }

    @Override
    public void pause() {
        if (helper != null) {
            // Attaches the same downloadView that bindView used, after play has released the
            // helper.
            helper.attach(downloadView);
        }
    }
}
