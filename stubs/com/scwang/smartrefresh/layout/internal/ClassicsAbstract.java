// Stand-in for SmartRefreshLayout 1.1.x's internal.ClassicsAbstract: the classic header/footer look (an arrow,
// a progress icon and a title beside them). Minified members as the code uses them: g title, h arrow view,
// i progress view, l arrow drawable, q finish duration (ms), r/s top/bottom padding (px);
// x = setTextSizeTitle (sp), t = setDrawableArrowSize (dp), v = setDrawableProgressSize (dp),
// u = setDrawableMarginRight (dp).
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

    protected TextView g;
    protected ImageView h;
    protected ImageView i;
    private final LinearLayout k;
    protected ArrowDrawable l;
    protected int q = 500;
    protected int r;
    protected int s;

    protected ClassicsAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        r = (int) (20 * d);
        s = (int) (20 * d);
        k = new LinearLayout(context);
        k.setId(generateViewId());
        k.setOrientation(LinearLayout.VERTICAL);
        k.setGravity(Gravity.CENTER_HORIZONTAL);
        g = new TextView(context);
        g.setTextColor(0xff666666);
        g.setTextSize(16);
        k.addView(g, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams lpCenter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        addView(k, lpCenter);

        int size = (int) (20 * d);
        l = new ArrowDrawable();
        h = new ImageView(context);
        h.setImageDrawable(l);
        LayoutParams lpArrow = new LayoutParams(size, size);
        lpArrow.addRule(CENTER_VERTICAL);
        lpArrow.addRule(LEFT_OF, k.getId());
        lpArrow.rightMargin = size;
        addView(h, lpArrow);

        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (2 * d), 0xff999999);
        i = new ImageView(context);
        i.setImageDrawable(ring);
        i.setVisibility(GONE);
        LayoutParams lpProgress = new LayoutParams(size, size);
        lpProgress.addRule(CENTER_VERTICAL);
        lpProgress.addRule(LEFT_OF, k.getId());
        lpProgress.rightMargin = size;
        addView(i, lpProgress);
        setMinimumHeight((int) (60 * d));
    }

    protected T self() {
        return (T) this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setPadding(getPaddingLeft(), r, getPaddingRight(), s);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** setTextSizeTitle, in sp. */
    public T x(float size) {
        g.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return self();
    }

    /** setDrawableArrowSize, in dp. */
    public T t(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        h.getLayoutParams().width = px;
        h.getLayoutParams().height = px;
        h.requestLayout();
        return self();
    }

    /** setDrawableProgressSize, in dp. */
    public T v(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        i.getLayoutParams().width = px;
        i.getLayoutParams().height = px;
        i.requestLayout();
        return self();
    }

    /** setDrawableMarginRight, in dp. */
    public T u(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        ((MarginLayoutParams) h.getLayoutParams()).rightMargin = px;
        ((MarginLayoutParams) i.getLayoutParams()).rightMargin = px;
        h.requestLayout();
        return self();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        h.setVisibility(GONE);
        i.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        i.setVisibility(GONE);
        return q;
    }
}
