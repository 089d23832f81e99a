/*
 * Shows one tab of a match filter as a grouped list of leagues with an alphabetical side index,
 * and reports how many matches are selected or unselected. Arguments from getInstance are copied
 * into the view model in initView, initData starts a load, and observeEvent renders whichever of
 * the two result streams answers through showPageContent. Selection changes arrive from the
 * adapter's event bus messages, from the parent's reset message or from allSelect, invertSelect
 * and returnSelected. Each change flips flags on the adapter's shared data, refreshes the list and
 * calls sendEvent. sendEvent recounts matches per league and posts the totals to the parent
 * screen.
 */
package com.galvarel.app.score.ui.match.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.base.score.data.MatchEventFilterResponse;
import com.galvarel.app.base.score.data.MatchFilterDataLeagueBean;
import com.galvarel.app.base.score.data.MatchFilterDataTitleListBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.sideBar.SideIndexBar;
import com.galvarel.app.score.ui.match.filter.adapter.MatchFilterSubAdapter;
import com.galvarel.app.score.ui.match.filter.vm.MatchFilterSubVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.MatchFilterCountEvent;
import unnamed.ViewUtils;
import unnamed.MatchEventFilterEvent;

/**
 * 比赛筛选子Fragment
 * <p>根据 tabType 加载不同的数据
 */
public class MatchFilterSubFragment extends BaseMatchFilterFragment {

    /**
     * Must be assigned by initVM before initView, observeEvent or the bus callback registered in
     * onCreate use it, since each dereferences it directly.
     */
    public MatchFilterSubVM matchFilterSubVM;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private MatchFilterSubAdapter adapter;
    private SideIndexBar sideBar;
    private TextView sideBarOverlay;

    /**
     * Side index labels, one per group title and in the same order as the groups, so a label's
     * position doubles as the group's adapter position.
     */
    private ArrayList<String> mIndexItems = new ArrayList<>();
    private boolean isFirst = false;

    /**
     * Scratch set reused by getSelectNum; it is cleared at the start of every count, so it holds
     * nothing between calls.
     */
    private Set<String> sumLeague = new HashSet<>();    //已统计的联赛id

    /**
     * The tabType argument is stored under "filterType", and initView reads it back into the view
     * model's filter type. The filterType argument is stored under "filterId" and becomes the view
     * model's tab type. The key "fitlerName" must match the spelling that initView reads.
     */
    public static MatchFilterSubFragment getInstance(int tabType, int filterType, int status, String date, String tabTitle, boolean isRace) {
        MatchFilterSubFragment matchFilterFragment = new MatchFilterSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", tabType);
        bundle.putInt("filterId", filterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", isRace);
        bundle.putString("fitlerName", tabTitle);
        matchFilterFragment.setArguments(bundle);
        return matchFilterFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_list_new;
    }

    @Override
    protected void initView() {
        // Without arguments the view model keeps whatever values it already had, and the defaults
        // below apply only to keys missing from a present bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchFilterSubVM.setDate(bundle.getString("date", DateUtil.getCurrentDate()));
            matchFilterSubVM.setFilterType(bundle.getInt("filterType", 1));
            matchFilterSubVM.setStatus(bundle.getInt("status", 0));
            matchFilterSubVM.setTabType(bundle.getInt("filterId", 0));
            matchFilterSubVM.setName(bundle.getString("fitlerName", "完整"));
        }

        //主筛选时根据 filterType 设置 tabType
        if (isMainFilter()) {
            // For a main tab the tab type is replaced by one derived from the filter type, so
            // isMainFilter is evaluated before and after this line on possibly different values.
            matchFilterSubVM.setTabType(FilterTypeUtil.getMainTabType(matchFilterSubVM.getFilterType()));
        }

        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        sideBar = (SideIndexBar) findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = (TextView) findView(R.id.tvMatchFilterSideBarOverlay);

        //刷新Layout
        initRefreshView();

        // 设置RecyclerView
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            // The layout manager must be a LinearLayoutManager, because scrollToPositionWithOffset
            // and the scroll listener in bindEvent cast to it.
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }

