// Stand-in for the pingerx BannerView: a ViewPager of pages, one per item; each page is inflated from its holder's
// layout (holder.BaseBannerHolder) and bound to its item, and a tap on a page goes to the holder.
package com.pingerx.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pingerx.banner.holder.BaseBannerHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerPageSupplier;

public class BannerView<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final List<T> pages = new ArrayList<>();
    private BannerPageSupplier<T, ?> supplier;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** How far the pages shift when pulled past either end; this pager does not shift them. */
    public void setOverscrollTranslation(float translation) {
        viewPager.setOverScrollMode(translation == 0f ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    /** Shows one page per item, each made by a holder from the supplier. */
    public void setPages(List<T> data, BannerPageSupplier<T, ?> pageSupplier) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        supplier = pageSupplier;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final BaseBannerHolder<T> holder = (BaseBannerHolder<T>) supplier.create();
                final T item = pages.get(position);
                final View page = LayoutInflater.from(container.getContext()).inflate(holder.getHolderResId(), container, false);
                holder.onBindData(page, item);
                page.setOnClickListener(v -> holder.onPageClick(page, position, item));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
