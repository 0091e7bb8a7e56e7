/*
 * Tail dialog that only names the style5 layout. Its setupViews is empty, so nothing beyond
 * BaseTailDialog's own handling is added.
 */
package com.dorvevex.sdk.view.ad.model;

import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.xyz.sdk.e.hezan.R;

public class TailDialogStyle5 extends BaseTailDialog {
    public TailDialogStyle5(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style5;
    }

    @Override
    protected void setupViews() {

    }

}
