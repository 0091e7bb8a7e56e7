/*
 * A TextView countdown that, on each setProgress call, shows max minus progress as plain text.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvevex.sdk.dialog.ButtonStateListener;

public class CircleProgressBar1 extends TextView implements ButtonStateListener {
    private int max;
    public CircleProgressBar1(Context context) {
        this(context,null);
    }

    public CircleProgressBar1(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleProgressBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setProgress(int progress) {
        // No clamping: progress above max shows a negative number, and max stays 0 until setMax
        // is called.
        setText(String.valueOf(max-progress));
    }

    /**
     * Only stores the limit, and the text changes at the next setProgress call. For example, max
     * 30 followed by progress 12 shows 18.
     */
    @Override
    public void setMax(int max) {
        this.max=max;
    }
}
