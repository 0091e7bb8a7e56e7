/*
 * Confirmation dialog for leaving a reward video. The give-up and continue buttons each dismiss
 * the dialog and then report the choice to the callback, if one is set.
 */
package com.dorvevex.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xyz.sdk.e.hezan.R;

public class RewardCloseDialog extends Dialog implements View.OnClickListener {
    private TextView giveUpText;
    private TextView continueText;
    private Context context;
    private RewardCloseCallback callback;

    public RewardCloseDialog(Context context, RewardCloseCallback callback){
        super(context, R.style.XMDialogStyle);
        this.context = context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.xm_reward_dialog_close, null);
        super.setContentView(view);
        giveUpText = view.findViewById(R.id.xm_tv_give_up);
        continueText = view.findViewById(R.id.xm_tv_continue);
        giveUpText.setOnClickListener(this);
        continueText.setOnClickListener(this);
        // Outside touches do not close the dialog, and onBackPressed is empty, so the back key
        // does not close it either.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the callback given to the constructor; with null, the buttons only dismiss.
     */
    public void setCallback(RewardCloseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xm_tv_give_up) {//放弃奖励
            // Dismissing first means the dialog is already closing when the callback runs.
            dismiss();
            if (callback != null) {
                callback.onGiveUp();
            }
        } else if (id == R.id.xm_tv_continue) {//继续观看
            dismiss();
            if (callback != null) {
                callback.onContinue();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //返回键点击无效
    }
}
