/*
 * Android dialog that asks the user to confirm an app download for an ad entity, showing its icon
 * and name plus fixed version and developer texts. Each way of closing reports to the callback.
 * show() reports onShow after display. The confirm and cancel buttons report onConfirm or onCancel
 * and then dismiss. Back-press or outside-touch cancellation goes through cancel(), which reports
 * onCancel. onStart sizes and centres the window each time the dialog starts.
 */
package com.dorvevex.sdk.download;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IDensityUtils;

public class DownloadConfirmDialog extends Dialog implements View.OnClickListener {

  private DownloadConfirmCallback callback;

  private TextView confirmButton, cancelButton;
  private Context context;
  private AbsAdvEntity entity;

  public DownloadConfirmDialog(Context context, AbsAdvEntity entity,
      DownloadConfirmCallback callback) {
    super(context, R.style.DownloadConfirmDialogFullScreen);
    this.context = context;
    this.callback = callback;
    this.entity = entity;
    // Must come before setContentView in bindViews, because window features can't be requested
    // once content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCanceledOnTouchOutside(true);
    bindViews();
  }

  private void bindViews() {
    setContentView(R.layout.xm_download_confirm_dialog);
    confirmButton = ((TextView) findViewById(R.id.tv_download_confirm));
    confirmButton.setOnClickListener(this);
    cancelButton = ((TextView) findViewById(R.id.tv_download_cancel));
    cancelButton.setOnClickListener(this);
    final ImageView icon = (ImageView) findViewById(R.id.iv_app_icon);
    // With no icon URL, the bundled default icon is shown and no image is loaded.
    if (!TextUtils.isEmpty(entity.getIconUrl())) {
      CM.use(IImageLoader.class).loadImage(context, icon, entity.getIconUrl(), 0, 0, 0);
    } else {
      icon.setImageResource(R.drawable.xm_default_app_icon);
    }

    ((TextView) findViewById(R.id.tv_app_name)).setText(
        TextUtils.isEmpty(entity.getAppName()) ? "应用详情" : entity.getAppName()
    );
    ((TextView) findViewById(R.id.tv_app_version)).setText("版本号：暂无");
    ((TextView) findViewById(R.id.tv_app_developer)).setText("开发者：补充中，可于应用官网查看");
  }

  @Override public void cancel() {
    // Reached by back press or outside touch; the button paths call dismiss() rather than
    // cancel(), so the callback gets onCancel only once per close.
    super.cancel();
    Log.d("Shelter", "DownloadApkConfirmDialog cancel()");
    if (this.callback != null) {
      this.callback.onCancel();
    }
  }

  @Override public void onClick(View v) {
    if (v == this.confirmButton) {
      Log.d("Shelter", "DownloadApkConfirmDialog onClick() 确认下载");
      if (this.callback != null) {
        this.callback.onConfirm();
      }
    } else if (v == this.cancelButton) {
      Log.d("Shelter", "DownloadApkConfirmDialog onClick() 取消下载");
      if (this.callback != null) {
        this.callback.onCancel();
      }
    } else {
      // Clicks from any other view neither notify the callback nor dismiss the dialog.
      return;
    }
    dismiss();
  }

  @Override protected void onStart() {
    Window w = getWindow();
    w.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams wp = w.getAttributes();
    // A fixed 321 by 285 dp, converted to pixels for this context's density.
    wp.width = CM.use(IDensityUtils.class).dp2px(this.context, 321.0f);
    wp.height = CM.use(IDensityUtils.class).dp2px(this.context, 285.0f);
    wp.gravity = Gravity.CENTER;
    wp.dimAmount = 0.5f;
    w.setAttributes(wp);
    // Set here so the animation-disabling listener is in place whenever the dialog starts.
    setOnShowListener(new DialogShowListener(this));
  }

  @Override public void show() {
    super.show();
    if (this.callback != null) {
      this.callback.onShow();
    }
  }
}
