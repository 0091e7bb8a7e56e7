/*
 * Builds a full-screen splash layout in code and lets the caller fill in the image, the skip text
 * and its listener, and the corner mark. One click listener goes either to the whole view or only
 * to the bottom button. Which one is decided by two fields, customClickEnabled and clickListener.
 * Either setter reapplies both, so they can be called in any order and the last values set win.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.util.ImageLoader;

/**
 * The splash ad's view, built in code: the ad image filling it, a skip button at the top right,
 * the ad's corner mark at the bottom left and, when the click area is limited, a button to click.
 */
public class XMSplashView extends FrameLayout {
    private final ImageView materialView;
    private final TextView skipView;
    private final ImageView logoView;
    private final TextView clickButton;
    /**
     * False by default, so until setCustomClickEnabled(true) is called the whole view takes clicks
     * and the button stays hidden.
     */
    private boolean customClickEnabled;
    /**
     * Kept so that a later change of customClickEnabled can move this same listener between the
     * button and the view.
     */
    private View.OnClickListener clickListener;

    public XMSplashView(Context context) {
        super(context);
        materialView = new ImageView(context);
        materialView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(materialView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // One 8 dp unit in pixels, and the paddings and margins below are multiples of it. For
        // example, the button's side padding is 3 * pad (24 dp), and the skip view's vertical
        // padding is pad / 2, rounded down to whole pixels.
        int pad = ImageLoader.dpToPx(8);
        clickButton = new TextView(context);
        clickButton.setText("点击查看详情");
        clickButton.setTextColor(Color.WHITE);
        clickButton.setBackgroundColor(0xCC1565C0);
        clickButton.setPadding(pad * 3, pad, pad * 3, pad);
        clickButton.setVisibility(View.GONE);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = ImageLoader.dpToPx(48);
        // Added before the skip view and the logo, so FrameLayout draws those two above the button
        // where they overlap.
        addView(clickButton, buttonParams);

        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        skipView.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad, pad * 2, pad * 2, pad);
        addView(skipView, skipParams);

        logoView = new ImageView(context);
        logoView.setVisibility(View.GONE);
        addView(logoView, new LayoutParams(ImageLoader.dpToPx(30), ImageLoader.dpToPx(15), Gravity.BOTTOM | Gravity.START));
    }

    public void setSplashDrawable(Drawable drawable) {
        materialView.setImageDrawable(drawable);
    }

    public void setSkipText(String text) {
        skipView.setText(text);
    }

    public void setSkipClickListener(View.OnClickListener listener) {
        skipView.setOnClickListener(listener);
    }

    /**
     * The ad's corner mark; none hides it.
     */
    public void setLogoUrl(String url) {
        ImageLoader.setCornermark(logoView, url, false);
    }

    /**
     * True limits clicks to the button; false makes the whole view clickable.
     */
    public void setCustomClickEnabled(boolean enabled) {
        customClickEnabled = enabled;
        applyClickListener();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        applyClickListener();
    }

    /**
     * Exactly one target holds the listener: the button when custom click is on, otherwise the
     * view itself. The other target is given null, so one tap never fires the listener twice.
     */
    private void applyClickListener() {
        clickButton.setVisibility(customClickEnabled ? View.VISIBLE : View.GONE);
        clickButton.setOnClickListener(customClickEnabled ? clickListener : null);
        setOnClickListener(customClickEnabled ? null : clickListener);
        // View.setOnClickListener marks the view clickable even when passed null. Clickable is
        // therefore set again afterwards, so the whole view does not swallow taps when only the
        // button should respond.
        setClickable(!customClickEnabled);
    }
}
