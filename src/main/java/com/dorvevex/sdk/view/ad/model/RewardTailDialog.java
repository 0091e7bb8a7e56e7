/*
 * Tail page on layout style 9 with a reward countdown, in which only the download button reports
 * clicks. A progress bar counts from 0 to durationSeconds while CountdownTicker advances it once a
 * second on the shared main-thread handler. At the end, RewardFinishHandler hides the bar and
 * reveals the close buttons.
 */
package com.dorvevex.sdk.view.ad.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.dialog.ButtonStateListener;
import com.xyz.sdk.e.hezan.R;

public class RewardTailDialog extends BaseTailDialog {

    ButtonStateListener rewardProgress;
    /**
     * The progress maximum; the ticker sends the finish message when elapsedSeconds equals this
     * value, which is after 3 ticks with the defaults.
     */
    int durationSeconds = 3;
    int elapsedSeconds = 0;
    /**
     * Created on the main looper, so the ticks and the finish message update views on the UI
     * thread.
     */
    Handler handler = new RewardFinishHandler(this, Looper.getMainLooper());

    public RewardTailDialog(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style9;
    }

    @Override
    protected void setupViews() {

        //空处理 不拦截点击背景
        container.findViewById(R.id.xm_ll_root).setOnClickListener(null);

        //去点击按钮
        downloadView.setOnClickListener(this);

        //奖励进度
        rewardProgress =  container.findViewById(R.id.xm_reward_over_progressbar);
        // The bar is shown at 0 out of durationSeconds before the first tick, one second later.
        rewardProgress.setVisibility(View.VISIBLE);
        rewardProgress.setMax(durationSeconds);
        rewardProgress.setProgress(elapsedSeconds);

        //开始倒计时
        startCountdown();
    }

    private void startCountdown() {
        handler.postDelayed(new CountdownTicker(this), 1000);
    }
}
