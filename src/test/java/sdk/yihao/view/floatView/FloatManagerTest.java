/*
 * Tests the floating button that login adds in a window of its own. It starts at the left edge a
 * quarter down the screen and half-hides after a short idle. It follows a drag with the touch
 * offset kept, snaps to the nearer edge on release and opens the user centre on a tap. Also
 * checked: a finishing activity gets no button and no later work shows one, and FloatWindow2's
 * landscape panel moves with its handle.
 */
package sdk.yihao.view.floatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import ralrovex.middle.module.RalroVexSDK;
import sdk.yihao.R;
import sdk.yihao.view.RalroVexUserCenter;

@RunWith(RobolectricTestRunner.class)
public class FloatManagerTest {

    @After
    public void logout() {
        RalroVexSDK.getsInst().logout();
    }

    private static void touch(View view, int action, float x, float y) {
        // Each touch obtains a fresh event from the pool and recycles it after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static WindowManager.LayoutParams place(View root) {
        // The window position is the x and y of the root's WindowManager.LayoutParams.
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    @Test
    public void sitsLeftFollowsADragSnapsToTheNearerEdgeHalfHidesAndOpensTheUserCentre() {
        AppActivity activity = Game.start().get();
        RalroVexSDK.getsInst().login(activity);
        View root = Game.floatView();
        View button = root.findViewById(R.id.float_ll);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(0, place(root).x);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 4, place(root).y);

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(1));
        // After a second of idling, the button holds an animation kept at its end state.
        assertTrue(button.getAnimation().getFillAfter());

        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // Touching down at 10,10 clears that animation and fixes the touch offset inside the
        // button.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        assertNull(button.getAnimation());
        touch(button, MotionEvent.ACTION_MOVE, width * 3 / 4, 300);
        // x is the touch x less the 10 px offset; on a 480 px wide screen, 360 - 10 = 350. y also
        // subtracts the visible frame's top: 300 - top - 10.
        assertEquals(width * 3 / 4 - 10, place(root).x);
        assertEquals(300 - frame.top - 10, place(root).y);
        touch(button, MotionEvent.ACTION_UP, width * 3 / 4, 300);
        looper.idleFor(Duration.ofMillis(300));
        // Released at three quarters of the width, nearer the right, the window snaps to x = width
        // within 300 ms.
        assertEquals(width, place(root).x);
        looper.idleFor(Duration.ofMillis(1300));
        // After another 1300 ms without touch it half-hides again at the new edge.
        assertTrue(button.getAnimation().getFillAfter());

        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // A down and an up at the same point with no move in between count as a tap.
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RalroVexUserCenter);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFinishingGameGetsNoButtonAndNothingRunsLater() {
        AppActivity activity = Game.start().get();
        // Finishing before login means the activity is already finishing when the button would be
        // added.
        activity.finish();
        RalroVexSDK.getsInst().login(activity);
        // Two seconds of idling run any delayed work, and none of it may add the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Game.floatView());
    }

    @Test
    public void theLandscapePanelFollowsADragOfItsHandle() {
        FloatWindow2 window = new FloatWindow2(Game.start().get());
        window.show(FloatWindow2.FloatOrientation.LANDSCAPE);
        View root = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Keeps the last window root whose own id is iv_touch, the handle's window.
            root = view.getId() == R.id.iv_touch ? view : root;
        }
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        touch(root, MotionEvent.ACTION_MOVE, 40, 30);
        // The panel follows the drag: 40 - 10 = 30 across and 30 - 10 = 20 down.
        assertEquals(30, place(root).x);
        assertEquals(20, place(root).y);
        // hide takes the panel's window down so it does not linger among the window views.
        window.hide();
    }
}
