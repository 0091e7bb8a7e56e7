package com.dorvevex.sdk.view.ad.style;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.dorvevex.sdk.view.ad.AdRenderer;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;

/**
 * Template for the style controllers. Subclasses supply the main cover view and the detail view.
 * This class forwards playback calls to the main view.
 */
public abstract class BaseStyleController implements AdRenderer {

    /**
     * Null until showAd runs. Until then resume, updateCountdown, setCountdown and pause do nothing.
     */
    private AdVideoControl mainView;
    /**
     * Null until bindAd runs, or when createDetailView returns null.
     */
    private AdLayoutListener detailView;
    /**
     * Last value given to setActionText. It is kept so a later bindAd can label the detail view.
     */
    private String buttonText;

    protected abstract AdVideoControl createMainView(Activity activity, AbsAdvEntity advEntity, AdActionListener actionListener);

    protected abstract AdLayoutListener createDetailView(Context context, AbsAdvEntity advEntity, TailDialogListener tailDialogListener);


    @Override
    public void resume() {
        if (mainView != null) {
            mainView.play();
        }
    }

    @Override
    public void updateCountdown(int remainSeconds) {
        if (mainView != null) {
            mainView.updateCountdown(remainSeconds);
        }
    }

    @Override
    public void setCountdown(int durationSeconds, int remainSeconds) {
        if (mainView != null) {
            mainView.setCountdown(durationSeconds, remainSeconds);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, AbsAdvEntity advEntity, AdActionListener actionListener) {
        // Each call replaces the previous main view. createMainView must not return null, because
        // attachTo is called without a check.
        mainView = createMainView(activity, advEntity, actionListener);
        mainView.attachTo(container);
    }

    @Override
    public void attachToFrame(FrameLayout frame) {
        //不修改
    }

    @Override
    public void bindAd(FrameLayout frame, AbsAdvEntity advEntity, TailDialogListener tailDialogListener) {
        // The main view is completed before the detail view takes over the frame.
        if (mainView != null) {
            mainView.onCompletion();
        }
        detailView = createDetailView(frame.getContext(), advEntity, tailDialogListener);
        if (detailView != null) {
            detailView.onContainerReady(frame);
            // Falls back to the default label while no non-empty text has been set.
            detailView.setActionText(TextUtils.isEmpty(buttonText) ? "查看详情" : buttonText);
        }
    }

    @Override
    public void setActionText(String text) {
        // The same string goes to the main view and to the detail view as their action text. No
        // fallback applies here, so an empty value reaches the detail view unchanged.
        buttonText = text;
        if (mainView != null) {
            mainView.setActionText(text);
        }
        if (detailView != null) {
            detailView.setActionText(text);
        }
    }

    @Override
    public void pause() {
        if (mainView != null) {
            mainView.pause();
        }
    }

    @Override
    public boolean hidesVideoAtEnd() {
        // Always false here. Only CoverStyleController and FullCoverStyleController report true.
        return false;
    }
}
