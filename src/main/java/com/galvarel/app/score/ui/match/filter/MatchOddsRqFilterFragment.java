/*
 * Shows a list of odds-based filter groups for football matches, lets the user select or clear
 * them, and reports selection counts. getInstance stores date, filter type and status in the
 * arguments. initVM must run before initView, which copies those values into MatchOddsRqFilterVM,
 * finds the views and builds the adapter; initData then asks the VM to load. The VM's LiveData
 * result is parsed into title groups and put into the adapter. Bus events from the side bar,
 * league toggles and odds-company settings change VM state, and after each change sendEvent posts
 * the VM's selected and unselected counts on the "KEY_MATCH_FILTER" bus.
 */
package com.galvarel.app.score.ui.match.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.FilterOddsAllBean;
import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.base.score.data.MatchFilterOddsTitleListBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.sideBar.SideIndexBar;
import com.galvarel.app.score.ui.match.filter.adapter.MatchFilterOddsAdapter;
import com.galvarel.app.score.ui.match.filter.vm.MatchOddsRqFilterVM;
import com.galvarel.app.score.ui.match.score.football.ScoreFootballSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DateUtil;
import unnamed.SpUtil;
import unnamed.OddsSettingEvent;
import unnamed.FilterTypeUtil;
import unnamed.MatchFilterCountEvent;
import unnamed.ViewUtils;
import unnamed.MatchEventFilterEvent;

public class MatchOddsRqFilterFragment extends BaseMatchFilterFragment {

    private MatchOddsRqFilterVM matchOddsRqFilterVM;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private MatchFilterOddsAdapter adapter;
    private SideIndexBar sideBar;
    private TextView sideBarOverlay, odds_prompt;
    /**
     * Side-bar labels; showPageContent appends one label per title group it receives.
     */
    private ArrayList<String> mIndexItems = new ArrayList<>();
    private boolean isFirst = false;
    /**
     * The keys written here must match those read in initView; if one side is renamed alone,
     * initView silently uses its defaults instead.
     */
    public static MatchOddsRqFilterFragment getInstance(int eventFilterType, int status, String today, boolean isFilterHisEvent){
        MatchOddsRqFilterFragment oddsRqFilterFragment = new MatchOddsRqFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", today);
        bundle.putInt("filterType", eventFilterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", isFilterHisEvent);
        oddsRqFilterFragment.setArguments(bundle);
        return oddsRqFilterFragment;
    }

    private int getItemColumns(int type) {
        return (type == 3||type == 5)?1:3;
    }

    private boolean isMainFilter(){
        return  false;
    }




    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Keeps the side bar and the list in step both ways: picking an index scrolls the list to
        // that position, and scrolling the list reports the first visible item back to the side
        // bar.
        sideBar.setOverlayTextView(sideBarOverlay).setOnIndexChangedListener((letter, position) -> scrollToPositionWithOffset(position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast relies on initView having installed a LinearLayoutManager;
                // requireNonNull throws if no manager is set.
                int firstPos = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                sideBar.setScrollPosition(firstPos);
            }
        });

        // Only a change to the odds company id matters here: the prompt is rebuilt from the stored
        // company name (default "BET365"), and the filter list is reloaded with true, as on first
        // load.
        LiveEventBus.get("key_setting_event_football",OddsSettingEvent.class)
                .observe(this, oddsSettingEvent -> {
                    if ("f_odd_company_id".equals(oddsSettingEvent.getKey())) {
                        String oddsName = SpUtil.getString("f_odd_company_name_rq", "BET365");
                        odds_prompt.setText("根据您的设置，" + StringChartEncrypt.zhi_shu + "以" + oddsName + StringChartEncrypt.chu_pan2);
                        matchOddsRqFilterVM.loadOddsFilter(true);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_list_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Because isMainFilter returns false, only the else branch runs: the side bar's visibility is
     * left untouched and the refresh layout gets zero margins instead of the 18dp right margin
     * kept for the side bar.
     */
    public void getSideBarVisibility() {
        ConstraintLayout.LayoutParams layoutParams;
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
     * Every is* flag in this class returns false, so auto load-more, bounce, pure scroll and
     * over-scroll drag all end up off, and the final pure-scroll branch is not taken.
     */
    private void setSmartLayoutAttrs() {
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());
        enableLoadMore(false);
        enableRefresh(false);
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce());
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        if (isEnableOverScrollDrag()) {
            smartRefreshLayout.setEnablePureScrollMode(true);
        }
    }

    @Override
    protected void initData() {
        // The loading state shown here is hidden again only through showPageContent or onFailed in
        // this class.
        showPageLoading();
        matchOddsRqFilterVM.loadOddsFilter(true);
    }

    protected boolean isEnableLoadMore() {
        return false;
    }

    protected boolean isEnableRefresh() {
        return false;
    }

    protected boolean isEnableAutoLoadMore() {
        return false;
    }

    protected boolean isEnableOverScrollBounce() {
        return false;
    }

    protected boolean isEnablePureScrollMode() {
        return false;
    }

    protected boolean isEnableOverScrollDrag() {
        return false;
    }

    @Override
    public void initVM() {
        matchOddsRqFilterVM = this.getViewModel(MatchOddsRqFilterVM.class);
    }

    @Override
    protected void initView() {
        // matchOddsRqFilterVM must already be set by initVM, because it is used here before any
        // view is looked up.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys match those written in getInstance. Missing keys fall back to DateUtil.today(),
            // filter type 1 and status 0. With no arguments at all, the VM keeps its own values.
            matchOddsRqFilterVM.setDate(bundle.getString("date", DateUtil.today()));
            matchOddsRqFilterVM.setFilterType(bundle.getInt("filterType", 1));
            matchOddsRqFilterVM.setStatus(bundle.getInt("status", 0));
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        sideBar = findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = findView(R.id.tvMatchFilterSideBarOverlay);
        odds_prompt = findView(R.id.odds_prompt);
        View setOdd = findView(R.id.layout_set_odd);
        // The prompt is built the same way as in bindEvent's settings observer, so the two places
        // must change together.
        String oddsName = SpUtil.getString("f_odd_company_name_rq", "BET365");
        odds_prompt.setText("根据您的设置，" + StringChartEncrypt.zhi_shu + "以" + oddsName + StringChartEncrypt.chu_pan2);
        setOdd.setVisibility(View.VISIBLE);
        // Opens the football settings screen with the rq company-name key and setOdd true; nothing
        // happens if the fragment has no activity.
        setOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                if(context == null) return;
                Intent intent = new Intent(context, ScoreFootballSetActivity.class);
                intent.putExtra("oddType", "f_odd_company_name_rq");
                intent.putExtra("setOdd",true);
                context.startActivity(intent);
            }
        });
        initRefreshView();
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        setSmartLayoutAttrs();
        // The 5 passed here is the same event type that onCreate's filter observer accepts.
        adapter = new MatchFilterOddsAdapter(getContext(),5);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();

