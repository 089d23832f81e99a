/*
 * A paged chart container: an MZBannerView whose first page is a line chart and whose later pages
 * are bar charts. showData stores the list and a graph type, and ChartHolder reads that type while
 * binding: it labels the line chart "win" for type 0 and "RES" otherwise, and stamps the type onto
 * each bar item. refresh reruns showData on the stored list with a new type, so the same pages are
 * rebuilt for another mode. The listener is stored but not read here.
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

import com.galvarel.app.base.common.widget.MaterialBarView;
import com.galvarel.app.base.common.widget.MaterialLineChatView;
import com.galvarel.app.base.common.widget.banner.MZBannerView;
import com.galvarel.app.base.material.entity.BarChartItem;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.BannerViewHolder;
import unnamed.HolderCreator;
import unnamed.LineChartData;

/*
 * 图表
 * */
public class MaterialGraphView<T> extends FrameLayout {

	private List<T> data;

	/**
	 * Shared by showData, refresh and ChartHolder.bindView, and read when a page binds rather than
	 * when it is created.
	 */
	private int graphType;

	/**
	 * bindView passes graphType as currentIndex, so every non-null bar item gets the current graph
	 * type; null or empty lists and null items are skipped.
	 */
	private void applyItemIndex(List<? extends BarChartItem> data, int currentIndex) {
		if (null == data || data.isEmpty()) return;
		for (BarChartItem item : data) {
			if (null == item) continue;
			item.setGraphType(currentIndex);
		}
	}

	public interface GraphListener<K> {
	}

	private GraphListener<T> listener;

	private MZBannerView bannerView;

	public MaterialGraphView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
		bannerView = (MZBannerView) view;
		addView(view);
		bannerView.setIndicatorRes(R.drawable.indicator_square_normal_infor2, R.drawable.indicator_square_selected_infor1);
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
	 * Before the first showData, data is null and only the field changes; showData later
	 * overwrites it with its own graphType argument.
	 */
	public void refresh(int graphType, int currentIndex) {
		this.graphType = graphType;
		if (data != null) {
			showData(data, graphType, currentIndex);
		}
	}

	/**
	 * 设置分页数据并选中指定页
	 *
	 * @param currentIndex 当前选中的位置
	 */
	public void showData(final List<T> data, int graphType, final int currentIndex) {
		// As in the other graph view, null or empty data keeps the old pages, looping is off, and
		// the page at currentIndex is selected after start.
		if (null != data && !data.isEmpty()) {
			try {
				this.data = data;
				this.graphType = graphType;
				bannerView.setCanLoop(false);
				bannerView.setIndicatorVisible(data.size() > 1);
				bannerView.setPages(data, new HolderCreator() {
					@Override
					public BannerViewHolder createHolder() {
						return new ChartHolder();
					}
				});
				int distance = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
				bannerView.setIndicatorPadding(0, 0, 0, distance);
				bannerView.start();
				bannerView.setCurrentItem(currentIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class ChartHolder implements BannerViewHolder<T> {

		@Override
		public View createView(Context context, int position) {
			// Page 0 is always the line chart, so the item at position 0 must be a LineChartData
			// and every later item a List of BarChartItem for the casts in bindView.
			if (position == 0)
				return new MaterialLineChatView(context);
			return new MaterialBarView(context);
		}

		@Override
		public void bindView(Context context, int position, T data, View view) {
			if (null == data) return;
			if (null != view && (view instanceof MaterialLineChatView)) {
				LineChartData d = (LineChartData) data;
				// Graph type 0 gives the label "win"; any other value, such as 1, gives "RES". The
				// label is set on the data object itself before it is handed to the view.
				d.setLabelType(graphType == 0 ? "win" : "RES");
				((MaterialLineChatView) view).setData((LineChartData) data);
			} else if (null != view && view instanceof MaterialBarView) {
				List barData = (List) data;
				applyItemIndex(barData, graphType);
				((MaterialBarView) view).setData(barData);
			}
		}
	}

}
