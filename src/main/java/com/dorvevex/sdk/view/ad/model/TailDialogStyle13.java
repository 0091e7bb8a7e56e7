/*
 * Tail dialog that only supplies the style13 layout. Its setupViews is empty, so any behaviour
 * beyond the layout comes from BaseTailDialog.
 */
package com.dorvevex.sdk.view.ad.model;

import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.xyz.sdk.e.hezan.R;

public class TailDialogStyle13 extends BaseTailDialog {
    public TailDialogStyle13(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style13;
    }

    @Override
    protected void setupViews() {

    }
}
