/*
 * Tests the user centre dialog that switchAccount opens after a login. It shows the account, and
 * its links open the help, change-password, real-name and phone-binding pages. Entered values are
 * kept and shown on reopening, the new password reaches YiHaoServer, a close within the click
 * debounce is ignored, and the switch link logs out. Each test resets the static debounce time,
 * logs in fresh and logs out afterwards; click waits one simulated second first so the debounce
 * never blocks it.
 */
package sdk.yihao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.cocos2dx.javascript.Game;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import ralrovex.middle.module.RalroVexSDK;
import sdk.yihao.R;
import sdk.yihao.YiHaoSDKPlatform;
import sdk.yihao.server.YiHaoServer;
import sdk.yihao.util.YiHaoUtil;

@RunWith(RobolectricTestRunner.class)
public class RalroVexUserCenterTest {

    @After
    public void logout() {
        RalroVexSDK.getsInst().logout();
    }

    /** The debounce keeps its last click in a static while each test's clock starts again. */
    @Before
    public void loginWithNoEarlierClick() throws Exception {
        Field last = YiHaoUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 puts the last click far in the past yet leaves room for now minus it
        // without overflow. Long.MIN_VALUE itself would overflow in that subtraction.
        last.setLong(null, Long.MIN_VALUE / 2);
        RalroVexSDK.getsInst().login(Game.start().get());
    }

    private static Dialog openCentre() {
        RalroVexSDK.getsInst().switchAccount();
        // switchAccount shows the centre as a new dialog, so the latest dialog is the one just
        // opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        // One second on the main looper moves the clock past the debounce before each click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(id).performClick();
    }

    private static AlertDialog page() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Types into the latest page's EditText and presses its positive button, which is how the
     * real-name, bind and password pages submit.
     */
    private static void fill(String value) {
        ((EditText) shadowOf(page()).getView()).setText(value);
        page().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheAccountAndOpensItsPages() {
        Dialog centre = openCentre();
        assertEquals(YiHaoSDKPlatform.getInstance().getUserInfo().getmAccount(),
                ((EditText) centre.findViewById(R.id.yh_et_account)).getText().toString());
        click(centre, R.id.yh_tv_help);
        assertEquals("Help", shadowOf(page()).getTitle());
        // Opening help closes the centre, so each later link needs openCentre again.
        assertFalse(centre.isShowing());
        click(openCentre(), R.id.yh_tv_password);
        assertEquals("Change password", shadowOf(page()).getTitle());

        click(openCentre(), R.id.yh_tv_realname);
        assertTrue(shadowOf(page()).getView() instanceof EditText);
        fill("11010519491231002X");
        // Once a real-name is saved, the same link shows the saved value as a message instead of
        // an input.
        click(openCentre(), R.id.yh_tv_realname);
        assertEquals("11010519491231002X", shadowOf(page()).getMessage());

        centre = openCentre();
        click(centre, R.id.yh_tv_bind);
        // With no number bound yet, the bind link leaves the centre open under its input page.
        assertTrue(centre.isShowing());
        fill("13800000000");
        click(centre, R.id.yh_tv_bind);
        assertEquals("13800000000", shadowOf(page()).getMessage());
        // Once a number is bound, the link shows it and closes the centre.
        assertFalse(centre.isShowing());

        centre = openCentre();
        click(centre, R.id.yh_iv_close);
        assertFalse(centre.isShowing());
    }

    @Test
    public void changePasswordHandsTheNewPasswordToTheServer() {
        click(openCentre(), R.id.yh_tv_password);
        fill("n3w-secret");
        // The submitted password is handled by work posted to the main looper, so idle runs it
        // before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("n3w-secret", YiHaoServer.passwords.get(YiHaoSDKPlatform.getInstance().getUserInfo().getmAccount()));
    }

    @Test
    public void aSecondClickWithinTheDebounceTimeIsIgnored() {
        Dialog centre = openCentre();
        click(centre, R.id.yh_tv_bind);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only 100 ms after the previous click and without the helper's one-second wait, so this
        // close is dropped and the centre stays open.
        centre.findViewById(R.id.yh_iv_close).performClick();
        assertTrue(centre.isShowing());
        // After the helper's one-second wait, the same close goes through.
        click(centre, R.id.yh_iv_close);
        assertFalse(centre.isShowing());
    }

    @Test
    public void switchButtonLogsOut() throws Exception {
        Dialog centre = openCentre();
        click(centre, R.id.yh_tv_switch);
        // The switch link emits LOGOUT_SUCCESS to the game script, closes the centre and clears
        // the platform's user info.
        assertNotNull(Game.event("LOGOUT_SUCCESS"));
        assertFalse(centre.isShowing());
        assertNull(YiHaoSDKPlatform.getInstance().getUserInfo());
    }
}
