// Stand-in for FlycoTabLayout's SlidingTabLayout (the app's customized copy, which adds setTitles,
// setGradientIndicatorDrawable, setTextUnSelectColor, setOnScrollListener and setTabLayoutGravity): a horizontal
// strip of tab titles tied to a ViewPager, with an indicator under the selected tab. A tab click selects its page;
// a page change selects its tab. Unless a caller sets its own, the selected title takes the skin's text colour
// (skin_333333_e6ffffff) and follows a skin change.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galdanex.sports.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Skinnable;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener, Skinnable {

    /** Told where the strip's scroll stands: at its start, in between, or at its end. */
    public interface OnScrollListener {
        void onScrollStart(View anchor, int durType);

        void onScrolling(View anchor, int durType);

        void onScrollEnd(View anchor, int durType);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private final List<String> titles = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;
    private OnScrollListener scrollListener;
    private boolean snapOnTabClick;
    private boolean tabSpaceEqual;
    private float tabWidthPx = -1;
    private int textSelectColor; // 0: the skin's text colour
    private int textUnselectColor = 0xff999999;
    private int textBold;
    private int indicatorColor = 0xfff24947;
    private Drawable indicatorDrawable;
    private float indicatorHeight;
    private float indicatorWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        indicatorWidth = 16 * density;
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---- binding ----

    public void setViewPager(ViewPager vp) {
        bind(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // Null titles, or a title count other than the page count, are accepted here, unlike
        // FlycoTabLayout, whose setViewPager with titles throws IllegalStateException when the
        // titles are empty or their length differs from the adapter's page count.
        bind(vp, titles == null ? null : Arrays.asList(titles));
    }

    public void setViewPager(ViewPager vp, List<String> titles) {
        bind(vp, titles);
    }

    private void bind(ViewPager vp, List<String> newTitles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        titles.clear();
        if (newTitles != null) {
            titles.addAll(newTitles);
        }
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setTitles(String[] newTitles) {
        setTitles(newTitles == null ? null : Arrays.asList(newTitles));
    }

    public void setTitles(List<String> newTitles) {
        titles.clear();
        if (newTitles != null) {
            titles.addAll(newTitles);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            CharSequence title;
            if (i < titles.size()) {
                title = titles.get(i);
            } else {
                PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
                title = adapter == null ? "" : adapter.getPageTitle(i);
            }
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(title);
            int pad = (int) (10 * density);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            LinearLayout.LayoutParams lp;
            if (tabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else if (tabWidthPx > 0) {
                lp = new LinearLayout.LayoutParams((int) tabWidthPx, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tabsContainer.addView(tab, lp);
        }
        if (viewPager != null) {
            currentTab = viewPager.getCurrentItem();
        }
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        updateTabStyles();
    }

    public int getTabCount() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Takes the larger of the page count and the title count, and tabs past the titles
            // fall back to getPageTitle; FlycoTabLayout instead uses the titles' size when titles
            // were given and the adapter's count otherwise.
            return Math.max(viewPager.getAdapter().getCount(), titles.size());
        }
        return titles.size();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        if (viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position, !snapOnTabClick);
        } else {
            setSelected(position);
        }
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void setSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            int select = textSelectColor != 0 ? textSelectColor : ContextCompat.getColor(getContext(), R.color.skin_333333_e6ffffff);
            tab.setTextColor(selected ? select : textUnselectColor);
            boolean bold = textBold == 2 || (textBold == 1 && selected);
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void applySkin() {
        updateTabStyles();
    }

    // ---- ViewPager.OnPageChangeListener ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // In this stub the selected tab, its indicator and the strip's scroll change only here,
        // once a page is selected, because onPageScrolled is empty; in FlycoTabLayout the
        // indicator slides and the strip scrolls along with the swipe offset.
        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // ---- settings ----

    public void setCurrentTab(int position) {
        if (viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position, !snapOnTabClick);
        }
        setSelected(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    /** Width of every tab, in dp. */
    public void setTabWidth(float tabWidth) {
        this.tabWidthPx = tabWidth * density;
        notifyDataSetChanged();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnSelectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    /** 0: none bold, 1: the selected tab bold, 2: all bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        indicatorDrawable = null;
        invalidate();
    }

    /** Draws the indicator with this drawable (e.g. a gradient) instead of a plain colour. */
    public void setGradientIndicatorDrawable(int drawableRes) {
        indicatorDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        indicatorHeight = 3 * density;
        invalidate();
    }

    /** Gravity of the tabs inside the strip. */
    public void setTabLayoutGravity(int gravity) {
        tabsContainer.setGravity(gravity);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabsContainer.getLayoutParams();
        lp.gravity = gravity;
        tabsContainer.setLayoutParams(lp);
    }

    // ---- drawing and scrolling ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float center = tabsContainer.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        int left = (int) (center - indicatorWidth / 2);
        int right = (int) (center + indicatorWidth / 2);
        int bottom = getHeight() - getPaddingBottom();
        int top = (int) (bottom - indicatorHeight);
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(left, top, right, bottom);
            indicatorDrawable.draw(canvas);
        } else if (indicatorColor != 0) {
            indicatorPaint.setColor(indicatorColor);
            canvas.drawRect(left, top, right, bottom, indicatorPaint);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        int max = Math.max(0, tabsContainer.getWidth() - getWidth());
        if (l <= 0) {
            scrollListener.onScrollStart(this, 0);
        } else if (l >= max) {
            scrollListener.onScrollEnd(this, 0);
        } else {
            scrollListener.onScrolling(this, 0);
        }
    }
}
