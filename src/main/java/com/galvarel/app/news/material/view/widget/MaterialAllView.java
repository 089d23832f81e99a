/*
 * Filter panel that pairs the inherited first-level tab list (adapter, selectedIndex) with a grid
 * of sub-filters taken from a MaterialFilterGroup. Each MaterialFilter carries two flags: selected
 * is the pending choice toggled in the grid, and lastSelected is the confirmed choice. Confirm
 * copies selected into lastSelected for the tab list and all four groups, while hide copies
 * lastSelected back into selected, discarding unconfirmed taps. selectedIndex picks which group
 * the grid shows through getFilterList, and refreshList reloads the grid and count after changes.
 * setSubFilter carries choices from the old group to a new one by league id.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialFilter;
import com.galvarel.app.news.material.model.entity.MaterialFilterGroup;
import com.galvarel.app.news.material.view.ui.adapter.MaterialFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;

/**
 * 全部
 */
public class MaterialAllView extends BaseFilterView {
    private RecyclerView recyclerView2;
    /**
     * Backs the sub-filter grid and is created in initView. initListeners dereferences it without
     * a check, so it must exist before that method runs.
     */
    protected MaterialFilterAdapter filterAdapter;
    private View subFilterLayout;
    private Button confirmButton;
    private TextView tvAll, tvReverse, tvNum;

    /**
     * Holds the four sub-filter lists and stays null until setSubFilter. While it is null,
     * refreshList does nothing and getFilterList returns empty lists.
     */
    protected MaterialFilterGroup filterGroup;

    public MaterialAllView(@NonNull Context context) {
        super(context);
    }

    public MaterialAllView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialAllView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Matches target entries to original ones by league id and copies both flags. Target entries
     * with no match, or with an empty id, keep their own flags. For example, if the original has
     * id 8 selected and the target holds ids 8 and 11, then 8 becomes selected and 11 is
     * unchanged.
     */
    private void copyFilterSelection(List<MaterialFilter> original, List<MaterialFilter> target) {
        if (target == null || original == null) {
            return;
        }
        //分别赋值
        for (MaterialFilter filter : target) {
            if (filter != null) {
                MaterialFilter oFilter = findFilterByLeagueId(original, filter.getLeagueId());
                if (oFilter != null) {
                    filter.setLastSelected(oFilter.isLastSelected());
                    filter.setSelected(oFilter.isSelected());
                }
            }
        }
    }

    /**
     * Linear search that returns the first entry with an equal id, so later duplicates are never
     * matched. A null or empty id always yields null.
     */
    private MaterialFilter findFilterByLeagueId(List<MaterialFilter> filterList, String leagueId) {
        if (filterList == null || TextUtils.isEmpty(leagueId)) {
            return null;
        }

        for (MaterialFilter filter : filterList) {
            if (filter != null && leagueId.equals(filter.getLeagueId())) {
                return filter;
            }
        }
        return null;
    }

