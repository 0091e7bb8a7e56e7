/*
 * Plugs a cover view and a tail dialog into the base flow: showAd creates and attaches the cover,
 * and bindAd completes it and then creates the dialog.
 */
package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;
import com.dorvevex.sdk.view.ad.model.TailDialogStyle3;
import com.dorvevex.sdk.view.reward.cover.RewardCoverStyle3;

/**
 * Pairs RewardCoverStyle3 with TailDialogStyle3. Everything else is inherited, so hidesVideoAtEnd
 * reports false and attachToFrame leaves the frame's layout unchanged.
 */
public class TiltStyleController extends BaseStyleController {
    /**
     * Run once per showAd; the base keeps the result for later lifecycle and countdown calls.
     */
    @Override
    protected AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        return new RewardCoverStyle3(activity, advEntity, actionListener);
    }

    /**
     * Never null, so bindAd always hands it the frame and an action label.
     */
    @Override
    protected AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        return new TailDialogStyle3(context, advEntity, tailDialogListener);
    }

}
