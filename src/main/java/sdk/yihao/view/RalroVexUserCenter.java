/*
 * Shows a full-screen account dialog whose rows each open another account screen through
 * YiHaoModel, and most rows close the dialog afterwards. onCreate looks up every view by resource
 * name through YiHaoResourcesManager, gives each row its own listener class, and fills the account
 * field from the platform's current user info. Each listener first drops clicks that
 * YiHaoUtil.isFastClick reports as too quick, and the listeners that read user info return early
 * when it is null. The switch-account row reaches another module's logout by reflection, so this
 * class needs that module only at run time.
 */
package sdk.yihao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.reflect.Method;

import sdk.yihao.YiHaoSDKPlatform;
import sdk.yihao.model.YiHaoModel;
import sdk.yihao.util.YiHaoResourcesManager;
import sdk.yihao.util.YiHaoUtil;

public class RalroVexUserCenter extends Dialog {
    private Context mContext;
    private EditText etAccount;
    private RalroVexTextView tvSwitch, tvBind, tvRealName, tvPassword, tvHelpCenter;
    private ImageView imageView;

    /**
     * The theme is looked up by name at run time, so a style with that name must exist in the
     * package's resources; the context is kept for later resource lookups and for the screens the
     * listeners open.
     */
    public RalroVexUserCenter(@NonNull Context context) {
        super(context, YiHaoResourcesManager.getStyleId(context, "ralrovex_ui_style"));
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("xcc","yihaousercenter");
        super.onCreate(savedInstanceState);
        setContentView(YiHaoResourcesManager.getLayoutId(mContext, "ralrovex_user_center"));
        // Makes the dialog window fill the screen in both directions instead of wrapping its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        etAccount = (EditText) findViewById(YiHaoResourcesManager.getViewId(mContext, "yh_et_account"));
        tvSwitch = (RalroVexTextView) findViewById(YiHaoResourcesManager.getViewId(mContext, "yh_tv_switch"));
        tvBind = (RalroVexTextView) findViewById(YiHaoResourcesManager.getViewId(mContext, "yh_tv_bind"));
        tvRealName = (RalroVexTextView) findViewById(YiHaoResourcesManager.getViewId(mContext, "yh_tv_realname"));
        tvPassword = (RalroVexTextView) findViewById(YiHaoResourcesManager.getViewId(mContext, "yh_tv_password"));
        tvHelpCenter = (RalroVexTextView) findViewById(YiHaoResourcesManager.getViewId(mContext, "yh_tv_help"));
        imageView = (ImageView) findViewById(YiHaoResourcesManager.getViewId(mContext, "yh_iv_close"));
        imageView.setOnClickListener(new tvCloseListener());
        tvSwitch.setOnClickListener(new tvSwitchListener());
        tvBind.setOnClickListener(new tvBindListener());
        tvRealName.setOnClickListener(new tvRealNameListener());
        tvPassword.setOnClickListener(new tvPasswordListener());
        tvHelpCenter.setOnClickListener(new tvHelpCenterListener());
        // Pre-fills the account field with the current account from the platform singleton.
        etAccount.setText(YiHaoSDKPlatform.getInstance().getUserInfo().getmAccount());
    }

    //防止重复显示
    @Override
    public void show() {
        // A second call while the dialog is already visible returns without touching the window,
        // so repeated requests leave one dialog.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * 用户中心logout接口
     **/
    public void logout_usercenter() {
        // Loads the class by name, builds a fresh object with its no-argument constructor and
        // invokes its declared no-argument UserCenterlogout on that object; any failure, such as
        // the class being absent, is printed and otherwise ignored, so the caller carries on.
        try {
            Class<?> aClass = Class.forName("ralrovex.middle.module.RalroVexSDK");
            Object o = aClass.newInstance();
            Method logout = aClass.getDeclaredMethod("UserCenterlogout");
            logout.invoke(o);
            Log.d("xcc", "  反射调用 logout 接口 ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * userCenter 关闭
     */
    public void dissMissUsercenter() {
        // Public entry point so code outside the dialog can close it; it is the same as calling
        // dismiss().
        RalroVexUserCenter.this.dismiss();
    }

    private class tvCloseListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (YiHaoUtil.isFastClick()) {
                return;
            }
            RalroVexUserCenter.this.dismiss();
        }
    }

    private class tvSwitchListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (YiHaoUtil.isFastClick()) {
                return;
            }
            // Logout runs before the dialog closes; if the reflective call fails, the dialog still
            // closes.
            logout_usercenter();
            RalroVexUserCenter.this.dismiss();
        }
    }

    private class tvHelpCenterListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (YiHaoUtil.isFastClick()) {
                return;
            }
            YiHaoModel.showCenterQuestion(mContext);
            RalroVexUserCenter.this.dismiss();
        }
    }

    private class tvPasswordListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (YiHaoUtil.isFastClick()) {
                return;
            }
            // Without user info the click is ignored and the dialog stays open.
            if (YiHaoSDKPlatform.getInstance().getUserInfo() == null) {
                return;
            }
            YiHaoModel.showModPassword(mContext);
            RalroVexUserCenter.this.dismiss();

        }
    }

    private class tvRealNameListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (YiHaoUtil.isFastClick()) {
                return;
            }
            if (YiHaoSDKPlatform.getInstance().getUserInfo() == null) {
                return;
            }
            // An ID number shorter than 15 characters counts as not yet filled in and opens the
            // entry form; an empty string (length 0) opens the form, while an 18-character number
            // opens the stored-info view. Both branches close this dialog.
            if (YiHaoSDKPlatform.getInstance().getUserInfo().getmIdCardNumber().length() < 15) {
                YiHaoModel.showCenterRealName(mContext);
                RalroVexUserCenter.this.dismiss();
            } else {
                YiHaoModel.showCenterRealNameInfo(mContext);
                RalroVexUserCenter.this.dismiss();
            }
        }
    }

    private class tvBindListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (YiHaoUtil.isFastClick()) {
                return;
            }
            if (YiHaoSDKPlatform.getInstance().getUserInfo() == null) {
                return;
            }
            // Exactly 11 characters counts as a bound phone, which shows its info and closes this
            // dialog; any other length, such as an empty string, opens the bind screen, and this
            // branch does not dismiss the dialog itself.
            if (YiHaoSDKPlatform.getInstance().getUserInfo().getmPhone().length() != 11) {
                YiHaoModel.showCenterBindPhoner(mContext);
            } else {
                YiHaoModel.showCenterPhoneInfo(mContext);
                RalroVexUserCenter.this.dismiss();
            }
        }
    }
}
