/*
 * Shows a date-grouped list of matches for one sport, lets the user tick at most two of them and
 * opens the publish screen with the ticked ones. initVM reads the MaterialParams argument and
 * creates the view model, and initView builds the list, sticky date headers and a filter panel
 * from params, so both need initVM to have run first. initData asks the view model for filter
 * options and a fresh match list, and the observers registered in bindEvent put the results into
 * the adapter and the placeholder states. The ticked matches live in selectedMatchs, and its size
 * drives the publish button and a Point event on a channel keyed by the hosting activity.
 */
package com.galvarel.app.news.material.view.ui.fragemnt;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.material.entity.MaterialMatch;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialFilterGroup;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatch;
import com.galvarel.app.news.material.model.entity.MaterialPublishParams;
import com.galvarel.app.news.material.model.entity.MaterialPublishSuccessEvent;
import com.galvarel.app.news.material.model.entity.SelectorFilter;
import com.galvarel.app.news.material.model.vm.MaterialFootballSelectVM;
import com.galvarel.app.news.material.view.ui.activity.MaterialMatchSelectActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialPublishActivityNew;
import com.galvarel.app.news.material.view.ui.adapter.MaterialMatchSelectAdapter;
import com.galvarel.app.news.material.view.widget.BaseFilterView;
import com.galvarel.app.news.material.view.widget.MaterialAllView;
import com.galvarel.app.news.material.view.widget.MaterialBasketballView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.MatchNavigator;
import unnamed.MaterialParams;
import unnamed.ResourceUtils;
import unnamed.StickyHeaderCallback;

/**
 * 足球关联界面
 */
