/*
 * Gives the base class a cover view for showAd and a tail dialog for bindAd; the base completes
 * the cover before it builds the dialog.
 */
package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;
import com.dorvevex.sdk.view.ad.model.TailDialogStyle6;
import com.dorvevex.sdk.view.reward.cover.RewardCoverStyle6;

/**
 * Pairs RewardCoverStyle6 with TailDialogStyle6. Everything else is inherited, so hidesVideoAtEnd
 * reports false and attachToFrame leaves the frame's layout unchanged.
 */
public class PulseStyleController extends BaseStyleController {
    /**
     * A new instance per showAd, replacing any earlier main view held by the base.
     */
    @Override
    protected AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        return new RewardCoverStyle6(activity, advEntity, actionListener);
    }

    /**
     * Created with the frame's context; the result is always non-null, so bindAd attaches and
     * labels it.
     */
    @Override
    protected AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        return new TailDialogStyle6(context, advEntity, tailDialogListener);
    }

}
