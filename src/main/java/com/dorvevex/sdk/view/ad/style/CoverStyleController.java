/*
 * Feeds BaseStyleController a cover main view and its end dialog, and answers true from
 * hidesVideoAtEnd where the base answers false.
 */
package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;
import com.dorvevex.sdk.view.ad.model.TailDialogStyle11;
import com.dorvevex.sdk.view.reward.cover.RewardCoverStyle11;

public class CoverStyleController extends BaseStyleController {
    /**
     * Run from showAd; the new view is stored as the main view and attached to the given
     * container.
     */
    @Override

    protected AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        return new RewardCoverStyle11(activity, advEntity, actionListener);
    }

    @Override
    protected AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        return new TailDialogStyle11(context, advEntity, tailDialogListener);
    }

    /**
     * Apart from the two factory methods, this is the class's only override of the base.
     */
    @Override
    public boolean hidesVideoAtEnd() {
        return true;
    }

}
