/*
 * Shows a list of pages in an MZBannerView, each page a MatchLibBarView fed with its item cast to
 * a raw List. showData turns looping off, shows indicators only for more than one page, replaces
 * the pages and then jumps to the requested index. The listener interface has no methods, and this
 * class stores the listener but never reads it.
 */
package com.galvarel.app.base.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.common.widget.MatchLibBarView;
import com.galvarel.app.base.common.widget.banner.MZBannerView;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.BannerViewHolder;
import unnamed.HolderCreator;

/*
 * 公共图表
 * */
public class MatchLibGraphView<T> extends FrameLayout {

	private List<T> data;

	public interface GraphListener<K> {
	}

	private GraphListener<T> listener;

	private MZBannerView bannerView;

	public MatchLibGraphView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The indicator drawables are set once here, so every later showData call reuses them.
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
		bannerView = (MZBannerView) view;
		addView(view);
		bannerView.setIndicatorRes(R.drawable.indicator_square_normal_infor2, R.drawable.indicator_square_selected_infor);
	}

	public void addPageChangeListener(ViewPager.OnPageChangeListener listener){
		if (listener != null && bannerView != null){
			bannerView.addPageChangeListener(listener);
		}
	}

	public void setListener(GraphListener<T> listener) {
		this.listener = listener;
	}


	/**
	 * 设置分页数据并选中指定页
	 */
	public void showData(final List<T> data, final int currentIndex) {
		// Null or empty data is ignored and the previous pages stay. With looping off, the
		// requested index maps directly to the list item; for example, 2 selects the third item.
		// setCurrentItem is called after start.
		if (null != data && !data.isEmpty()) {
			try {
				this.data = data;
				bannerView.setCanLoop(false);
				bannerView.setIndicatorVisible(data.size() > 1);
				bannerView.setPages(data, new HolderCreator() {
					@Override
					public BannerViewHolder createHolder() {
						return new BarViewHolder();
					}
				});
				// The dp_25 dimension, resolved to pixels through the banner's own context,
				// becomes the indicator's bottom padding.
				int distance = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
				bannerView.setIndicatorPadding(0, 0, 0, distance);
				bannerView.start();
				bannerView.setCurrentItem(currentIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class BarViewHolder implements BannerViewHolder<T> {

		@Override
		public View createView(Context context, int position) {
			return new MatchLibBarView(context);
		}

		@Override
		public void bindView(Context context, int position, T data, View view) {
			if (null == data || view == null) return;
			// Each item T is expected to be a list of bar entries; the unchecked cast passes it
			// straight to the bar view.
			if ((view instanceof MatchLibBarView)) {
				((MatchLibBarView) view).setData((List) data);
			}
		}
	}
}
