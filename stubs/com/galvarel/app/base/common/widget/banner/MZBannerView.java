// Stand-in for MZBannerView (pinguo-zhouwei), which the code keeps in this package: a ViewPager of pages made by a
// HolderCreator (unnamed.HolderCreator / BannerViewHolder), with dot indicators, turning every delayedTime ms once
// started. Minified name as the code calls it: y = page padding (left, right).
package com.galvarel.app.base.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerViewHolder;
import unnamed.HolderCreator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MZBannerView extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> data = new ArrayList<>();
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    private int delayedTime = 3000;
    private int unselectedRes;
    private int selectedRes;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int count = data.size();
            if (canLoop && count > 1) {
                // The modulo wraps from the last page back to the first, so the smooth scroll runs
                // back across every page; the real MZBannerView's adapter reports many times the
                // data size when looping, so the pager keeps moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicators, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicators.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setViewPagerTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /** The dot of the other pages and of the current one. */
    public void setIndicatorRes(int unselected, int selected) {
        unselectedRes = unselected;
        selectedRes = selected;
        updateIndicators();
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicators.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicators.setLayoutParams(lp);
    }

    /** Page padding: the neighbours show this much at either side. */
    public void y(int left, int right) {
        viewPager.setPadding(left, viewPager.getPaddingTop(), right, viewPager.getPaddingBottom());
    }

    /** One page per item, each made and bound by a holder from the creator. */
    public void setPages(List items, final HolderCreator creator) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                BannerViewHolder holder = creator.createHolder();
                View page = holder.createView(container.getContext(), position);
                holder.bindView(container.getContext(), position, data.get(position), page);
                page.setOnClickListener(v -> {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicators();
    }

    /** Turns the pages every delayedTime ms while looping. */
    public void start() {
        // This stub has no touch handling, so the pages keep turning while the user holds or drags
        // them; the real MZBannerView pauses on touch down and starts again on release when it can
        // loop.
        running = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayedTime);
    }

    private void updateIndicators() {
        indicators.removeAllViews();
        if (!indicatorVisible || unselectedRes == 0 || data.size() < 2) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == viewPager.getCurrentItem() ? selectedRes : unselectedRes);
            dot.setPadding(gap, 0, gap, 0);
            indicators.addView(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
