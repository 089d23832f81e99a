/*
 * Shows a pull-to-refresh header whose inflated content scales with the pull distance and whose
 * image animation runs while the user drags it. The constructors inflate the layout and build the
 * animator through ImageLoader. onMoving starts the animation once a drag reaches 0.1 of the pull,
 * scales the container by offset over default height, and stops the animation when the pull falls
 * back to 0.1 or less. onFinish stops it before handing off to the parent. The animating flag is
 * the state these callbacks share, so start runs only from idle and stop only from running.
 */
package com.galvarel.app.base.baselib.base.recycler.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.ImageLoader;
import unnamed.RefreshAnimator;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class CommonRefreshHeader extends InternalAbstract implements RefreshHeader {

    /**
     * 刷新头内容容器，随下拉比例缩放
     */
    private ViewGroup layoutContainer;
    /**
     * 刷新动画
     */
    private RefreshAnimator refreshAnimator;
    //是否正在进行动画
    private boolean animating;

    public CommonRefreshHeader(Context context) {
        this(context, null);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Must run after super so that getContext and findViewById work on this view; the layout is
     * attached to this header as its root.
     */
    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_new_refresh_header,
                        this, true);
        layoutContainer = findViewById(R.id.layout_container);
        ImageView animatorImageView = findViewById(R.id.ivRefreshHeader);
        refreshAnimator = ImageLoader.createRefreshAnimator(getContext(), animatorImageView);
    }

    /**
     * 开始刷新动画
     */
    private void startAnimation() {
        // The flag is set even without an animator, so the drag logic in onMoving still sees a consistent
        // state.
        animating = true;
        if (refreshAnimator != null) {
            refreshAnimator.play(0);
        }
    }

    /**
     * 停止刷新动画
     */
    private void stopAnimation() {
        animating = false;
        if (refreshAnimator != null) {
            refreshAnimator.stop(true);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    /**
     * 停止刷新动画后交由父类处理
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Clearing the flag here means the next pull starts the animation again from onMoving; the
        // return value is whatever the parent computes.
        stopAnimation();
        return super.onFinish(refreshLayout, success);
    }

    /**
     * 按下拉比例启动或停止动画，并按偏移与默认高度之比缩放内容（限制在[0,1]）
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int defHeight, int extendHeight) {
        super.onMoving(isDragging, percent, offset, defHeight, extendHeight);
        // Start also requires isDragging, so when the header springs back without a finger on it,
        // the animation is never started.
        if(!animating && isDragging && percent >= 0.1F) {
            startAnimation();
        }
        // Multiplying by 1.0F makes this a float division so fractions survive; with defHeight 60,
        // offset 30 gives 0.5, offset 90 gives 1.5, clamped to 1, and a negative offset is clamped
        // to 0.
        float scale = offset * 1.0F / defHeight;
        if(scale > 1) {
            scale = 1;
        }
        if(scale < 0) {
            scale = 0;
        }
        layoutContainer.setScaleX(scale);
        layoutContainer.setScaleY(scale);
        //当控件被拉下控件又被收回时
        if(percent <= 0.1F && animating) {
            stopAnimation();
        }
    }
}
