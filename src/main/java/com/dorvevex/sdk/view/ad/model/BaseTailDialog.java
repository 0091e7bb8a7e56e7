/*
 * Builds the shared end-page ad layout once the host hands it a parent view. It wraps the subclass
 * layout in an attach-aware frame, finds the common views, fills them from the ad entity, wires
 * clicks and touch tracking, adds the frame to the parent and then calls setupViews so subclasses
 * can adjust. Clicks go to the TailDialogListener: the close view maps to onCloseClick, and any
 * other handled view maps to onAdClick with the click info that TouchTrackListener keeps filling.
 * Subclasses rely on container, downloadView, endImageView and bgLayout being set before
 * setupViews runs.
 */
package com.dorvevex.sdk.view.ad.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.util.AdActionTracker;
import com.dorvevex.sdk.util.ImageLoader;
import com.dorvevex.sdk.view.AttachChangeFrameLayout;
import com.dorvevex.sdk.view.RatingView;
import com.dorvevex.sdk.view.XMContainer;
import com.dorvevex.sdk.view.ad.AdLayoutListener;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.ISceneStub;

/**
 * 结尾页基类
 */
public abstract class BaseTailDialog implements View.OnClickListener, AdLayoutListener {

    protected Context context;
    protected AbsAdvEntity entity;
    private TailDialogListener listener;
    /**
     * TouchTrackListener writes touch coordinates into this object, so the one passed to onAdClick
     * holds the latest down and up positions.
     */
    XMClickInfo clickInfo = new XMClickInfo();
    protected ImageView endImageView;
    protected View downloadView;
    protected XMContainer container;
    protected LinearLayout bgLayout;
    /**
     * Package-private so AttachStateListener can create it on first attach and unbind it on
     * detach.
     */
    AdActionTracker exposureTracker;

    private ImageView iconView;
    private TextView peopleNumView;
    private TextView descView;
    private RatingView ratingView;
    private TextView operationView;

    protected abstract int getLayoutId();

    //布局视图处理
    protected abstract void setupViews();

    /**
     * Only stores its arguments; the views exist only after onContainerReady, so setActionText and
     * showFakeClose need that call first.
     */
    public BaseTailDialog(Context context, AbsAdvEntity entity, TailDialogListener listener) {
        this.context = context;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onContainerReady(ViewGroup parent) {

        AttachChangeFrameLayout frameLayout = new AttachChangeFrameLayout(parent.getContext());
        frameLayout.setAttachListener(new AttachStateListener(this));

        // Inflating with frameLayout as root attaches the layout to the frame, so the lookups
        // below search inside it.
        LayoutInflater.from(context).inflate(getLayoutId(), frameLayout);

        // Every later lookup goes through container, so the subclass layout must have a root view
        // with this id.
        container = frameLayout.findViewById(R.id.xm_ll_root);

        //广告图标
        iconView = container.findViewById(R.id.xm_iv_icon);
        //下载人数
        peopleNumView = container.findViewById(R.id.xm_tv_people_num);
        //描述
        descView = container.findViewById(R.id.xm_tv_desc);
        //评价
        ratingView = container.findViewById(R.id.xm_rs_starts);
        //广告背景
        bgLayout = container.findViewById(R.id.xm_ll_bg);
        //广告按钮
        downloadView = container.findViewById(R.id.xm_ll_download);
        //结束页背景图
        endImageView =  container.findViewById(R.id.xm_iv_end_image);
        //结束页广告标题
        TextView adTitle = container.findViewById(R.id.xm_tv_title);
        //结束页角标
        ImageView adLabelView = container.findViewById(R.id.xm_iv_label);

        // add onclick listener
        DspAdvEntity dspAdvEntity = (DspAdvEntity) entity;
        // The cast above requires the entity to be a DspAdvEntity. A click area of 1 makes only
        // the download button clickable; any other value makes the whole root clickable.
        if (dspAdvEntity.getClickArea() == 1) {
            container.findViewById(R.id.xm_ll_download).setOnClickListener(this);
        } else {
            container.findViewById(R.id.xm_ll_root).setOnClickListener(this);
        }

        View closeView = container.findViewById(R.id.xm_iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(this);

            // The close button starts invisible but already has its listener; ShowViewRunnable
            // makes it visible after getDelayPlayedClose() milliseconds on the main handler.
            closeView.setVisibility(View.INVISIBLE);
            CM.use(IHandlerUtils.class).mainHandler().postDelayed(new ShowViewRunnable(this, closeView), entity.getDelayPlayedClose());
        }

        operationView =  container.findViewById(R.id.xm_tv_operation);


        View fakeCloseView = container.findViewById(R.id.xm_iv_close_fake);
        // The fake close is clickable only when the view exists and the entity enables it;
        // otherwise it is set to GONE through ImageLoader.setVisibility, which also receives the
        // null case.
        if(fakeCloseView != null && entity.useFakeClose()) {
            fakeCloseView.setOnClickListener(this);
        } else {
            ImageLoader.setVisibility(fakeCloseView, View.GONE);
        }


        //数据处理
        descView.setText(entity.getDesc());
        XMFacade.getInstance().loadImage(context, iconView, entity.getIconUrl());
        XMAdSlot xmAdSlot = entity.getXMAdSlot();

        ISceneStub sceneStub = null;
        // If the scene component cannot be obtained, sceneStub stays null and the corner mark is
        // treated as non-scene, so the layout still builds.
        try {
            sceneStub = CM.use(ISceneStub.class);
        } catch (RuntimeException e) {
            // 组件不可用时不显示场景角标
        }
        // True only when an ad slot exists, the scene stub is available and the stub reports the
        // slot's game type as a scene.
        boolean isCornermark = xmAdSlot != null && sceneStub != null && sceneStub.isScene(xmAdSlot.getGameType());
        ImageLoader.setCornermark(adLabelView, entity.getCornermark(), isCornermark);
        adTitle.setText(entity.getTitle());
        // Appending "" turns the numeric count and rating into strings; the rating is shown
        // against a maximum of "5".
        peopleNumView.setText(entity.getCommentCount() + "");
        ratingView.setRatingData("5",  entity.getRating() + "");


        //设置触摸监听事件
        container.setXMOnTouchListener(new TouchTrackListener(this));

        // The frame is added only after all views are filled, and setupViews runs last so
        // subclasses can replace the click wiring done above.
        parent.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //子类视图处理
        setupViews();
    }

    @Override
    public void setActionText(String text) {
        // Needs onContainerReady to have run, because operationView is looked up there.
        this.operationView.setText(text);
    }

    /**
     * 拦截按钮处理
     */
    protected boolean interceptClick(View view) {
        // When an override returns true, onClick drops the click before either listener callback.
        return false;
    }

    /**
     * Called by RewardFinishHandler when the countdown ends. It shows and wires the fake close
     * under the same condition used in onContainerReady, and otherwise hides it with INVISIBLE.
     */
    protected void showFakeClose() {

        View fakeCloseView = container.findViewById(R.id.xm_iv_close_fake);
        if ( fakeCloseView != null && entity.useFakeClose()) {
            fakeCloseView.setVisibility(View.VISIBLE);
            fakeCloseView.setOnClickListener(this);
        } else {
            ImageLoader.setVisibility(fakeCloseView, View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {

        if (interceptClick(v)) {
            return;
        }

        // Only the xm_iv_close view counts as a close; the fake close, the root and the download
        // view all report an ad click.
        if (v.getId() == R.id.xm_iv_close) {
            //关闭按钮
            listener.onCloseClick();
        } else {
            listener.onAdClick(clickInfo);
        }
    }


}
