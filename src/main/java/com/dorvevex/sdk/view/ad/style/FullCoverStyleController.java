/*
 * Feeds BaseStyleController a full-cover main view and its end dialog, and answers true from
 * hidesVideoAtEnd instead of the base's false.
 */
package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;
import com.dorvevex.sdk.view.ad.model.TailDialogStyle1;
import com.dorvevex.sdk.view.reward.cover.FullCoverStyleView;

public class FullCoverStyleController extends BaseStyleController {
    /**
     * Run from showAd; the new FullCoverStyleView is stored and attached to the container.
     */
    @Override
    protected AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener) {
        return new FullCoverStyleView(activity, advEntity, actionListener);
    }

    @Override
    protected AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        return new TailDialogStyle1(context, advEntity, tailDialogListener);
    }

    /**
     * Besides the two factory methods, this is the only base method the class overrides.
     */
    @Override
    public boolean hidesVideoAtEnd() {
        return true;
    }

}
