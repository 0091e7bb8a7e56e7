/*
 * Manages a second floating panel, inflated from a layout through generated resource ids, that can
 * be dragged by its iv_touch view. The constructor reads the screen size, sets up non-focusable
 * panel window params anchored top-left, inflates the root view and wires the drag handler once.
 * show attaches the panel either full-screen or at a fixed default size, depending on the
 * orientation passed, and hide removes it; isAttachWindow keeps the view from being added or
 * removed twice.
 */
package sdk.yihao.view.floatView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import sdk.yihao.R;

public class FloatWindow2 {


    private final WindowManager mWindowManager;

    /**
     * Screen size in pixels as read at construction; show uses it for the full-screen case, and
     * being final it keeps the values read at construction.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;
    /**
     * Default panel size, 250 by 328 dp converted to pixels, used for any orientation other than
     * PORTRAIT.
     */
    private final int mDefaultWidth;
    private final int mDefaultHeight;

    private final WindowManager.LayoutParams mFloatLayoutParams;
    private final View mRootView;
    private int downX;
    private int downY;
    private FloatOrientation mOrientation;
    private boolean isFullScreen;
    private boolean isAttachWindow;
    private WebView mWebView;

    public FloatWindow2(Activity context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        mDefaultWidth = DimensionUtil.dp2px(context, 250);
        mDefaultHeight = DimensionUtil.dp2px(context, 328);

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mFloatLayoutParams = new WindowManager.LayoutParams();
        // FLAG_LAYOUT_NO_LIMITS lets the dragged window extend past the screen edges instead of
        // being held inside them.
        mFloatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mFloatLayoutParams.format = PixelFormat.TRANSLUCENT;
        mFloatLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;
        mFloatLayoutParams.x = 0;
        mFloatLayoutParams.y = 0;

        mRootView = LayoutInflater.from(context).inflate(R.layout.tr_float_view, null);
        initTouch();
    }

    private void initTouch() {
        View touch = mRootView.findViewById(R.id.iv_touch);
        touch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In full-screen mode the touch view swallows every event, so the panel cannot be
                // dragged.
                if (isFullScreen) {
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();
                        // Moves by the change since the last event and then resets the reference
                        // point, so offsets add up: a down at (100, 200) followed by a move to
                        // (130, 190) shifts the window by +30 in x and -10 in y.
                        int offsetX = moveX - downX;
                        int offsetY = moveY - downY;
                        downX = moveX;
                        downY = moveY;

                        mFloatLayoutParams.x = mFloatLayoutParams.x + offsetX;
                        mFloatLayoutParams.y = mFloatLayoutParams.y + offsetY;

                        mWindowManager.updateViewLayout(mRootView, mFloatLayoutParams);
                        break;
                    }
                }
                return true;
            }
        });
    }

    public void show(FloatOrientation orientation) {
        if (isAttachWindow) {
            return;
        }
        // The flag is set before addView, so a second show() returns early, even with another
        // orientation, until hide() runs.
        isAttachWindow = true;
        mOrientation = orientation;
        if (orientation == FloatOrientation.PORTRAIT) {
            mFloatLayoutParams.width = mScreenWidth;
            mFloatLayoutParams.height = mScreenHeight;
        } else {
            mFloatLayoutParams.width = mDefaultWidth;
            mFloatLayoutParams.height = mDefaultHeight;
        }
        // PORTRAIT fills the screen and disables dragging; any other value uses the default size
        // and allows dragging.
        isFullScreen = orientation == FloatOrientation.PORTRAIT;
        mWindowManager.addView(mRootView, mFloatLayoutParams);
    }

    public void hide() {
        if (isAttachWindow) {
            isAttachWindow = false;
            mWindowManager.removeView(mRootView);
        }
    }

    private void updatePosition() {
        if (isAttachWindow) {
            mWindowManager.updateViewLayout(mRootView, mFloatLayoutParams);
        }
    }

    private void initWebView() {
    }

    /**
     * Chooses the layout mode for show(): PORTRAIT is full-screen, LANDSCAPE the smaller
     * default-sized panel.
     */
    public enum FloatOrientation {
        PORTRAIT,
        LANDSCAPE,
    }

}
