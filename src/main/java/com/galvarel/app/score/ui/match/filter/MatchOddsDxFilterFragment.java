/*
 * Fragment that lists odds-based match filter groups, lets the user select or deselect them, and
 * broadcasts the selection counts over LiveEventBus. initView copies the launch arguments into
 * MatchOddsDxFilterVM and wires up the views, then initData shows a loading state and asks the
 * view model to load. observeEvent receives the result, turns it into titled groups with
 * parserMain and fills the adapter through showPageContent. Each selection change follows the same
 * order: the view model mutates the adapter's items in place, the adapter rebinds, and sendEvent
 * posts the new counts. A settings event reloads the list, and saveFilters posts the selection as
 * a MatchEventFilterLeagueConfig.
 */
package com.galvarel.app.score.ui.match.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.galvarel.app.score.ui.match.filter.vm.MatchOddsDxFilterVM;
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

public class MatchOddsDxFilterFragment extends BaseMatchFilterFragment {

    /**
     * Side-bar index labels, one per group title, appended in showPageContent; the title "热门" is
     * shortened to "热".
     */
    private ArrayList<String> mIndexItems = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private SideIndexBar sideBar;
    private TextView sideBarOverlay;
    private MatchOddsDxFilterVM matchOddsDxFilterVM;
    private TextView odds_prompt;
    /**
     * Becomes true once content has been shown for the first time.
     */
    private boolean isFirst = false;
    private MatchFilterOddsAdapter adapter;

    /**
     * The "date", "filterType" and "status" keys packed here are read back in initView, which
     * falls back to defaults when a key is absent.
     */
    public static MatchOddsDxFilterFragment getInstance(int filterType, int status, String date, boolean isReferenceMode) {
        MatchOddsDxFilterFragment matchEventFilterListFragment = new MatchOddsDxFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", isReferenceMode);
        matchEventFilterListFragment.setArguments(bundle);
        return matchEventFilterListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_list_new;
    }

