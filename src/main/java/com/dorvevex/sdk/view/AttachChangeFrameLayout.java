/*
 * A FrameLayout that tells one optional WindowAttachListener when it is attached to or detached
 * from a window, calling it after the framework's own handling each time.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AttachChangeFrameLayout extends FrameLayout {
    /**
     * Package-private and may stay null. setAttachListener replaces any earlier listener rather
     * than adding one, so an attach that happens before it is set goes unreported.
     */
    WindowAttachListener attachListener;

    public AttachChangeFrameLayout(Context context) {
        super(context);
    }

    public AttachChangeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachChangeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAttachListener(WindowAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(attachListener!=null)
            attachListener.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(attachListener!=null)
            attachListener.onDetachedFromWindow();
    }
}
