/*
 * A countdown bar, inflated from a layout, that shows max minus progress with an s suffix.
 * Progress is clamped to 0..max, and the close button appears once progress is above 5.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevex.sdk.dialog.ButtonStateListener;
import com.xyz.sdk.e.hezan.R;

/**
 * 进度条不带分割先的
 */
public class InterruptProgressBar1 extends LinearLayout implements ButtonStateListener {
    private TextView remainTimeText;
    private View closeButton;
    private int max = 30;

    public InterruptProgressBar1(Context context) {
        this(context,null);
    }

    public InterruptProgressBar1(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InterruptProgressBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.xm_reward_interrupt_progressbar1,this,true);
        remainTimeText=findViewById(R.id.tv_remain_time);
        closeButton=findViewById(R.id.xm_tv_close);
    }

    @Override
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        // Visibility is only ever set to VISIBLE here, so the button stays shown after it first
        // appears. With max 30, progress 6 shows 24s and the button, while progress 40 is clamped
        // to 30 and shows 0s.
        if(progress>5){
            closeButton.setVisibility(VISIBLE);
        }
        if (progress <= max) {
            remainTimeText.setText(max-progress + "s");
        }
    }

    @Override
    public void setMax(int max) {
        this.max=max;
    }

}
