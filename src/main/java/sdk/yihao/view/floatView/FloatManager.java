/*
 * Keeps a draggable floating button on top of one activity's window and turns taps on it into the
 * user-center screen. One instance is cached per activity; createFloatView builds the window
 * params and adds the inflated view, then initView finds the children and wires clicks and
 * touches. onTouch tracks a drag in screen coordinates, moves the window with the finger, and on
 * release snaps it to the nearer side. Delayed messages posted through mHandler and handled in
 * handleMessageBack later tuck the button toward the edge or reset it, with isMove and isSmall
 * carrying state between touches and messages.
 */
package sdk.yihao.view.floatView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sdk.yihao.YiHaoSDKPlatform;
import sdk.yihao.model.YiHaoModel;
import sdk.yihao.util.ResUtil;
import sdk.yihao.util.ToolUtil;
import sdk.yihao.view.weight.HandlerUtil;

public class FloatManager implements View.OnTouchListener, HandlerUtil.BaseHandlerCallBack, View.OnClickListener {
    /**
     * Cached manager, tied to the activity it was built for; getInstance replaces it when a
     * different activity asks.
     */
    private static FloatManager instance = null;
    private String TAG = "xcc";
    private ImageView mFloatView;
    private LinearLayout mFloatLayout;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private Activity mActivity;
    /**
     * isMove turns true once the current gesture passes the touch slop; isSmall is set when the
     * tuck-away animation has run and is cleared on the next finger lift.
     */
    private boolean isMove, isSmall;

    /**
     * 相对于屏幕的坐标
     **/
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    /**
     * Finger position inside the view at ACTION_DOWN; subtracting it from the screen position
     * keeps the button under the same point of the finger while dragging.
     */
    private float xInView;
    private float yInView;
    /**
     * System touch slop in pixels: moves within this distance of the down point still count as a
     * tap.
     */
    private int mTouchSlop;
    private View mView;
    /**
     * Handler message codes: 3 runs the tuck-away animation and 4 the edge reset animation, both
     * dispatched in handleMessageBack.
     */
    private static final int HIDE_ANIMATION = 3;
    private static final int RESET_ANIMATION = 4;
    private ValueAnimator floatToEdgeAnim;
    /**
     * While true, onTouch ignores drags and turns a finger lift into a click on the layout.
     */
    private boolean menuIsShowing;
    private LinearLayout mLeftMenu, mRightMenu;
    private TextView mLeftService, mRightService, mLeftAccount, mRightAccount, mLeftGiftBagTv, mRightGiftBagTv, mLeftShareTv, mRightShareTv, mLeftRedBagTv, mRightRedBagTv;
    private HandlerUtil.BaseHandler mHandler;


    public FloatManager(Activity activity) {
        this.mActivity = activity;
        Log.d(TAG, "flaotmanager create");

        createFloatView();
    }

