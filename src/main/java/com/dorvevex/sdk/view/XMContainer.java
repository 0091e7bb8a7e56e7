/*
 * FrameLayout whose dispatchTouchEvent shows every event to one optional listener before normal
 * dispatch, so the listener sees events even when a child consumes them.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of an ad's views. Every touch on it or its children is shown to the touch listener first,
 * without being consumed, so the children's clicks still fire.
 */
public class XMContainer extends FrameLayout {
    private XMOnTouchListener xmOnTouchListener;

    public XMContainer(Context context) {
        super(context);
    }

    public XMContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setXMOnTouchListener(XMOnTouchListener listener) {
        this.xmOnTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (xmOnTouchListener != null) {
            // The listener cannot stop or change dispatch.
            xmOnTouchListener.onTouch(this, ev);
        }
        // The result comes only from normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Unlike View.OnTouchListener, onTouch returns nothing, so it cannot consume an event.
     */
    public interface XMOnTouchListener {
        void onTouch(View v, MotionEvent event);
    }
}
