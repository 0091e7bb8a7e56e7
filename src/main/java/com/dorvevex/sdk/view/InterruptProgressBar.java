/*
 * A countdown bar, inflated from a layout, that shows max minus progress with a 秒 suffix and
 * reveals a divider and a close button once progress passes 5. setMax only stores the limit
 * (default 30), and the text reflects a new limit from the next setProgress call on.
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

public class InterruptProgressBar extends LinearLayout implements ButtonStateListener {
    private TextView remainTimeText;
    private View divider;
    private View closeButton;
    /**
     * 默认时间
     */
    private int max = 30;

    public InterruptProgressBar(Context context) {
        this(context,null);
    }

    public InterruptProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InterruptProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.xm_reward_interrupt_progressbar,this,true);
        remainTimeText=findViewById(R.id.tv_remain_time);
        divider=findViewById(R.id.xm_divider);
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
        // Once progress exceeds 5, the divider and close button become visible, and nothing in
        // this class hides them again. For example, max 30 with progress 12 shows 18秒 along with
        // the close button.
        if(progress>5){
            divider.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
        }
        if (progress <= max) {
            remainTimeText.setText(max-progress + "秒");
        }
    }

    @Override
    public void setMax(int max) {
        this.max=max;
    }

}
