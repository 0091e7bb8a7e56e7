/*
 * Owns a banner container anchored to the bottom of the activity window and switches its
 * visibility on the UI thread. initAD must run first to inflate the layout and attach it; until
 * then displayBannerAD only records the requested state. The loading and loaded flags decide
 * whether a show request is deferred and whether a show or hide gets logged.
 */
package org.cocos2dx.javascript.ad;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.csppl.songwo.shtf.R;

import org.cocos2dx.javascript.AppActivity;

public class Banner {
    private LayoutInflater inflater;


    private FrameLayout mFrameLayout;

    private FrameLayout bannerContainer;
    private boolean bannerLoading = false;
    private boolean bannerLoaded = false;
    private boolean Dismissed = false;
    private boolean clientIsShow = false;
    public Banner() {
    }

    public void load() {
    }

    public void displayBannerAD(boolean show) {
        clientIsShow = show;
        if (bannerContainer == null) return;
        // The first show request while neither loaded nor loading only marks loading and leaves
        // visibility unchanged; a second show request then falls through to the UI-thread branch
        // and makes the container visible.
        if (!bannerLoaded && !bannerLoading && show) {
            bannerLoading = true;
            return;
        }
        // View visibility must change on the UI thread, so the work is posted to the activity.
        ADManager.instance.getClient().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show && !Dismissed) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    if (!bannerLoaded) return;
                    AppActivity.logEvent("BannerAD", "action," + "show" + ",type,default");
                } else {
                    bannerContainer.setVisibility(View.GONE);
                    if (!bannerLoaded) return;
                    AppActivity.logEvent("BannerAD", "action," + "hide" + ",type,default");
                }
            }
        });
    }

    public void initAD() {
        mFrameLayout = new FrameLayout(ADManager.instance.getClient());
        // The height of 160 is in pixels, the unit LayoutParams uses, and gravity pins the frame
        // to the bottom of the decor view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                160);
        params.gravity = Gravity.BOTTOM;

        inflater = LayoutInflater.from(ADManager.instance.getClient());
        View contentView = inflater.inflate(R.layout.activity_banner, null);
        mFrameLayout.addView(contentView);
        bannerContainer = (FrameLayout) contentView.findViewById(R.id.banner_container);

        FrameLayout content = (FrameLayout) ADManager.instance.getClient().getWindow().getDecorView();
        content.addView(mFrameLayout, params);
    }
}