    /**
     * Returns the cached manager when it belongs to this activity; otherwise the old button is
     * removed from its window first and a new manager with a new view is built for the given
     * activity.
     */
    public static FloatManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatManager(activity);
        }
        if (instance.mActivity != activity) {
            instance.hide();
            instance = new FloatManager(activity);
        }
        return instance;
    }


    private void createFloatView() {
        mHandler = new HandlerUtil.BaseHandler(this);
        mTouchSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
        mLayoutParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // An application window attached to the activity; it takes no focus and does not block
        // touches outside its own bounds, so the activity underneath keeps its input.
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.x = 0;
        // Starts at the left edge a quarter of the way down; on a 1920-pixel-high screen that is y
        // = 480.
        mLayoutParams.y = ToolUtil.getHeight(mActivity) / 4;
        mLayoutParams.windowAnimations = 0;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mView = LayoutInflater.from(mActivity).inflate(ResUtil.getLayoutId(mActivity, "tr_float_view"), null);
        // Nothing is added to a finishing activity's window; in that case initView is skipped and
        // the child view fields stay unset.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mWindowManager.addView(mView, mLayoutParams);
        initView();
    }

    private void initView() {
        Log.d(TAG, "init view ");
        mFloatView = (ImageView) mView.findViewById(ResUtil.getId(mActivity, "float_iv"));
        mFloatLayout = (LinearLayout) mView.findViewById(ResUtil.getId(mActivity, "float_ll"));
        mLeftMenu = (LinearLayout) mView.findViewById(ResUtil.getId(mActivity, "tr_left_menu"));
        mRightMenu = (LinearLayout) mView.findViewById(ResUtil.getId(mActivity, "tr_right_menu"));
        mLeftService = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_left_service"));
        mRightService = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_right_service"));
        mLeftAccount = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_left_account"));
        mRightAccount = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_right_account"));
        mLeftGiftBagTv = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_left_gift_bag"));
        mRightGiftBagTv = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_right_gift_bag"));
        mLeftShareTv = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_left_share_game"));
        mRightShareTv = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_right_share_game"));
        mLeftRedBagTv = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_left_red_bag"));
        mRightRedBagTv = (TextView) mView.findViewById(ResUtil.getId(mActivity, "tr_right_red_bag"));
        // The service rows in both menus start hidden.
        mLeftService.setVisibility(View.GONE);
        mRightService.setVisibility(View.GONE);


        mLeftService.setOnClickListener(this);
        mRightService.setOnClickListener(this);
        mLeftAccount.setOnClickListener(this);
        mRightAccount.setOnClickListener(this);
        mLeftGiftBagTv.setOnClickListener(this);
        mRightGiftBagTv.setOnClickListener(this);
        mLeftShareTv.setOnClickListener(this);
        mRightShareTv.setOnClickListener(this);
        mLeftRedBagTv.setOnClickListener(this);
        mRightRedBagTv.setOnClickListener(this);


        // Touch handling is attached to the layout holding the icon, and only when both views were
        // found.
        if (mFloatLayout == null || mFloatView == null) {
            return;
        }
        mFloatLayout.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With a menu open, drags are swallowed and a lift becomes a click.
        if (menuIsShowing) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                mFloatLayout.performClick();
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any kept tuck-away frame (the hide animation keeps its last frame) and
                // restores the normal icon before the new gesture.
                mFloatLayout.clearAnimation();
                mFloatView.setImageResource(ResUtil.getDrawableId(mActivity, "tr_ic_floatview"));
                xInView = event.getX();
                yInView = event.getY();
                xInScreen = event.getRawX();
                // Raw coordinates are screen-based; subtracting the top of the visible frame
                // brings y in line with the offset stored in mLayoutParams.y.
                yInScreen = event.getRawY() - this.getStatusBarHeight();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - this.getStatusBarHeight();
                isMove = false;
                // A new touch cancels a pending tuck-away so the button stays fully shown while
                // held.
                mHandler.removeMessages(HIDE_ANIMATION);
                Log.d("xcc", "action_down  " + isMove + "   ");
                break;

            case MotionEvent.ACTION_UP:
                Log.d("xcc", "event action ");
                // The button snaps to an edge on every lift, whether it was a tap or a drag.
                moveToEdgeAnim();
                // A lift with no drag opens the user center.
                if (!isMove) {
                    YiHaoModel.showUserCenter(mActivity, true);
                    Log.d("xcc", "event action    sendEmpty   isMove");
                }
                // After a drag, or when the button had been tucked away, the edge reset runs after
                // 200 ms and the tuck-away after 1500 ms, each replacing any pending message of
                // its kind; an untucked tap performs a click on the layout instead.
                if (isMove || isSmall) {
                    mHandler.removeMessages(RESET_ANIMATION);
                    mHandler.sendEmptyMessageDelayed(RESET_ANIMATION, 200L);
                    mHandler.removeMessages(HIDE_ANIMATION);
                    mHandler.sendEmptyMessageDelayed(HIDE_ANIMATION, 1500L);
                    Log.d("xcc", "event action    sendEmpty");
                } else {

                    mFloatLayout.performClick();
                    Log.d("xcc", "event action    performClick()");
                }
                isSmall = false;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("xcc", "action_move");

                // Distances are measured from the down point rather than the previous move, so
                // slow drift still adds up; with a slop of 24 px, a finger now 10 px left of and
                // 30 px below the down point fails the check and marks a drag. Once set, isMove
                // stays true until the next ACTION_DOWN.
                boolean withinTouchSlop = this.isClick(this.xDownInScreen - event.getRawX(), this.yDownInScreen - (event.getRawY() - this.getStatusBarHeight()));
                if (!(this.isMove || withinTouchSlop)) {
                    this.isMove = true;
                }
                this.xInScreen = event.getRawX();
                this.yInScreen = event.getRawY() - getStatusBarHeight();
                // Places the window so the finger keeps its offset inside the view: a raw x of 500
                // with xInView 20 puts the window at x = 480.
                int y = (int) (this.yInScreen - this.yInView);
                this.mLayoutParams.x = (int) (this.xInScreen - this.xInView);
                this.mLayoutParams.y = y;
                this.updateViewLayout();
                break;
        }
        return true;
    }

    private boolean isViewOnLeft() {
        // Compares the window's left x with half the screen width; on a 1080-pixel-wide screen a
        // window at x = 480 counts as left because 480 <= 540.
        return this.xInScreen - this.xInView <= (float) (ToolUtil.getWidth(mActivity) / 2);
    }

    private void updateViewLayout() {
        this.mWindowManager.updateViewLayout(this.mView, this.mLayoutParams);
    }

    /**
     * 缩进动画
     */
    private void moveToEdgeAnim() {
        Log.d("xcc", "moveToEdgeAnim");
        // A running snap is cancelled first so two animators do not both write mLayoutParams.x.
        if (this.floatToEdgeAnim != null && this.floatToEdgeAnim.isRunning()) {
            this.floatToEdgeAnim.cancel();
        }

        // The target x is 0 on the left and the full screen width on the right; xInScreen and
        // xInView are overwritten so later isViewOnLeft calls see the snapped side (0 is at most
        // half the width, the full width is more than half).
        if (this.isViewOnLeft()) {
            this.xInScreen = 0.0F;
            this.xInView = 0.0F;
            this.floatToEdgeAnim = ValueAnimator.ofInt(new int[]{this.mLayoutParams.x, (int) (this.xInScreen - this.xInView)});
        } else {
            this.xInScreen = (float) ToolUtil.getWidth(mActivity);
            this.xInView = 0.0F;
            this.floatToEdgeAnim = ValueAnimator.ofInt(new int[]{this.mLayoutParams.x, (int) (this.xInScreen - this.xInView)});
        }

        // Fixes y at the last finger position so only x changes during the 200 ms snap.
        this.mLayoutParams.y = (int) (this.yInScreen - this.yInView);
        this.floatToEdgeAnim.setDuration(200L);
        this.floatToEdgeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        this.floatToEdgeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated x and pushes it to the window manager; an
                // exception from that call is printed instead of ending the animation.
                FloatManager.this.mLayoutParams.x = (Integer) animation.getAnimatedValue();

                try {
                    FloatManager.this.mWindowManager.updateViewLayout(FloatManager.this.mView, FloatManager.this.mLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.floatToEdgeAnim.start();
    }

    private boolean isClick(float x, float y) {
        // True only when both distances are within the slop; a move of exactly mTouchSlop pixels
        // still counts as a tap.
        return !(Math.abs(x) > (float) this.mTouchSlop) && !(Math.abs(y) > (float) this.mTouchSlop);
    }

    private void floatResetAnim() {
        // Animations run only while the view is attached to a window, and the side picks which
        // edge animation resource is loaded by name.
        if (this.mView.getParent() != null) {
            Animation animation;
            if (this.isViewOnLeft()) {
                animation = AnimationUtils.loadAnimation(mActivity, ResUtil.getAnimId(mActivity, "tr_anim_floatview_edge_left"));
            } else {
                animation = AnimationUtils.loadAnimation(mActivity, ResUtil.getAnimId(mActivity, "tr_anim_floatview_edge_right"));
            }

            if (animation != null) {
                this.mFloatLayout.startAnimation(animation);
            }
        }

    }

    private void hideAnimation() {
        if (this.mView.getParent() != null) {
            Animation animation;
            if (this.isViewOnLeft()) {
                animation = AnimationUtils.loadAnimation(mActivity, ResUtil.getAnimId(mActivity, "tr_anim_floatview_hide_left"));
            } else {
                animation = AnimationUtils.loadAnimation(mActivity, ResUtil.getAnimId(mActivity, "tr_anim_floatview_hide_right"));
            }

            if (animation != null) {
                // Keeps the last frame so the button stays tucked away until the next ACTION_DOWN
                // clears it.
                animation.setFillAfter(true);
                this.mFloatLayout.startAnimation(animation);
            }

        }
    }

    /**
     * Re-attaches the view if hide() removed it, or re-applies its params if it is still attached,
     * then schedules a tuck-away one second later; any exception from the window manager is
     * printed and swallowed.
     */
    public void show() {
        Log.d(TAG, "show the view");
        try {
            Log.d(TAG, "show the view" + mView);
            // A finishing activity gets no window here either, as in createFloatView.
            if (this.mView != null && !mActivity.isFinishing()) {
                if (this.mView.getParent() != null) {
                    this.mWindowManager.updateViewLayout(this.mView, this.mLayoutParams);
                    Log.d(TAG, "after update show the view" + mView);
                } else {
                    this.mWindowManager.addView(this.mView, this.mLayoutParams);
                    Log.d(TAG, "after add show the view" + mView);
                }

                if (this.mHandler != null) {
                    this.mHandler.sendEmptyMessageDelayed(HIDE_ANIMATION, 1000L);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the view at once and does nothing when it is not attached, so repeated calls have no
     * further effect.
     */
    public void hide() {
        if (this.mView != null && this.mView.getParent() != null && this.mWindowManager != null) {
            this.mWindowManager.removeViewImmediate(this.mView);
        }
    }

    /**
     * Called back by HandlerUtil.BaseHandler for messages posted through mHandler; HIDE_ANIMATION
     * also marks the button as tucked, so the next lift schedules the reset and the tuck-away
     * again.
     */
    public void handleMessageBack(Message msg) {
        switch (msg.what) {
            case HIDE_ANIMATION:
                this.hideAnimation();
                this.isSmall = true;
                break;
            case RESET_ANIMATION:
                this.floatResetAnim();
        }

    }

    private float getStatusBarHeight() {
        // Uses the top of this window's visible display frame, in pixels, as the status bar
        // height.
        Rect frame = new Rect();
        this.mView.getWindowVisibleDisplayFrame(frame);
        return (float) frame.top;
    }

    /**
     * Marks the menu as open so onTouch stops dragging, shows only the left menu, sets the menu
     * background and gives the icon 3 dp of right padding; showRightMenu mirrors this with left
     * padding.
     */
    private void showLeftMenu() {
        menuIsShowing = true;
        mLeftMenu.setVisibility(View.VISIBLE);
        mRightMenu.setVisibility(View.GONE);
        mFloatLayout.setBackgroundResource(ResUtil.getDrawableId(mActivity, "tr_bg_menu"));
        mFloatView.setPadding(0, 0, ToolUtil.dp2px(mActivity, 3), 0);
    }

    private void showRightMenu() {
        menuIsShowing = true;
        mLeftMenu.setVisibility(View.GONE);
        mRightMenu.setVisibility(View.VISIBLE);
        mFloatLayout.setBackgroundResource(ResUtil.getDrawableId(mActivity, "tr_bg_menu"));
        mFloatView.setPadding(ToolUtil.dp2px(mActivity, 3), 0, 0, 0);
    }

    /**
     * Closes both menus, drops the background and padding, and schedules the tuck-away one second
     * later.
     */
    private void hideMenu() {
        menuIsShowing = false;
        mLeftMenu.setVisibility(View.GONE);
        mRightMenu.setVisibility(View.GONE);
        mFloatLayout.setBackgroundResource(0);
        mFloatView.setPadding(0, 0, 0, 0);
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(HIDE_ANIMATION, 1000L);
        }
    }

    @Override
    public void onClick(View v) {
        Log.d("xcc","onclick usercenter");
        // Account rows open the user center through YiHaoModel and service rows through the
        // platform singleton; every listed row, including the gift, share and red-bag rows, closes
        // the menu.
        if ((v == mLeftAccount) || (v == mRightAccount)) {
            Log.d("xcc", "show usercenter");
            YiHaoModel.showUserCenter(mActivity, true);
            hideMenu();
        } else if ((v == mLeftService) || (v == mRightService)) {
            Log.d("xcc","show usercenter");
            YiHaoSDKPlatform.getInstance().showUserCenter(mActivity);
            hideMenu();
        } else if ((v == mLeftGiftBagTv) || (v == mRightGiftBagTv)) {
            hideMenu();
        } else if ((v == mLeftShareTv) || (v == mRightShareTv)) {
            hideMenu();
        } else if ((v == mLeftRedBagTv) || (v == mRightRedBagTv)) {
            hideMenu();
        }
    }
}