        //smartLayout 属性设置
        setSmartLayoutAttrs();

        // Built after the tab type is final, because the adapter receives the tab type once here.
        // The column count comes from getItemColumns.
        adapter = new MatchFilterSubAdapter(getContext(), matchFilterSubVM.getTabType(), getItemColumns(matchFilterSubVM.getFilterType()), matchFilterSubVM.getFilterType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load passes true to the view model. Empty or failed results only replace this
        // loading view when the tag check in observeEvent succeeds.
        showPageLoading();
        if (isMainFilter()) {
            //筛选展示主要内容列表
            matchFilterSubVM.loadMatchesByMain(true);
        } else {
            matchFilterSubVM.loadMatchesByFilterId(true);
        }
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Tapping an index letter scrolls to the position the side bar reports, which relies on
        // index labels and groups sharing positions.
        sideBar.setOverlayTextView(sideBarOverlay)
                .setOnIndexChangedListener((letter, position) -> scrollToPositionWithOffset(position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The first visible adapter position, or -1 when nothing is laid out, is handed to
                // the side bar so its highlight follows manual scrolling.
                int index = manager.findFirstVisibleItemPosition();
                sideBar.setScrollPosition(index);
            }
        });

        // A true value from the parent's reset broadcast restores the default selection in every
        // instance observing it. False is ignored.
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isReset) {
                        if (isReset) {
                            returnSelected();
                        }
                    }
                });
    }

    /**
     * 初始化 viewModel
     */
    @Override
    public void initVM() {
        matchFilterSubVM = getViewModel(MatchFilterSubVM.class);
    }

    @Override
    protected void observeEvent() {
        // Result of the main-list load; parserMain turns the response into titled groups, and the
        // view model's allLeagueId set is cleared after each parse.
        matchFilterSubVM.matchEventFilterResult.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onSuccess(MatchEventFilterResponse matchFilterResponse) {
                List<MatchFilterDataTitleListBean> dataResult = matchFilterSubVM.parserMain(matchFilterResponse);
                matchFilterSubVM.allLeagueId.clear();

                // An empty or missing result only shows the empty page and posts counts when
                // getTag() yields Boolean true. Otherwise the current view is left as it is.
                if (dataResult == null || dataResult.isEmpty()) {
                    boolean isFirstRequest = false;
                    if (getTag() != null && getTag() instanceof Boolean) {
                        isFirstRequest = (boolean) getTag();
                    }

                    if (isFirstRequest) {
                        showEmpty();
                        sendEvent();
                    }
                } else {
                    showPageContent(dataResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);

                // Same tag rule as for empty data: the error page and a count event appear only
                // when getTag() is Boolean true.
                boolean isFirstRequest = false;
                if (getTag() != null && getTag() instanceof Boolean) {
                    isFirstRequest = (boolean) getTag();
                }

                if (isFirstRequest) {
                    showError();
                    sendEvent();
                }
            }
        });

        // Result of the load by filter id, parsed with parserSub. It is handled like the main
        // stream except that allLeagueId is not cleared.
        matchFilterSubVM.matchEventFilterResult2.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onSuccess(MatchEventFilterResponse matchFilterResponse) {

                List<MatchFilterDataTitleListBean> dataResult = matchFilterSubVM.parserSub(matchFilterResponse);
                if (dataResult == null || dataResult.isEmpty()) {
                    boolean isFirstRequest = false;
                    if (getTag() != null && getTag() instanceof Boolean) {
                        isFirstRequest = (boolean) getTag();
                    }

                    if (isFirstRequest) {
                        showEmpty();
                        sendEvent();
                    }

                } else {
                    showPageContent(dataResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);

                boolean isFirstRequest = false;
                if (getTag() != null && getTag() instanceof Boolean) {
                    isFirstRequest = (boolean) getTag();
                }

                if (isFirstRequest) {
                    showError();
                    sendEvent();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so it uses the adapter created later in initView. Only type 1
        // events for this instance's tab type are applied.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchEventFilterEvent.class).observe(this, new Observer<MatchEventFilterEvent>() {
            @Override
            public void onChanged(MatchEventFilterEvent event) {
                if (event.getType() == 1 && event.getTabType() == matchFilterSubVM.getTabType()) {
                    // A league can appear under more than one group, for example a hot group and
                    // its letter group. Every copy with the same id gets the new flag, so
                    // getSelectNum sees a consistent state whichever copy it meets first.
                    for (MatchFilterDataTitleListBean titleBean : adapter.getAllData()) {
                        for (MatchFilterDataLeagueBean leagueBean : titleBean.getResultList()) {
                            if (leagueBean.getId().equals(event.getLeagueId())) {
                                leagueBean.setSelected(event.isSelected());
                            }
                        }
                    }

                    // The view model also receives the league id and match count, so its own
                    // selection state follows the list's flags.
                    matchFilterSubVM.selectedFilter(event.isSelected(), event.getLeagueId(), event.getMatchCount());

                    adapter.notifyDataSetChanged();
                    sendEvent();
                }
            }
        });

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * These switches all return false, so setSmartLayoutAttrs turns off refresh, load-more,
     * bounce, drag and pure scroll mode.
     */
    protected boolean isEnableAutoLoadMore() {
        return false;
    }

    protected boolean isEnableLoadMore() {
        return false;
    }

    protected boolean isEnableOverScrollBounce() {
        return false;
    }

    protected boolean isEnableOverScrollDrag() {
        return false;
    }

    protected boolean isEnablePureScrollMode() {
        return false;
    }

    protected boolean isEnableRefresh() {
        return false;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void scrollToPositionWithOffset(int position) {
        if (recyclerView != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Only re-posts the current counts from data already loaded; no new request is made.
     */
    public void reload() {
        sendEvent();
    }

    private int getItemColumns(int filterType) {
        // Filter types 3 and 5 use one column per row; every other type uses three.
        int columns = 3;
        if (filterType == 3 || filterType == 5) {
            columns = 1;
        }
        return columns;
    }

    /**
     * 全选
     */
    @Override
    public void allSelect() {
        if (adapter != null) {
            // The view model marks every league in the adapter's current data as selected; the
            // list is redrawn and new totals are posted.
            matchFilterSubVM.allSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    /**
     * 全不选
     */
    @Override
    public void invertSelect() {
        if (adapter != null) {
            // Despite the name, this clears every league's selection rather than flipping each
            // one, as the view model's unSelected call and the "全不选" comment indicate.
            matchFilterSubVM.unSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void restoreSelect() {
    }

    /**
     * 保存这个tab下的选中项
     */
    @Override
    public void saveFilters() {
        // A null config means nothing is posted. Otherwise the same wrapper goes to two bus keys,
        // so listeners on either key receive it.
        MatchFilterConfig config = matchFilterSubVM.saveFilters();
        if (config != null) {
            MatchEventFilterLeagueConfig matchEventFilterLeagueConfig = new MatchEventFilterLeagueConfig(config, FilterTypeUtil.getConfigType(matchFilterSubVM.getFilterType()));

            LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).post(matchEventFilterLeagueConfig);
            LiveEventBus.get("KEY_MATCH_EVENT_FILTER_LEAGUE_CONFIG", MatchEventFilterLeagueConfig.class).post(matchEventFilterLeagueConfig);
        }
    }

    /**
     * 通知筛选模块接口
     */
    public void sendEvent() {
        // Nothing is posted without a parent fragment. The parent's hashCode travels with the
        // counts so a receiver can match them to its own host.
        if (getParentFragment() != null) {
            // getSelectNum runs twice here, each time rebuilding sumLeague and rescanning all
            // groups; the third count is always 0.
            LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class).post(new MatchFilterCountEvent(
                    getSelectNum()[0],
                    getSelectNum()[1],
                    0,
                    matchFilterSubVM.getTabType(),
                    getParentFragment().hashCode()));
        }
    }

    /**
     * 显示列表内容
     */
    public void showPageContent(List<MatchFilterDataTitleListBean> dataResult) {
        // Rebuilds everything from scratch: index labels and adapter rows are cleared before the
        // new groups are added, so repeated loads never append duplicates.
        hidePageLoading();

        mIndexItems.clear();
        adapter.clear();
        for (MatchFilterDataTitleListBean item : dataResult) {
            // The "热门" group gets the one-character label "热" so it fits the narrow side index;
            // other titles are used as they are.
            if ("热门".equals(item.getTitle())) {
                mIndexItems.add("热");
            } else {
                mIndexItems.add(item.getTitle());
            }
        }

        // Margins must be set before the new rows arrive, so a main tab's list leaves 18dp on the
        // right for the side bar.
        getSideBarVisibility();

        sideBar.setIndexItems(mIndexItems);
        sideBar.postInvalidate();

        adapter.addAll(dataResult);        //更新数据

        // Empty in this class, so the selection flags delivered with the data are shown unchanged.
        restoreSelect();

        isFirst = true;
        sendEvent();
    }

    /**
     * 获取选中与未选中的比赛数（每个联赛只统计一次）
     * 0位为选中的比赛数，1为未选中的比赛数
     */
    private int[] getSelectNum() {
        // Counts each league id once, using the selection flag of its first occurrence. Example:
        // league A with 5 matches is selected and listed under both "热门" and "A", and league B
        // with 3 matches is unselected; the result is [5, 3], not [10, 3].
        int selectedNum = 0;
        int unSelectNum = 0;
        sumLeague.clear();
        for (MatchFilterDataTitleListBean titleBean : adapter.getAllData()) {
            for (MatchFilterDataLeagueBean item : titleBean.getResultList()) {
                if (!sumLeague.contains(item.getId())) {
                    sumLeague.add(item.getId());
                    if (item.isSelected()) {
                        selectedNum += item.getMatchCount();
                    } else {
                        unSelectNum += item.getMatchCount();
                    }
                }
            }
        }

        int[] selectItems = new int[2];
        selectItems[0] = selectedNum;
        selectItems[1] = unSelectNum;

        return selectItems;
    }

    /**
     * 判断是否是主筛选
     */
    private boolean isMainFilter() {
        return FilterTypeUtil.isMainTab(matchFilterSubVM.getTabType());
    }

    public void getSideBarVisibility() {
        ConstraintLayout.LayoutParams layoutParams;
        // Only main tabs show the side bar and reserve room for it. Other tabs drop the margin and
        // leave the side bar's visibility as it already was.
        if (isMainFilter()) {
            sideBar.setVisibility(View.VISIBLE);
            layoutParams = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, ViewUtils.dp2px(18), 0);
        } else {
            layoutParams = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
        smartRefreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * 重置为默认选中
     */
    private void returnSelected() {
        if (adapter != null) {
            // The view model decides the default flags for the current data; the list is redrawn
            // and new totals are posted.
            matchFilterSubVM.reSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    /**
     * 设置 smartLayout 属性
     */
    private void setSmartLayoutAttrs() {
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());
        smartRefreshLayout.setEnableLoadMore(isEnableLoadMore());
        smartRefreshLayout.setEnableRefresh(isEnableRefresh());
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce());       //是否启用越界回弹
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());           //是否启用纯滚动模式
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());           //是否启用越界拖动（仿苹果效果）
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        // 启用越界拖动时开启纯滚动模式
        if (isEnableOverScrollDrag()) {
            smartRefreshLayout.setEnablePureScrollMode(true);
        }
    }
}
