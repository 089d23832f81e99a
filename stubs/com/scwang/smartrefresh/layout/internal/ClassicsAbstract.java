// Stand-in for SmartRefreshLayout 1.1.x's internal.ClassicsAbstract: the classic header/footer look (an arrow,
// a progress icon and a title beside them); the finish duration is in ms, the top/bottom padding in px.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ClassicsAbstract<T extends ClassicsAbstract> extends InternalAbstract {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    private final LinearLayout k;
    protected ArrowDrawable mArrowDrawable;
    protected int mFinishDuration = 500;
    protected int mPaddingTop;
    protected int mPaddingBottom;

    protected ClassicsAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        mPaddingTop = (int) (20 * d);
        mPaddingBottom = (int) (20 * d);
        k = new LinearLayout(context);
        k.setId(generateViewId());
        k.setOrientation(LinearLayout.VERTICAL);
        k.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(16);
        k.addView(mTitleText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams lpCenter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        addView(k, lpCenter);

        int size = (int) (20 * d);
        mArrowDrawable = new ArrowDrawable();
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        LayoutParams lpArrow = new LayoutParams(size, size);
        lpArrow.addRule(CENTER_VERTICAL);
        lpArrow.addRule(LEFT_OF, k.getId());
        lpArrow.rightMargin = size;
        addView(mArrowView, lpArrow);

        // The library's progress icon is a spinning drawable that starts turning in
        // onStartAnimator and stops in onFinish; here it is a plain oval outline that never turns.
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (2 * d), 0xff999999);
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(ring);
        mProgressView.setVisibility(GONE);
        LayoutParams lpProgress = new LayoutParams(size, size);
        lpProgress.addRule(CENTER_VERTICAL);
        lpProgress.addRule(LEFT_OF, k.getId());
        lpProgress.rightMargin = size;
        addView(mProgressView, lpProgress);
        setMinimumHeight((int) (60 * d));
    }

    protected T self() {
        return (T) this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** In sp. */
    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return self();
    }

    /** In dp. */
    public T setDrawableArrowSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        mArrowView.getLayoutParams().width = px;
        mArrowView.getLayoutParams().height = px;
        mArrowView.requestLayout();
        return self();
    }

    /** In dp. */
    public T setDrawableProgressSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        mProgressView.getLayoutParams().width = px;
        mProgressView.getLayoutParams().height = px;
        mProgressView.requestLayout();
        return self();
    }

    /** In dp. */
    public T setDrawableMarginRight(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        ((MarginLayoutParams) mArrowView.getLayoutParams()).rightMargin = px;
        ((MarginLayoutParams) mProgressView.getLayoutParams()).rightMargin = px;
        mArrowView.requestLayout();
        return self();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Only swaps which icon is visible; nothing is animated, unlike the library.
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgressView.setVisibility(GONE);
        return mFinishDuration;
    }
}
