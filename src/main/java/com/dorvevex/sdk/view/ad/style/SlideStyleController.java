/*
 * Supplies the main view created and attached in showAd and the end dialog created in bindAd after
 * that main view is completed.
 */
package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;
import com.dorvevex.sdk.view.ad.model.TailDialogStyle13;
import com.dorvevex.sdk.view.reward.cover.RewardFloatCoverStyle13;

/**
 * Pairs RewardFloatCoverStyle13 with TailDialogStyle13. Everything else is inherited, so
 * hidesVideoAtEnd reports false and attachToFrame leaves the frame's layout unchanged.
 */
public class SlideStyleController extends BaseStyleController {
    /**
     * One per showAd call; later play, pause and countdown calls from the base go to it.
     */
    @Override
    protected AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        return new RewardFloatCoverStyle13(activity, advEntity, actionListener);
    }

    /**
     * Never null, so bindAd always gives it the frame and an action label.
     */
    @Override
    protected AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        return new TailDialogStyle13(context, advEntity, tailDialogListener);
    }
}
