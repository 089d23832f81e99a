/*
 * Shows a tinted full-screen overlay holding a single-choice grid of MaterialFilter chips.
 * Construction inflates the grid, fills it from getDefaultData and then wires the clicks, so
 * subclasses shape the panel by overriding getColumnCount and getDefaultData. Tapping the backdrop
 * reports onDismiss(false). Tapping a different chip moves the selection, stores its position in
 * selectedIndex and reports onDismiss(true). Callers read the result through getCurrentSelect and
 * toggle visibility with show and hide.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialFilter;
import com.galvarel.app.news.material.view.ui.adapter.MaterialFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ScreenUtils2;

public class BaseFilterView extends FrameLayout {
    protected ViewGroup containerView;
    protected RecyclerView recyclerView;

    protected MaterialFilterAdapter adapter;
    /**
     * Position of the chip treated as selected. The value 0 assumes the first entry starts
     * selected.
     */
    protected int selectedIndex = 0;
    protected FilterListener listener;
    protected float density;
    protected int screenWidth;

    public BaseFilterView(@NonNull Context context) {
        super(context);
        // initView must run before initListeners, because initListeners attaches to the adapter
        // that initView creates. Both methods are overridable and run during construction, before
        // any subclass field initializers.
        initView(context);
        initListeners();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListeners();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    protected void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the overlay's own background closes the panel without asking for a
                // refresh.
                if(listener!=null){
                    listener.onDismiss(false);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ClickTracker.INSTANCE.track();
                    List<MaterialFilter> data = BaseFilterView.this.adapter.getData();
                    MaterialFilter filter = data.get(position);
                    // Tapping the chip that is already selected does nothing, so the selection
                    // cannot be cleared from the grid.
                    if (position != selectedIndex) {
                        // The bounds check guards an old index that no longer fits the current
                        // data. For an unselected tapped chip, the toggle below selects it:
                        // tapping position 2 while 0 is selected clears 0, selects 2 and stores 2.
                        if (selectedIndex >= 0 && selectedIndex < data.size()) {
                            MaterialFilter tempObject = data.get(selectedIndex);
                            if (tempObject != null) {
                                tempObject.setSelected(false);
                            }
                        }
                        filter.setSelected(!filter.isSelected());
                        BaseFilterView.this.adapter.notifyDataSetChanged();
                        selectedIndex = position;
                        notifyListener();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void hide() {
        setVisibility(GONE);


    }

    protected void initView(Context context) {

        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils2.getScreenWidth(context);
        density = getResources().getDimension(R.dimen.dp_1);
        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.material_filter_base_layout, this, false);
        addView(containerView);

        recyclerView = findViewById(R.id.rv_sub_tab);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        adapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout1);
        recyclerView.setAdapter(adapter);

        int rowSpacing = (int) (12 * density);
        // Splits the screen width left after the fixed item widths and the two 16-unit side
        // paddings among the gaps between columns. With screenWidth 1080 and density 3, (1080 -
        // (840 + 96)) / 3 = 48 px. getColumnCount must return at least 2, since one less than it
        // is the divisor.
        int columnSpacing = (int) (((screenWidth - (70 * getColumnCount() * density + 16 * 2 * density))) / (getColumnCount() - 1));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), rowSpacing, columnSpacing));
        adapter.setNewData(getDefaultData());

    }

    protected void notifyListener() {
        if(listener!=null){
            listener.onDismiss(true);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    protected int getColumnCount() {
        return 4;
    }

    /**
     * Returns the league id of the first chip flagged selected, scanning in grid order. Returns an
     * empty string when nothing is selected or the list is empty.
     */
    public String getCurrentSelect() {
        if(adapter != null){
            List<MaterialFilter> filters = adapter.getData();
            if(filters != null && filters.size()>0){
                for(MaterialFilter filter :filters){
                    if(filter!=null && filter.isSelected()){
                        return filter.getLeagueId();
                    }
                }
            }
        }
        return "";
    }

    /** The grid spacing of com.galvarel.app.base.material.widget.GridSpaceItemDecoration. */
    public static class GridSpaceItemDecoration extends com.galvarel.app.base.material.widget.GridSpaceItemDecoration {

        /**
         * Only forwards the span count and spacings to the base decoration.
         */
        public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
            super(spanCount, rowSpacing, columnSpacing);
        }
    }

    protected List<MaterialFilter> getDefaultData() {
        return new ArrayList<>();
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }


    public interface FilterListener {
        /**
         * By default onDismiss forwards to onFilterChanged, so an implementer can override either
         * one. Here true is passed after a selection change and false after a background click.
         */
        default void onDismiss(boolean needRefresh) {
            onFilterChanged(needRefresh);
        }

        default void onFilterChanged(boolean hasFilterSet) {
        }
    }
}