        matchOddsRqFilterVM.filterOddsAllBeanResult.observe(this, new LiveDataObserver<FilterOddsAllBean>(){

            @Override
            public void onSuccess(FilterOddsAllBean filterBetAllBean) {
                // parserMain turns the raw result into title groups; a null list and an empty list
                // are handled the same way.
                List<MatchFilterOddsTitleListBean> list = matchOddsRqFilterVM.parserMain(filterBetAllBean);
                if (list == null || list.isEmpty()) {
                    boolean hasLoadingBar = false;
                    // The fragment tag, when it is a Boolean, decides whether an empty result is
                    // shown and counted; with a tag of any other kind, an empty result changes
                    // nothing on screen.
                    if (getTag() != null && getTag() instanceof Boolean) {
                        hasLoadingBar = (boolean) getTag();
                    }
                    if (hasLoadingBar) {
                        showEmpty();
                        sendEvent();
                    }
                } else {
                    showPageContent(list);
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                super.onFailed(error, msg);
                hidePageLoading();
                boolean hasLoadingBar = false;
                // The error is shown either way; the Boolean tag only decides whether counts are
                // also posted.
                if (getTag() != null && getTag() instanceof Boolean) {
                    hasLoadingBar = (boolean) getTag();
                }
                if (hasLoadingBar) {
                    showError();
                    sendEvent();
                } else {
                    showError();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchEventFilterEvent.class)
                .observe(this, matchEventFilterEvent -> {
                    // Only events of type 5 concern this list, and all others are ignored. For
                    // example, a league toggled to selected updates the VM, redraws every row and
                    // posts fresh counts.
                    if (matchEventFilterEvent.getType() == 5) {
                        matchOddsRqFilterVM.selectedFilter(matchEventFilterEvent.isSelected(), matchEventFilterEvent.getLeagueId(), matchEventFilterEvent.getMatchCount());
                        adapter.notifyDataSetChanged();
                        sendEvent();
                    }

                });
    }

    @Override
    public void allSelect() {
        if(adapter != null) {
            // Passes the adapter's full data to the VM to mark, then redraws and posts the new
            // counts; does nothing until initView has created the adapter.
            matchOddsRqFilterVM.allSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }



    @Override
    public void invertSelect() {
        if (adapter != null) {
            // Same flow as allSelect, but routed through the VM's unSelected.
            matchOddsRqFilterVM.unSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }



    @Override
    public void restoreSelect() {
    }

    @Override
    public void feedbackCount() {
        sendEvent();
    }

    @Override
    public void saveFilters() {
        if(adapter != null) {
            // When the VM returns null, nothing is posted; otherwise the config goes out with a
            // config type derived from the filter type set in initView.
            MatchFilterConfig matchFilterConfig = matchOddsRqFilterVM.saveFilters(adapter.getAllData());
            if (matchFilterConfig != null) {
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class)
                        .post(new MatchEventFilterLeagueConfig(matchFilterConfig, FilterTypeUtil.getConfigType(matchOddsRqFilterVM.getFilterType())));
            }
        }
    }

    protected void scrollToPositionWithOffset(int position) {
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()));
            // An offset of 0 aligns the chosen item with the top edge of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public void sendEvent() {
        Logan.e4("让球数量 = "+matchOddsRqFilterVM.getSelectedCount());
        // Carries the selected and unselected counts, the fixed values 1 and 0, and this
        // instance's hashCode, which distinguishes events from different fragment instances.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class)
                .post(new MatchFilterCountEvent(matchOddsRqFilterVM.getSelectedCount(), matchOddsRqFilterVM.unSelectedCount(),
                        1, 0, this.hashCode()));
    }

    public void showPageContent(List<MatchFilterOddsTitleListBean> filterBetTitleListBeans) {
        hidePageLoading();
        // The adapter is cleared before rows are added, so a reload replaces the rows instead of
        // appending to them.
        adapter.clear();
        if (filterBetTitleListBeans != null) {
            for (MatchFilterOddsTitleListBean listBean : filterBetTitleListBeans) {
                // A group titled "热门" gets the one-character label "热"; every other group uses its
                // title unchanged.
                if ("热门".equals(listBean.getTitle())) {
                    mIndexItems.add("热");
                } else {
                    mIndexItems.add(listBean.getTitle());
                }
            }
        }
        adapter.addAll(filterBetTitleListBeans);
        restoreSelect();
        isFirst = true;
        // Counts are posted only after the new rows are in the adapter, so they reflect the loaded
        // data.
        sendEvent();
    }
}
