/*
 * Shows the user centre's dialogs. Read-only pages show a message. Editable pages share form(),
 * which reads one line of input and, on OK, hands it to a Store together with the user signed in
 * at that moment. With no user signed in, the OK press does nothing. The info pages need a
 * signed-in user, because they read getUserInfo() directly.
 */
package sdk.yihao.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import sdk.yihao.R;
import sdk.yihao.YiHaoSDKPlatform;
import sdk.yihao.bean.YiHaoUserInfo;
import sdk.yihao.server.YiHaoServer;

/**
 * The platform's pages opened from the user centre and the float button: help, change password,
 * real-name form and info, bind-phone form and info.
 */
public class YiHaoModel {

    /**
     * Opens nothing when nobody is signed in, since the platform checks for a user first.
     */
    public static void showUserCenter(Activity activity, boolean fromFloat) {
        YiHaoSDKPlatform.getInstance().showUserCenter(activity);
    }

    public static void showCenterQuestion(Context context) {
        new AlertDialog.Builder(context).setTitle(R.string.yh_help).setMessage(R.string.yh_help_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The form hands the new password it is given, with the current account, to the server. */
    public static void showModPassword(Context context) {
        form(context, R.string.yh_password, new Store() {
            @Override
            public void store(YiHaoUserInfo user, String value) {
                // Sends the trimmed input as the new password; nothing is stored locally.
                YiHaoServer.changePassword(user.getmAccount(), value);
            }
        });
    }

    /** The form stores the id card number it is given on the current user. */
    public static void showCenterRealName(Context context) {
        form(context, R.string.yh_realname, new Store() {
            @Override
            public void store(YiHaoUserInfo user, String value) {
                user.setmIdCardNumber(value);
            }
        });
    }

    public static void showCenterRealNameInfo(Context context) {
        // Shows an empty message until the real-name form has stored something.
        info(context, R.string.yh_realname, YiHaoSDKPlatform.getInstance().getUserInfo().getmIdCardNumber());
    }

    /** The form stores the phone number it is given on the current user. */
    public static void showCenterBindPhoner(Context context) {
        form(context, R.string.yh_bind, new Store() {
            @Override
            public void store(YiHaoUserInfo user, String value) {
                user.setmPhone(value);
            }
        });
    }

    public static void showCenterPhoneInfo(Context context) {
        info(context, R.string.yh_bind, YiHaoSDKPlatform.getInstance().getUserInfo().getmPhone());
    }

    /**
     * Each form supplies one Store that says where the entered value goes.
     */
    private interface Store {
        void store(YiHaoUserInfo user, String value);
    }

    /**
     * The dialog captures the input field, so the value is read only when OK is pressed.
     */
    private static void form(Context context, int title, final Store store) {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user is read at click time, so a logout while the dialog is open
                        // prevents the store.
                        YiHaoUserInfo user = YiHaoSDKPlatform.getInstance().getUserInfo();
                        if (store != null && user != null) {
                            // Spaces are trimmed first: " 42 " is stored as "42", and blank input
                            // is stored as "".
                            store.store(user, input.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Shows value as the message, with a single OK button.
     */
    private static void info(Context context, int title, String value) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(value)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
