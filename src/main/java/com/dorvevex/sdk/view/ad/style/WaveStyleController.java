/*
 * Provides the base's two views: a cover for showAd and a shadow tail dialog for bindAd, built on
 * the frame after the cover is completed.
 */
package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.ShadowTailDialog;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;
import com.dorvevex.sdk.view.reward.cover.RewardCoverStyle8;

/**
 * Pairs RewardCoverStyle8 with ShadowTailDialog. Everything else is inherited, so
 * hidesVideoAtEnd reports false and attachToFrame leaves the frame's layout unchanged.
 */
public class WaveStyleController extends BaseStyleController {
    /**
     * A new instance per showAd call, replacing any main view the base held.
     */
    @Override
    protected AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        return new RewardCoverStyle8(activity, advEntity, actionListener);
    }

    /**
     * Gets the frame's context; the non-null result always receives onContainerReady and an action
     * label.
     */
    @Override
    protected AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        return new ShadowTailDialog(context, advEntity, tailDialogListener);
    }

}