    @Override
    public void initVM() {
        matchOddsDxFilterVM = getViewModel(MatchOddsDxFilterVM.class);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults are today's date, filter type 1 and status 0; when there are no arguments
            // at all, the view model keeps whatever values it already holds.
            matchOddsDxFilterVM.setDate(bundle.getString("date", DateUtil.today()));
            matchOddsDxFilterVM.setFilterType(bundle.getInt("filterType", 1));
            matchOddsDxFilterVM.setStatus(bundle.getInt("status", 0));
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        sideBar = findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = findView(R.id.tvMatchFilterSideBarOverlay);
        odds_prompt = findView(R.id.odds_prompt);
        ViewGroup layout_set_odd = findView(R.id.layout_set_odd);
        // Reads the company name from preferences under "f_odd_company_name_dx", falling back to
        // "BET365". The click handler below passes this same key to the settings screen.
        String oddCompanyName = SpUtil.getString("f_odd_company_name_dx", "BET365");
        odds_prompt.setText("根据您的设置，" + StringChartEncrypt.zhi_shu + "以" + oddCompanyName + StringChartEncrypt.chu_pan2);
        layout_set_odd.setVisibility(View.VISIBLE);
        // Opens ScoreFootballSetActivity in odds-setting mode for the "f_odd_company_name_dx" key;
        // getActivity() is null once the fragment is detached, and in that case the click does
        // nothing.
        layout_set_odd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getActivity();
                if (context != null) {
                    Intent intent = new Intent(context, ScoreFootballSetActivity.class);
                    intent.putExtra("oddType", "f_odd_company_name_dx");
                    intent.putExtra("setOdd", true);
                    context.startActivity(intent);
                }
            }
        });
        initRefreshView();
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);//显示垂直滚动条
            getRecyclerView().setHorizontalScrollBarEnabled(false);//禁止水平滚动显示
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);//让RecyclerView避免重新计算大小
        }
        setSmartLayoutAttrs();
        adapter = new MatchFilterOddsAdapter(getContext(), 4);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The loading state shown here is hidden again by showPageContent.
        showPageLoading();
        // No result is returned here; it arrives asynchronously through filterOddsAllBeanResult,
        // which is observed in observeEvent.
        matchOddsDxFilterVM.loadOddsFilter(true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Always false, so getSideBarVisibility always takes its else branch and clears the margins.
     */
    private boolean isMainFilter() {
        return false;
    }

    /**
     * Types 3 and 5 get one column and every other type gets three; for example, type 4 gives 3.
     */
    private int getItemColumns(int type) {
        if (type == 3 || type == 5) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * This flag and the five below all return false, so setSmartLayoutAttrs switches off refresh,
     * load-more, bounce, pure-scroll and over-scroll drag.
     */
    protected boolean isEnableRefresh() {
        return false;
    }

    protected boolean isEnableLoadMore() {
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

    public void getSideBarVisibility() {
        if (isMainFilter()) {
            sideBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            // Leaves an 18dp right margin so the list does not sit under the now-visible side bar.
            layoutParam.setMargins(0, 0, ViewUtils.dp2px(18), 0);
            smartRefreshLayout.setLayoutParams(layoutParam);
        } else {
            ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            layoutParam.setMargins(0, 0, 0, 0);
            smartRefreshLayout.setLayoutParams(layoutParam);
        }

    }

    private void setSmartLayoutAttrs() {
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());
        enableLoadMore(false);
        enableRefresh(false);
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce());
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        // isEnableOverScrollDrag() returns false here, so this override is skipped and pure-scroll
        // mode stays off.
        if (isEnableOverScrollDrag()) {//在开启越界拖动后，如果下拉刷新也被禁止，那么需要开启纯滚动模式将越界拖动的属性覆盖。
            smartRefreshLayout.setEnablePureScrollMode(true);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Picking an index letter scrolls the list so that the group at that position sits flush
        // at the top, with offset 0.
        sideBar.setOverlayTextView(sideBarOverlay).setOnIndexChangedListener((text, position) -> scrollToPositionWithOffset(position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll so the side bar highlights the entry that matches the first
                // visible row.
                int firstVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                sideBar.setScrollPosition(firstVisibleItemPosition);
            }
        });
        // Only events whose key equals "f_odd_company_id" refresh the prompt text from preferences
        // and trigger a full reload.
        LiveEventBus.get("key_setting_event_football", OddsSettingEvent.class).observe(this, e -> {
            if ("f_odd_company_id".equals(e.getKey())) {
                String oddDxType = SpUtil.getString("f_odd_company_name_dx", "BET365");
                odds_prompt.setText("根据您的设置，" + StringChartEncrypt.zhi_shu + "以" + oddDxType + StringChartEncrypt.chu_pan2);
                matchOddsDxFilterVM.loadOddsFilter(true);
            }
        });
    }

    /**
     * The null check covers calls that arrive before initView has looked up the list.
     */
    protected void scrollToPositionWithOffset(int position) {
        if (recyclerView != null) {
            ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchOddsDxFilterVM.filterOddsAllBeanResult.observe(this, new LiveDataObserver<FilterOddsAllBean>() {
            @Override
            public void onSuccess(FilterOddsAllBean o) {
                // parserMain converts the raw response into titled groups; a null or empty result
                // falls through to the hint branch.
                List<MatchFilterOddsTitleListBean> oddsList = matchOddsDxFilterVM.parserMain(o);
                if (oddsList != null && !oddsList.isEmpty()) {
                    showPageContent(oddsList);
                } else {
                    // The empty state and count broadcast happen only when the fragment's tag is
                    // the Boolean true; any other tag leaves the page as it is.
                    boolean isHint = getTag() != null && (getTag() instanceof Boolean) && (boolean) getTag();
                    if (isHint) {
                        showEmpty();
                        sendEvent();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Uses the same Boolean-tag rule as the success path to decide whether to show the
                // error state.
                boolean isHint = getTag() != null && (getTag() instanceof Boolean) && (boolean) getTag();
                if (isHint) {
                    showError();
                    sendEvent();
                }
            }
        });
    }

    /**
     * Order matters here: loading is hidden, the old items are cleared, index labels are appended,
     * the new items are added, and only then are the counts broadcast, so those counts match the
     * new list.
     */
    public void showPageContent(List<MatchFilterOddsTitleListBean> dataList) {
        hidePageLoading();
        adapter.clear();
        if (dataList != null) {
            for (MatchFilterOddsTitleListBean title : dataList) {
                if ("热门".equals(title.getTitle())) {
                    mIndexItems.add("热");
                } else {
                    mIndexItems.add(title.getTitle());
                }
            }
        }
        adapter.addAll(dataList);
        restoreSelect();
        isFirst = true;
        sendEvent();
    }

    @Override
    public void allSelect() {
        if (adapter != null) {
            // The view model changes the selection flags on the adapter's own items, so a full
            // rebind is needed to show them.
            matchOddsDxFilterVM.allSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void invertSelect() {
        if (adapter != null) {
            // Uses the same in-place change and rebind as allSelect, but through the view model's
            // unSelected.
            matchOddsDxFilterVM.unSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void restoreSelect() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as lifecycle owner. Only events of type 4 are
        // handled; each one updates the selection for one league id and its match count, then
        // rebinds and broadcasts.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchEventFilterEvent.class).observe(this, e -> {
            if (e.getType() == 4) {
                matchOddsDxFilterVM.selectedFilter(e.isSelected(), e.getLeagueId(), e.getMatchCount());
                adapter.notifyDataSetChanged();
                sendEvent();
            }
        });
    }

    @Override
    public void feedbackCount() {
        sendEvent();
    }

    @Override
    public void saveFilters() {
        if (adapter != null) {
            // The view model builds the config from all adapter items; when it returns null,
            // nothing is posted.
            MatchFilterConfig config = matchOddsDxFilterVM.saveFilters(adapter.getAllData());
            if (config != null) {
                // The config type is derived from the view model's filter type through
                // FilterTypeUtil.getConfigType.
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class)
                        .post(new MatchEventFilterLeagueConfig(config, FilterTypeUtil.getConfigType(matchOddsDxFilterVM.getFilterType())));
            }
        }
    }

    public void sendEvent() {
        // Posts the selected and unselected counts, the fixed values 2 and 0, and this instance's
        // hashCode, which identifies the sending fragment.
        Logan.e4("Dxq数量 = " + matchOddsDxFilterVM.getSelectedCount());
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class).post(new MatchFilterCountEvent(matchOddsDxFilterVM.getSelectedCount(), matchOddsDxFilterVM.unSelectedCount(), 2, 0, hashCode()));
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Returns null until initView has run; initView checks for this before configuring the list.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