    /**
     * 选中数目
     */
    private int countSelected(List<MaterialFilter> filterList) {
        int count = 0;
        if (filterList != null && !filterList.isEmpty()) {
            for (MaterialFilter filter : filterList) {
                if (filter != null && filter.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Discards pending taps by copying the confirmed flag back into the pending one.
     */
    private void restoreLastSelected(List<MaterialFilter> filterList) {
        if (filterList != null && !filterList.isEmpty()) {
            for (MaterialFilter filter : filterList) {
                if (filter != null) {
                    filter.setSelected(filter.isLastSelected());
                }
            }
        }
    }

    /**
     * Flips each entry, so 1 of 4 selected becomes 3 of 4. The count and the confirm button are
     * then refreshed from the same list.
     */
    private void invertSelection() {
        if (filterAdapter != null) {
            List<MaterialFilter> filterList = filterAdapter.getData();
            if (filterList != null) {
                for (MaterialFilter filter : filterList) {
                    if (filter != null) {
                        filter.setSelected(!filter.isSelected());
                    }
                }
            }
            filterAdapter.notifyDataSetChanged();
            setSelectCount(filterList);
        }
    }

    private void saveLastSelected(List<MaterialFilter> filterList) {
        if (filterList != null && !filterList.isEmpty()) {
            for (MaterialFilter filter : filterList) {
                if (filter != null) {
                    filter.setLastSelected(filter.isSelected());
                }
            }
        }
    }

    /**
     * Confirm is enabled only when at least one sub-filter is chosen. With zero chosen, the label
     * still shows a count of 0.
     */
    private void setSelectCount(List<MaterialFilter> filterList) {
        int selectedCount = countSelected(filterList);
        if (confirmButton != null) {
            confirmButton.setEnabled(selectedCount > 0);
        }
        if (tvNum != null) {
            tvNum.setText("已选中" + selectedCount + "项有料赛事");
        }
    }

    private void selectAll() {
        if (filterAdapter != null) {
            List<MaterialFilter> filterList = filterAdapter.getData();
            if (filterList != null) {
                for (MaterialFilter filter : filterList) {
                    if (filter != null) {
                        filter.setSelected(true);
                    }
                }
                filterAdapter.notifyDataSetChanged();
                setSelectCount(filterList);
            }
        }
    }

    /**
     * Each of the four lists is matched only against its own counterpart, so an id in the old hot
     * list never affects the new jc list.
     */
    private void copyGroupSelection(MaterialFilterGroup original, MaterialFilterGroup target) {
        if (original == null || target == null) {
            return;
        }

        //分别赋值
        copyFilterSelection(original.getAll(), target.getAll());
        copyFilterSelection(original.getFive(), target.getFive());
        copyFilterSelection(original.getHot(), target.getHot());
        copyFilterSelection(original.getJc(), target.getJc());
    }

    private void refreshList() {
        if (filterGroup == null || filterAdapter == null) {
            return;
        }

        // selectedIndex decides which group the grid shows; an empty or missing list hides the
        // whole sub panel.
        List<MaterialFilter> filterList = getFilterList(selectedIndex);
        filterAdapter.setNewData(filterList);
        if (subFilterLayout != null) {
            if (filterList != null && !filterList.isEmpty()) {
                subFilterLayout.setVisibility(View.VISIBLE);
            } else {
                subFilterLayout.setVisibility(View.GONE);
            }
        }
        setSelectCount(filterList);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Catches any exception from a position outside the list or from a null entry, and
                // only prints it.
                try {
                    ClickTracker.INSTANCE.trackClick();
                    List<MaterialFilter> filterList = filterAdapter.getData();
                    MaterialFilter filter = filterList.get(position);
                    filter.setSelected(!filter.isSelected());
                    filterAdapter.notifyDataSetChanged();

                    setSelectCount(filterList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Confirmed flags are saved on both levels before the listener is notified, so
        // getCurrentSelect and getCurrentSelects, which read lastSelected, see the new choice.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //一级菜单的选中状态
                List<MaterialFilter> selectedList = adapter.getData();
                saveLastSelected(selectedList);
                // 子菜单各自的选中状态，先设置自己，再接口通知，
                if (filterGroup != null) {
                    saveLastSelected(filterGroup.getAll());
                    saveLastSelected(filterGroup.getJc());
                    saveLastSelected(filterGroup.getHot());
                    saveLastSelected(filterGroup.getFive());
                }
                // MaterialAllView.super is needed because this class overrides notifyListener so
                // that it only refreshes the grid.
                MaterialAllView.super.notifyListener();
            }
        });
        ClickTracker.INSTANCE.bind(confirmButton);
        tvAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.trackClick();
                selectAll();
            }
        });
        tvReverse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.trackClick();
                invertSelection();
            }
        });
    }

    @Override
    public void hide() {
        // Returning early when the panel is already gone keeps a second hide from rolling back
        // again or calling super.hide twice.
        if (getVisibility() == View.GONE) {
            return;
        }

        //恢复
        List<MaterialFilter> filterList = adapter.getData();
        if (filterList != null && !filterList.isEmpty()) {
            for (MaterialFilter filter : filterList) {
                if (filter != null) {
                    filter.setSelected(filter.isLastSelected());
                    if (filter.isLastSelected()) {
                        selectedIndex = filterList.indexOf(filter);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        if (filterGroup != null) {
            restoreLastSelected(filterGroup.getAll());
            restoreLastSelected(filterGroup.getFive());
            restoreLastSelected(filterGroup.getHot());
            restoreLastSelected(filterGroup.getJc());
        }

        // Refreshing here reloads the grid for the restored selectedIndex.
        refreshList();

        //之前刷新
        super.hide();
    }

    @Override
    protected void initView(Context context) {
        // Builds the sub panel inside the inherited containerView, hidden until refreshList finds
        // a non-empty list.
        super.initView(context);
        subFilterLayout = LayoutInflater.from(context).inflate(R.layout.material_filter_sub_base_layout, containerView, false);
        subFilterLayout.setVisibility(View.GONE);
        containerView.addView(subFilterLayout);

        recyclerView2 = subFilterLayout.findViewById(R.id.rv_sub_tab2);
        confirmButton = subFilterLayout.findViewById(R.id.bt_kt);
        tvAll = subFilterLayout.findViewById(R.id.tv_all);
        tvReverse = subFilterLayout.findViewById(R.id.tv_reverse);
        tvNum = subFilterLayout.findViewById(R.id.tv_num);
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));

        filterAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout2);
        recyclerView2.setAdapter(filterAdapter);
        //动态设置margin 12 间布置
        int spacing = (int) ((screenWidth - (32 * density + 7 * 40 * density)) / (getColumnCount() - 1));
        recyclerView2.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), (int) (12 * density), spacing));
    }

    @Override
    protected void notifyListener() {
        refreshList();
    }

    @Override
    protected int getColumnCount() {
        // Also feeds the spacing formula in initView, so changing it changes the gap size as well
        // as the column count.
        return 4;
    }

    @Override
    public String getCurrentSelect() {
        if (adapter != null) {
            List<MaterialFilter> filterList = adapter.getData();
            if (filterList != null) {
                for (MaterialFilter filter : filterList) {
                    if (filter != null && filter.isLastSelected()) {
                        return filter.getLeagueId();
                    }
                }
            }
        }

        return "";
    }

    /**
     * Joins the confirmed ids of the current group with commas, skipping empty ids. When index 0
     * has every entry confirmed, it returns an empty string, the same as no selection. For
     * example, ids 8 and 11 confirmed out of 5 gives "8,11".
     */
    public String getCurrentSelects() {
        String leagueIds = "";
        List<String> filters = new ArrayList<>();
        List<MaterialFilter> filterList = getFilterList(selectedIndex);
        if (filterList != null && !filterList.isEmpty()) {
            for (MaterialFilter filter : filterList) {
                if (filter != null && filter.isLastSelected()) {
                    filters.add(filter.getLeagueId());
                }
            }
            if (!(filters.size() == filterList.size() && selectedIndex == 0)) {
                for (String s : filters) {
                    if (!TextUtils.isEmpty(s)) {
                        leagueIds = TextUtils.isEmpty(leagueIds) ? leagueIds + s : leagueIds + "," + s;
                    }
                }
            }

        }

        return leagueIds;
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        List<MaterialFilter> defaults = new ArrayList<>();
        MaterialFilter all = new MaterialFilter(ResourceUtils.getString(R.string.info_all_football));
        all.setSelected(true);
        all.setLastSelected(true);
        all.setLeagueId("");
        MaterialFilter jc = new MaterialFilter(StringChartEncrypt.getJCai());
        jc.setLeagueId("6");
        MaterialFilter hot = new MaterialFilter(ResourceUtils.getString(R.string.info_hot));
        hot.setLeagueId("9");
        MaterialFilter five = new MaterialFilter(ResourceUtils.getString(R.string.info_five_match));
        five.setLeagueId("2");
        defaults.add(all);
        defaults.add(jc);
        defaults.add(hot);
        defaults.add(five);
        return defaults;
    }

    /**
     * A missing group, or an index outside 0 to 3, gives a new empty list. A valid index returns
     * whatever the group holds for it.
     */
    protected List<MaterialFilter> getFilterList(int index) {
        if (filterGroup == null) {
            return new ArrayList<>();
        }
        if (index == 0) {
            return filterGroup.getAll();
        } else if (index == 1) {
            return filterGroup.getJc();
        } else if (index == 2) {
            return filterGroup.getHot();
        } else if (index == 3) {
            return filterGroup.getFive();
        }

        return new ArrayList<>();
    }

    public boolean hasSubFilter() {
        return filterGroup != null;
    }

    public boolean isFilterVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * A null group is ignored and the current one is kept. Otherwise flags are copied from the old
     * group by id before the swap, so a refreshed group keeps the user's choices. On the first
     * call filterGroup is null, and copyGroupSelection returns without changes.
     */
    public void setSubFilter(MaterialFilterGroup filters) {
        if (filters == null) {
            return;
        }
        //不管前后的选中状态
        copyGroupSelection(filterGroup, filters);
        this.filterGroup = filters;
        refreshList();
    }
}
