/*
 * A single-choice filter grid: it inflates its layout, fills a three-column RecyclerView with
 * filter items and tracks which item is selected. A click on a new position clears the old item's
 * selected flag and sets the new one's. It then redraws the grid, stores the item's league id and
 * tells the FilterChangeListener that the filter changed. getCurrentSelect turns that stored id
 * into an int.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.material.widget.GridSpaceItemDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialFilter;
import com.galvarel.app.news.material.view.ui.adapter.MaterialFilterAdapter;

import java.util.List;

import unnamed.NumberUtils;
import unnamed.ScreenUtils2;

public class MaterialZoneFilterView extends FrameLayout
{
	protected MaterialFilterAdapter adapter;
	protected RecyclerView recyclerView;
	protected ViewGroup container;
	/**
	 * Starts at 0, so a click on the first item is ignored until another item has been chosen.
	 */
	protected int selectedIndex = 0;
	protected int screenWidth;
	protected float dp1;

	protected String selectedLeagueId;
	protected FilterChangeListener listener;

	public MaterialZoneFilterView(@NonNull Context context)
	{
		super(context);
		initView(context);
		// initView creates the adapter, so it must run before the click listener is attached to
		// it.
		initItemClick();
	}

	public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
		initItemClick();
	}

	public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context);
		initItemClick();
	}

	protected void initItemClick()
	{
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// Any exception, such as a position outside the current list, is printed and the
				// click is dropped without a callback.
				try
				{
					List<MaterialFilter> filters = MaterialZoneFilterView.this.adapter.getData();
					MaterialFilter filter = filters.get(position);
					// Clicking the position that is already selected changes nothing and sends no
					// callback.
					if (position != selectedIndex)
					{
						// The bounds check skips clearing the old flag when the old index no
						// longer fits the current list.
						if (selectedIndex >= 0 && selectedIndex < filters.size())
						{
							MaterialFilter selectedFilter = filters.get(selectedIndex);
							if (selectedFilter != null)
							{
								selectedFilter.setSelected(false);
							}
						}
						// The clicked item was not the selected one, so the toggle normally turns
						// its flag on.
						filter.setSelected(!filter.isSelected());
						// A full redraw updates both the cleared cell and the newly selected cell.
						MaterialZoneFilterView.this.adapter.notifyDataSetChanged();
						MaterialZoneFilterView.this.selectedIndex = position;
						selectedLeagueId = filter.getLeagueId();
						if (null != MaterialZoneFilterView.this.listener)
						{
							MaterialZoneFilterView.this.listener.onFilterChanged(true);
						}
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	protected void initView(Context context)
	{
		screenWidth = ScreenUtils2.getScreenWidth(context);
		dp1 = getResources().getDimension(R.dimen.dp_1);
		container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.material_zone_filter_layout, this, false);
		addView(container);
		recyclerView = findViewById(R.id.rv_sub_tab);
		// Three spans, the same count given to GridSpaceItemDecoration below.
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
		adapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout4);
		recyclerView.setAdapter(adapter);
		float columnWidth = 336 * dp1;
		int columnMargin = (int) (20 * dp1);
		int offset = 24;
		// Centres a block of 336 dp plus a 24 dp offset. For a 1080 px screen with dp1 = 2.75:
		// (1080 - (924 + 66)) / 2 = 45 px.
		int marginLeft = (int) ((screenWidth - (columnWidth + offset * dp1)) / 2);
		recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, columnMargin, marginLeft));
		adapter.setNewData(CommonFilterView.getPlayTypeData(true));
	}

	public void show()
	{
		setVisibility(VISIBLE);
	}


	public int getCurrentSelect()
	{
		return NumberUtils.toInt(selectedLeagueId);
	}

	public void setListener(FilterChangeListener listener)
	{
		this.listener = listener;
	}

	public interface FilterChangeListener
	{
		void onFilterChanged(boolean changed);
	}
}
