/*
 * Shared base for the reward video covers: it inflates a subclass layout, binds the common title,
 * description, corner mark, voice toggle, progress bar and bottom area, and turns clicks into
 * listener calls. The constructor inflates the layout and then runs initViews and the subclass
 * bindView, so subclasses finish their setup while the base constructor is still running. During
 * playback the caller must call setCountdown before updateCountdown, since setCountdown fixes
 * duration and closeTime; onCompletion then hides the playback-only views. TouchRecorder fills
 * clickInfo from presses, every ad click passes clickInfo to the listener, and onExtraClick lets
 * subclasses react after each base click.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.dialog.ButtonStateListener;
import com.dorvevex.sdk.util.AdActionTracker;
import com.dorvevex.sdk.util.ImageLoader;
import com.dorvevex.sdk.view.XMContainer;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdVideoControl;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.ISceneStub;

public abstract class RewardCoverBase implements
        View.OnClickListener, AdVideoControl {

    protected TextView operationView;//按钮
    protected ImageView voiceView;//声音
    protected RelativeLayout bottomLayout;
    protected ButtonStateListener progressBar;
    protected TextView wifiTipView;
    private TextView titleView, descView;
    private ImageView cornerMarkView;
    private XMContainer container;
    protected AbsAdvEntity entity;
    protected AdActionListener listener;
    /**
     * setCountdown sets this false when duration is under closeDelay, and updateCountdown sets it
     * true once remain falls below closeTime.
     */
    protected boolean closeVisible = false;
    protected int closeDelay = 30;
    /**
     * setCountdown computes this as duration - closeDelay; when duration is below closeDelay it
     * keeps its old value, which is 0 at first.
     */
    protected int closeTime = 0;
    protected long delayPlayingClose = 0;
    /**
     * Starts false, flips on each voice button click, and setCountdown resets it from the music
     * stream volume.
     */
    private boolean voiceOn;
    protected int duration;

    /**
     * A single instance that TouchRecorder overwrites on each press and that every onAdClick
     * receives, so a click reports the latest press.
     */
    protected XMClickInfo clickInfo = new XMClickInfo();
    protected AdActionTracker helper;
    private final Activity activity;

    public RewardCoverBase(Activity activity, AbsAdvEntity entity, AdActionListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
        // Inflated without a parent, so it has no layout params until attachTo adds it with
        // MATCH_PARENT.
        this.container = (XMContainer) LayoutInflater.from(activity).inflate(getLayoutId(), null);
        helper = new AdActionTracker();
        // Both calls run inside this constructor, before subclass constructor bodies and field
        // initializers, so a subclass field with an initializer would overwrite what bindView
        // stored there.
        initViews(container, this.entity);
        bindView(container, this.entity);
    }

    private void initViews(View rootView, AbsAdvEntity entity) {
        // With no root or no entity nothing is bound and every view field stays null; the subclass
        // bindView methods make the same check.
        if (rootView == null || entity == null) {
            return;
        }
        titleView = rootView.findViewById(R.id.xm_tv_name);
        descView = rootView.findViewById(R.id.xm_tv_desc);
        bottomLayout = rootView.findViewById(R.id.xm_rl_bottom);
        voiceView = rootView.findViewById(R.id.xm_iv_voice_status);
        progressBar = rootView.findViewById(R.id.xm_reward_progressbar);
        cornerMarkView = rootView.findViewById(R.id.xm_iv_label);
        operationView = rootView.findViewById(R.id.xm_tv_operation);
        wifiTipView = rootView.findViewById(R.id.xm_tv_wifi_tip);

        bottomLayout.setOnClickListener(this);
        voiceView.setOnClickListener(this);
        // click area 2: the whole cover is clickable
        if (((DspAdvEntity) this.entity).getClickArea() == 2) {
            container.setOnClickListener(this);
        }
        titleView.setText(entity.getTitle());
        // descView is null-checked, so a layout may leave it out; titleView is used unchecked and
        // must exist.
        if (descView != null) {
            descView.setText(entity.getDesc());
        }

        delayPlayingClose = entity.getDelayPlayingClose();

        XMAdSlot slot = entity.getXMAdSlot();
        ISceneStub sceneStub = null;
        // If CM.use throws a RuntimeException, it is swallowed and sceneStub stays null, which
        // makes scene false.
        try {
            sceneStub = CM.use(ISceneStub.class);
        } catch (RuntimeException ignore) {
        }

        // scene is true only when a slot exists, the stub was resolved, and the stub reports the
        // slot's game type as a scene.
        boolean scene = slot != null && sceneStub != null && sceneStub.isScene(slot.getGameType());
        ImageLoader.setCornermark(cornerMarkView, entity.getCornermark(), scene);

        if (this.entity.playAnimation()) {
            // INVISIBLE, unlike GONE, keeps the bottom area's space in the layout; after 2000 ms
            // BottomRevealTask shows the area and attaches it to helper.
            bottomLayout.setVisibility(View.INVISIBLE);
            rootView.postDelayed(new BottomRevealTask(this), 2000);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Each press on the container is recorded into clickInfo by TouchRecorder.
        container.setXMOnTouchListener(new TouchRecorder(this));
    }

    private void updateVoice(boolean voiceOn) {
        // Styles override getVoiceIcon to choose the drawable; the listener gets the current
        // voiceOn value.
        voiceView.setImageResource(getVoiceIcon(voiceOn));
        if (listener != null) {
            listener.onMuteChanged(voiceOn);
        }
    }

    protected int getVoiceIcon(boolean on) {
        return on
                ? R.drawable.xm_icon_enable_voice
                : R.drawable.xm_icon_mute_voice;
    }

    @Override
    public void play() {
        // Called when playback starts; several styles call helper.attach again in pause.
        if (helper != null) {
            helper.release();
        }
    }

    @Override
    public void updateCountdown(int remain) {
        // Progress is duration minus remain, e.g. duration 60 and remain 15 show 45. A negative
        // remain hides the bar.
        if (remain >= 0) {
            progressBar.setProgress(duration - remain);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // closeVisible only ever turns true here. Example: duration 60 and closeDelay 30 give
        // closeTime 30, so it turns true once remain drops below 30. With a duration of 30 or less
        // it never turns true here.
        if (duration > closeDelay && remain < closeTime) {
            closeVisible = true;
        }

    }

    /**
     * Sets duration and closeTime, which updateCountdown depends on, so it must run before
     * updateCountdown.
     */
    @Override
    public void setCountdown(int duration, int remain) {
        //1. 进度条
        this.duration = duration;
        // setMax runs before setProgress so that duration - remain is checked against the new
        // maximum.
        progressBar.setMax(duration);
        progressBar.setProgress(duration - remain);
        progressBar.setVisibility(View.VISIBLE);
        //2. 音量
        AudioManager audioManager = (AudioManager) XMFacade
                .getInstance().getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // If the audio service is unavailable, voiceOn keeps its previous value (false at first),
        // and updateVoice still runs. Example: a music volume of 0 gives false and the mute icon.
        if (audioManager != null) {
            voiceOn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
        }
        updateVoice(voiceOn);
        //3. 关闭
        if (duration < closeDelay) {
            closeVisible = false;
        } else {
            closeTime = duration - closeDelay;
        }
    }

    protected abstract void bindView(View rootView, AbsAdvEntity entity);

    protected abstract int getLayoutId();

    /**
     * Always true here; BottomRevealTask passes this value to attachWithState.
     */
    public boolean isPlaying() {
        return true;
    }

    @Override
    public void attachTo(ViewGroup container) {
        // Clears the target first so the cover is its only child; the cover fills it.
        container.removeAllViews();
        container.addView(this.container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The container is matched by reference rather than by id; its listener is set only when
        // the click area is 2.
        if (v == container) {
            if (listener != null)
                listener.onAdClick(clickInfo);
        } else if (vId == R.id.xm_rl_bottom) {
            if (listener != null)
                listener.onAdClick(clickInfo);
        } else if (vId == R.id.xm_iv_voice_status) {
            voiceOn = !voiceOn;
            updateVoice(voiceOn);
        }
        // Runs after every click, including ad clicks and voice toggles, so subclasses see each
        // click.
        onExtraClick(v);
    }

    public void onExtraClick(View v) {
    }

    @Override
    public void onCompletion() {
        // progressBar and bottomLayout are used unchecked here and must exist in every layout;
        // wifiTipView and voiceView may be null.
        progressBar.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (wifiTipView != null) {
            wifiTipView.setVisibility(View.GONE);
        }
        if (voiceView != null) {
            voiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionText(String text) {
        operationView.setText(text);
    }

    @Override
    public void pause() {
    }
}