public class MaterialFootBallSelectFragment extends MaterialBaseSelectFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView listView;
    private PlaceholderView placeholderView;
    private PowerfulStickyDecoration decoration;
    private MaterialMatchSelectAdapter adapter;
    private ViewGroup layoutPublish;
    private Button btPublish;
    private MaterialAllView filterView;
    private ViewGroup layoutParent;
    /**
     * Matches the user ticked, in tick order. The child-click handler keeps it to at most two
     * entries, and it is emptied on every refreshNewData because the list is reloaded.
     */
    private final List<MaterialMatch> selectedMatchs = new ArrayList<>();
    private MaterialFootballSelectVM mPresenter;
    /**
     * Set in initVM from the "params" argument, or a new empty instance when absent. Its sport
     * type picks the filter view and the view-model sport, and its index becomes the x of every
     * posted Point.
     */
    private MaterialParams params;

    /**
     * Builds sticky headers whose group name for each position is that item's date text, so
     * headers follow the dates in the adapter data, each 44dp tall.
     */
    private PowerfulStickyDecoration createItemDecoration() {
        return PowerfulStickyDecoration.Builder.init(
                new StickyHeaderCallback() {

                    @Override
                    public String getGroupName(int position) {
                        // Stays empty when the lookup throws, e.g. for a position past the end of
                        // the adapter data.
                        String date = "";
                        try {
                            date = adapter.getData().get(position).getDateText();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return date;
                    }

                    @Override
                    public View getGroupView(int position) {

                        // Inflated with listView as parent only to resolve layout params; false
                        // keeps it from being attached.
                        final View view =
                                getLayoutInflater()
                                        .inflate(
                                                R.layout.item_material_new_match_group2,
                                                listView,
                                                false);
                        // If the lookup fails the header is still returned, showing whatever the
                        // layout holds by default.
                        try {
                            String date = adapter.getData().get(position).getDateText();
                            TextView tvDateNum = view.findViewById(R.id.tv_date_num);
                            tvDateNum.setText(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return view;
                    }
                })
                .setGroupHeight((int) getResources().getDimension(R.dimen.dp_44))
                .setCacheEnable(false)
                .build();
    }

    /**
     * Puts params under the "params" key, the same key initVM reads back, so the two must stay in
     * step.
     */
    public static MaterialFootBallSelectFragment newInstance(MaterialParams params) {

        final MaterialFootBallSelectFragment fragment = new MaterialFootBallSelectFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Updates the publish button from the selection size and tells the host about it. With count 2
     * the button is enabled at full alpha and shows "发布有料 2场"; with 0 it is disabled and dimmed to
     * 0.7. Nothing happens before initView has set btPublish.
     */
    private void onSelectCountChange(int count) {
        if (btPublish != null) {
            if (count > 0) {
                btPublish.setAlpha(1F);
                btPublish.setEnabled(true);
                btPublish.setText("发布有料 " + count + "场");
            } else {
                btPublish.setAlpha(0.7F);
                btPublish.setEnabled(false);
                btPublish.setText("发布有料 ");
            }

            // The event is posted only once both a host activity and params exist.
            if (getActivity() != null && params != null) {
                // The activity hashCode in the key limits the event to listeners of the same host;
                // the Point carries tab index as x and selected count as y.
                LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(),
                        Point.class).post(new Point(params.getIndex(), count));
            }
        }
    }

    /**
     * Passes the filter view's current choices to the view model before refresh so the new request
     * uses them, then resets the selection to zero, which disables the button and posts the zero
     * count.
     */
    private void refreshNewData() {
        final SelectorFilter selectorFilter = new SelectorFilter();
        // The multi-selection list goes to filters and the single current selection to play type.
        selectorFilter.setFilters(filterView.getCurrentSelects());
        selectorFilter.setPlayType(filterView.getCurrentSelect());
        mPresenter.setFilter(selectorFilter);
        mPresenter.refresh();
        selectedMatchs.clear();
        onSelectCountChange(selectedMatchs.size());
        // Closes the panel if it was open, so applying a filter also dismisses it.
        if (filterView.isFilterVisible()) {
            filterView.hide();
        }
    }

    /**
     * Does nothing when no match is ticked. Otherwise it copies each ticked match's ids and team
     * ranks into MaterialPublishParams, skipping null entries, and starts the publish screen with
     * the from-match-select flag set.
     */
    private void toPublish() {
        if (selectedMatchs == null || selectedMatchs.isEmpty()) {
            return;
        }
        final MaterialPublishParams params = new MaterialPublishParams();
        for (MaterialMatch match : selectedMatchs) {
            if (match == null) {
                continue;
            }
            MaterialPublishMatch publishMatch = new MaterialPublishMatch();
            // Concatenating with an empty string turns the ids into their string form.
            publishMatch.setMatchId(match.getMatchId() + "");
            publishMatch.setSportId(match.getSportId() + "");
            publishMatch.setHostTeamRank(match.getHostTeamRank());
            publishMatch.setGuestTeamRank(match.getGuestTeamRank());
            params.setMatch(publishMatch);
        }
        MaterialPublishActivityNew.start(
                MaterialFootBallSelectFragment.this, params.setFromMatchSelect(true));
    }

    /**
     * Registers every listener and observer for this fragment. It touches mPresenter, adapter,
     * filterView, placeholderView and btPublish, so it needs initVM and initView to have run
     * first.
     */
    @Override
    protected void bindEvent() {

        // Handles a first page. Spinners are stopped and the no-more-data footer reset before the
        // result is checked, so even a null result leaves the refresh layout idle.
        mPresenter.refreshData
                .observe(
                        this,
                        new Observer<ApiResult<List<MaterialMatch>>>() {
                            @Override
                            public void onChanged(ApiResult<List<MaterialMatch>> listApiResult) {
                                hidePageLoading();
                                getSmartRefreshLayout().finishLoadMore();
                                getSmartRefreshLayout().finishRefresh();
                                getSmartRefreshLayout().resetNoMoreData();
                                if (listApiResult == null) {
                                    return;
                                }
                                if (listApiResult.isSuccess()) {
                                     // Cached headers belong to the old list, so they are dropped
                                     // before new data arrives.
                                     if (decoration != null) {
                                      decoration.clearCache();
                                     }
                                    mPresenter.fixData(listApiResult.getData());
                                    List<MaterialMatch> newData = listApiResult.getData();
                                    if (newData == null) {
                                        newData = new ArrayList<>();
                                    }
                                    // Only a non-empty page replaces the adapter data; an empty
                                    // one shows the no-data placeholder.
                                    if (!newData.isEmpty()) {
                                        adapter.setNewData(newData);
                                    } else {
                                        showPageEmpty(
                                                ResourceUtils.getString(R.string.info_place_holder_no_data));
                                    }
                                    // Load more is offered only when the first page had items,
                                    // e.g. a page of 0 matches turns it off.
                                    getSmartRefreshLayout().setEnableLoadMore(!newData.isEmpty());
                                } else {
                                    // On failure the list is emptied and load more turned off.
                                    // Code Integer.MIN_VALUE shows the no-data placeholder, and
                                    // any other code shows the network-error one.
                                    adapter.setNewData(new ArrayList<MaterialMatch>());
                                    getSmartRefreshLayout().setEnableLoadMore(false);
                                    if (listApiResult.getCode() == Integer.MIN_VALUE) {
                                        showPageEmpty(
                                                ResourceUtils.getString(R.string.info_place_holder_no_data));
                                    } else {
                                        showPageError(
                                                ResourceUtils.getString(R.string.info_place_holder_no_net));
                                    }
                                }
                            }
                        });

        // Handles further pages. Unlike the refresh path it leaves the no-more-data footer as it
        // is.
        mPresenter.loadMoreData
                .observe(
                        this,
                        new Observer<ApiResult<List<MaterialMatch>>>() {
                            @Override
                            public void onChanged(ApiResult<List<MaterialMatch>> listApiResult) {
                                hidePageLoading();
                                getSmartRefreshLayout().finishLoadMore();
                                getSmartRefreshLayout().finishRefresh();
                                if (listApiResult == null) {
                                    return;
                                }
                                if (listApiResult.isSuccess()) {
                                     if (decoration != null) {
                                      decoration.clearCache();
                                     }
                                    mPresenter.fixData(listApiResult.getData());
                                    // Appends the page in place to the adapter's list and redraws
                                    // the whole list.
                                    adapter.getData().addAll(listApiResult.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A failure with code Integer.MAX_VALUE marks the footer as
                                    // finished. Other failures only stop the spinner.
                                    if (listApiResult.getCode() == Integer.MAX_VALUE) {
                                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        });
        // Tapping a row opens the match detail by id and sport id. If the position lookup throws,
        // match stays null and nothing opens.
        adapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MaterialMatch match = null;
                        try {
                            match = (MaterialMatch) adapter.getData().get(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (match != null) {
                            MatchNavigator.openMatchDetail(getActivity(), match.getMatchId(), match.getSportId());
                        }
                    }
                });
        // Only taps on the iv_selected view toggle selection. Other child views fall through with
        // no effect.
        adapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MaterialMatch match = null;
                        try {
                            match = (MaterialMatch) adapter.getData().get(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (view.getId() == R.id.iv_selected) {
                            if (match == null) {
                                return;
                            }
                            // at most two matches can be selected
                            if (!match.isSelected() && selectedMatchs.size() >= 2) {
                                return;
                            }
                            // The flag is stored on the match object itself, so the row draws as
                            // ticked after rebinding.
                            match.setSelected(!match.isSelected());
                            if (match.isSelected()) {
                                // The contains check keeps one match from being listed twice if
                                // the flag and the list get out of step.
                                if (!selectedMatchs.contains(match)) {
                                    selectedMatchs.add(match);
                                }
                            } else {
                                selectedMatchs.remove(match);
                            }
                            adapter.notifyDataSetChanged();
                            // Every toggle updates the button and posts the new count, e.g.
                            // ticking a second match posts y = 2.
                            onSelectCountChange(selectedMatchs.size());
                        }
                    }
                });
        filterView.setListener(
                new BaseFilterView.FilterListener() {
                    @Override
                    public void onFilterChanged(boolean hasFilterSet) {
                        filterView.hide();
                    }
                });
        // Retry from the error placeholder shows loading, reloads filters and list, and asks a
        // MaterialMatchSelectActivity host to refresh its status.
        placeholderView.setPageErrorRetryListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPageLoading();
                        initData();
                        if (getActivity() != null
                                && getActivity() instanceof MaterialMatchSelectActivity) {
                            ((MaterialMatchSelectActivity) getActivity()).refreshStatus();
                        }
                    }
                });

        // A successful filter result becomes the filter view's sub filters. A failed one is
        // ignored, so the panel keeps whatever it had.
        mPresenter.filterData
                .observe(
                        this,
                        new Observer<ApiResult<MaterialFilterGroup>>() {
                            @Override
                            public void onChanged(
                                    ApiResult<MaterialFilterGroup> materialFilterGroupApiResult) {
                                if (materialFilterGroupApiResult.isSuccess()) {
                                    final MaterialFilterGroup group =
                                            materialFilterGroupApiResult.getData();
                                    if (filterView != null) {
                                        filterView.setSubFilter(group);
                                    }
                                }
                            }
                        });

        // Reloads the list only when the panel reports a filter set. Either way the panel is
        // closed.
        filterView.setListener(
                new BaseFilterView.FilterListener() {
                    @Override
                    public void onFilterChanged(boolean hasFilterSet) {
                        if (hasFilterSet) {
                            showPageLoading();
                            refreshNewData();
                        }
                        filterView.hide();
                    }
                });

        // A publish-success event on this global key reloads the list, which also clears the
        // selection.
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(
                        this,
                        new Observer<MaterialPublishSuccessEvent>() {
                            @Override
                            public void onChanged(MaterialPublishSuccessEvent event) {
                                refreshNewData();
                            }
                        });
        btPublish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPublish();
                    }
                });
        ClickTracker.INSTANCE.bind(btPublish);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_football_select_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Both requests go through the view model, and their results come back through the filterData
     * and refreshData observers.
     */
    @Override
    protected void initData() {
        mPresenter.getMatchFilter(params.getSportType());
        refreshNewData();
    }

    @Override
    public void initVM() {
        // Arguments that are missing or of another type leave params null until the fallback
        // below.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            if (serializable instanceof MaterialParams) {
                params = (MaterialParams) serializable;
            }
        }
        // The fallback lets the rest of the fragment call params without null checks.
        if (params == null) {
            params = new MaterialParams();
        }
        mPresenter = getViewModel(MaterialFootballSelectVM.class);
        mPresenter.setSportType(params.getSportType());
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        listView = findViewById(R.id.recycler_view);
        layoutParent = findViewById(R.id.layout_container);
        btPublish = findViewById(R.id.btPublish);
        layoutPublish = findViewById(R.id.layout_publish);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        decoration = createItemDecoration();
        listView.addItemDecoration(decoration);

        adapter = new MaterialMatchSelectAdapter();
        listView.setAdapter(adapter);
        adapter.setEnableSelect(false);
        placeholderView = findViewById(R.id.placeholderView);

        // Sport type "2" gets the basketball filter view, and every other value gets
        // MaterialAllView.
        String libKey = params.getSportType();
        filterView =
                libKey.equals("2")
                        ? new MaterialBasketballView(getActivity())
                        : new MaterialAllView(getActivity());
        // This local shadows the params field, so from here on params means these layout params,
        // not the MaterialParams.
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // The filter view fills the whole container as an overlay and stays hidden until the
        // filter button shows it.
        layoutParent.addView(filterView, params);
        filterView.hide();
        initRefreshView();
        enableRefresh(true);
        // Load more stays off until a non-empty first page turns it on in the refreshData
        // observer.
        enableLoadMore(false);
        setFooterNoMoreDataMsg("已经到底了");
        showPageLoading();
        setAdapterEnableSelect();
    }

    /**
     * If the filter view has no sub filters yet, they are requested again. The panel opens only
     * while the publish button is disabled, which onSelectCountChange does at a count of 0, so
     * filtering is blocked while matches are ticked.
     */
    @Override
    public void onFilterButtonClick() {

        try {

            if (filterView != null && !filterView.hasSubFilter()) {
                if (mPresenter != null && params != null) {
                    mPresenter.getMatchFilter(params.getSportType());
                }
            }
            if (btPublish != null) {
                if (!btPublish.isEnabled()) {
                    if (filterView != null) {
                        filterView.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        mPresenter.loadMore();
    }

    /**
     * Pull-to-refresh reloads filters and list, clearing the selection, and asks a
     * MaterialMatchSelectActivity host to refresh its status.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        initData();
        if (getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
            ((MaterialMatchSelectActivity) getActivity()).refreshStatus();
        }
    }

    @Override
    protected void processClick(View v) {}

    /**
     * The host activity decides whether rows can be ticked. When it allows it, the publish bar is
     * shown and the list's bottom margin raised to 85dp so the bar does not cover the last rows.
     * When it does not, the bar's visibility is not changed here. A parent that is not a
     * FrameLayout makes the cast throw, which the catch only logs.
     */
    @Override
    public void setAdapterEnableSelect() {

        try {
            if (adapter != null && getActivity() != null) {
                if (getActivity() instanceof MaterialMatchSelectActivity) {
                    boolean enableSelect =
                            ((MaterialMatchSelectActivity) getActivity()).enableSelect();
                    adapter.setEnableSelect(enableSelect);
                    if (enableSelect) {
                        layoutPublish.setVisibility(View.VISIBLE);
                        final FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
                        if (params != null) {
                            params.bottomMargin =
                                    (int) ResourceUtils.getDimension(R.dimen.dp_85);
                            smartRefreshLayout.setLayoutParams(params);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When this tab becomes visible it posts its current count again, so the host shows the count
     * for the tab now on screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null && params != null) {
            LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(),
                    Point.class).post(new Point(params.getIndex(), selectedMatchs.size()));
        }
    }
}
