/*
 * Dialog that ignores the back key and reports show and dismiss to an optional DialogCallback.
 */
package com.dorvevex.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.xyz.sdk.e.hezan.R;

public class DownBaseDialog extends Dialog {

    private DialogCallback dialogListener;


    public DownBaseDialog(Context context) {
        super(context);
    }

    public DownBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is reported as handled, so the default handling that would cancel the
        // dialog never runs; other keys fall through.
        boolean has = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            has = true;
        } else {
            has = super.onKeyDown(keyCode, event);
        }
        return has;
    }

    @Override
    public void dismiss() {
        // The callback runs before super.dismiss, while the dialog is still showing.
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The callback runs after super.show, once the window is displayed.
        if (dialogListener != null) {
            dialogListener.onShow();
        }
    }

    public void setDialogListener(DialogCallback dialogCallback) {
        dialogListener = dialogCallback;
    }

    public void setOperationText(String str) {
        // The lookup returns null when the current content has no xm_tv_operation view, and the
        // text is then left unset.
        TextView textViewOperation = this.findViewById(R.id.xm_tv_operation);
        if (textViewOperation != null)
            textViewOperation.setText(str);
    }
}
