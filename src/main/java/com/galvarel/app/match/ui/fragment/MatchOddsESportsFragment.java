/*
 * Shows e-sports match odds as one tab per game group, with a list of per-company odds and a
 * change log for a chosen company. Odds arrive through MatchDetailVM's LiveData, and each success
 * or failure schedules the next fetch 15 seconds later on the handler, so the data is polled for
 * as long as the fragment lives. A new result is compared with the held dataList by its JSON text,
 * and only a change rebuilds the tabs and the shown list. Tapping an odds row swaps the list for
 * the log panel and requests that company's log; a tab tap or the close icon swaps back.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.model.MatchOddsItem;
import com.galvarel.app.match.model.MatchOddsLogData;
import com.galvarel.app.match.ui.adapter.MatchOddsLogAdapter;
import com.galvarel.app.match.ui.adapter.MatchOddsRcvAdapter;
import com.galvarel.app.match.vm.MatchDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.TextHighlighter;
import unnamed.TimeFormatUtils;
import unnamed.ErrorMessageFormatter;
import unnamed.JsonUtils2;
import unnamed.ColorResolver;
import unnamed.ToastUtils;

@Route(path = "/E_MATCH/EMATCH_ODDS_FRAGMENT")
public class MatchOddsESportsFragment extends BaseRefreshESportsFragment {
    private MatchDetailVM matchDetailVM;

    private SlidingTabLayout tabLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView subPlaceholderView;
    private LinearLayout ll_index;
    private TextView tv_index_title;
    private ConstraintLayout cos_index;
    private TextView tv_home_team, tv_away_team, tv_home, tv_away;
    private ImageView iv_index_close;

    private RecyclerView recycle_odds;

    private FrameLayout flContent;

    private final List<String> titleList = new ArrayList<>();
    private final List<List<MatchOddsItem>> dataList = new ArrayList<>();
    // Position in dataList of the group behind each tab, in tab order.
    private final List<Integer> tabIndexList = new ArrayList<>();
    private MatchOddsRcvAdapter rcvAdapter;
    private MatchOddsLogAdapter logAdapter;

    /**
     * Index into dataList, not a tab position; it is looked up through tabIndexList.
     */
    private int currentIndex = 0;

    private MatchInfo matchInfo;

    private Handler handler = new LifecycleHandler(this);

    /**
     * Polling fetch; it passes the held dataList itself, the same list object the observer refills
     * in place.
     */
    private final Runnable refreshDataRun = () -> matchDetailVM.getMatchOdds(matchInfo.getMatchId(), dataList);

    @Override
    protected void bindVM() {
        matchDetailVM.matchOddsDataResult.observe(this, new LiveDataObserver<List<List<MatchOddsItem>>>() {
            // Compares by serializing both lists with JsonUtils2, so equal content in new objects
            // counts as unchanged. On a change it refills dataList in place rather than replacing
            // the field, which keeps the list that refreshDataRun and onRefreshData hand to the
            // view model. Returns true when nothing changed.
            private Boolean isSameAndUpdate(List s) {
                boolean equals = TextUtils.equals(JsonUtils2.toJson(dataList), JsonUtils2.toJson(s));
                if (!equals) {
                    dataList.clear();
                    dataList.addAll(s);
                }
                return equals;
            }

            // Receives the result of isSameAndUpdate; an unchanged result leaves the tabs, the
            // selection and the list as they were.
            private void onDataUpdated(Boolean same) {
                if (!same) {
                    updateTabLayout(dataList);
                    // The shown group follows the selected tab, which skips null or empty groups.
                    int tab = tabLayout.getCurrentTab();
                    if (tab >= 0 && tab < tabIndexList.size()) {
                        currentIndex = tabIndexList.get(tab);
                    }
                    updateRcv(currentIndex);
                }
            }

            @Override
            public void onSuccess(List<List<MatchOddsItem>> bean) {
                // Removing before posting keeps at most one pending fetch, even when a manual
                // fetch and the timer both deliver results.
                handler.removeCallbacks(refreshDataRun);
                handler.postDelayed(refreshDataRun, 15000);
                stopRefresh();
                hidePageLoading();
                // A null or empty result hides the tabs and content and shows the empty page
                // without clearing dataList, so the old groups stay held.
                if (bean != null && !bean.isEmpty()) {
                    tabLayout.setVisibility(View.VISIBLE);
                    flContent.setVisibility(View.VISIBLE);
                    // The JSON comparison runs through BaseRxRunner, and onDataUpdated receives
                    // its Boolean.
                    BaseRxRunner.run(() -> isSameAndUpdate(bean), this::onDataUpdated);
                } else {
                    tabLayout.setVisibility(View.GONE);
                    flContent.setVisibility(View.GONE);
                    showPageEmptyMatch();
                }
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                // Failures keep polling on the same 15-second schedule; dataList is left
                // untouched.
                handler.removeCallbacks(refreshDataRun);
                handler.postDelayed(refreshDataRun, 15000);
                stopRefresh();
                showPageError(ErrorMessageFormatter.format(errMsg));
            }
        });
        matchDetailVM.matchOddsLogDataResult.observe(this, new LiveDataObserver<List<MatchOddsLogData>>() {
            @Override
            public void onSuccess(List<MatchOddsLogData> bean) {
                // A null or empty log keeps the previous entries; the loading page is hidden
                // either way.
                setIndexLogView(bean);
                hidePageLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                hidePageLoading();
            }
        });
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        matchInfo = bundle.getParcelable("MATCH_INFO");
        // Arguments without a MATCH_INFO parcel fall back to an empty MatchInfo.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_odds;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    public void initVM() {
        matchDetailVM = getViewModel(MatchDetailVM.class);
    }

    @Override
    protected void initView() {
        flContent = findView(R.id.fl_content);
        recyclerView = findView(R.id.rcv_recycler);
        recycle_odds = findView(R.id.recycle_odds);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);
        ll_index = findView(R.id.ll_index);
        cos_index = findView(R.id.cos_index);
        tv_home_team = findView(R.id.tv_home_team);
        tv_away_team = findView(R.id.tv_away_team);
        tv_index_title = findView(R.id.tv_index_title);
        tv_home = findView(R.id.tv_home);
        tv_away = findView(R.id.tv_away);
        iv_index_close = findView(R.id.iv_index_close);
        initRefreshLayout();
        initRecyclerView();
        initHeaderView();
        // Pull-to-refresh and load-more are switched off; new data comes from the 15-second
        // polling and the error retry.
        enableRefresh(false);
        enableLoadMore(false);
        refreshLayout.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_white_transparent));
    }

    private void initHeaderView() {
        // The host and away names fill both the header pair and the second pair of team labels.
        tv_home_team.setText(matchInfo.getHostName() + "");
        tv_away_team.setText(matchInfo.getAwayName() + "");
        tv_home.setText(matchInfo.getHostName() + "");
        tv_away.setText(matchInfo.getAwayName() + "");
    }

    /**
     * recyclerView holds the odds of the selected group, and recycle_odds holds the change log of
     * one company.
     */
    private void initRecyclerView() {
        rcvAdapter = new MatchOddsRcvAdapter();
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        logAdapter = new MatchOddsLogAdapter();
        recycle_odds.setAdapter(logAdapter);
        recycle_odds.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Arguments use the MATCH_INFO key that getIntentData reads back.
     */
    public static MatchOddsESportsFragment newInstance(MatchInfo matchInfo) {
        MatchOddsESportsFragment fragment = new MatchOddsESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending fetch so that polling stops with the fragment.
        handler.removeCallbacks(refreshDataRun);
    }

    private void setIndexLogView(List<MatchOddsLogData> list) {
        if (list == null || list.isEmpty()) {
            return;
        } else {
            // Clearing and notifying before addData replaces the old log rather than appending to
            // it.
            logAdapter.getData().clear();
            logAdapter.notifyDataSetChanged();
            logAdapter.addData(list);
        }
    }

    @Override
    protected void onRefreshData() {
        matchDetailVM.getMatchOdds(matchInfo.getMatchId(), dataList);
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(v -> {
            // Retry starts over with the loading page and a fresh fetch.
            initData();
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                ClickTracker.INSTANCE.track();
                ll_index.setVisibility(View.GONE);
                cos_index.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // Maps the tab position to its dataList index. For example, with groups [empty, A,
                // B], tab 1 shows dataList index 2.
                currentIndex = tabIndexList.get(position);
                updateRcv(currentIndex);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            MatchOddsItem oddsItem = (MatchOddsItem) adapter.getItem(position);
            if (oddsItem == null) {
                return;
            }
            ll_index.setVisibility(View.VISIBLE);
            cos_index.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            // The title joins the company name, the zhi_shu constant and a fixed suffix. Only the
            // first getCompanyName().length() characters, which are the company name, get the
            // highlight colour.
            String title = oddsItem.getCompanyName() + StringChartEncrypt.zhi_shu + "变化-获胜者";
            tv_index_title.setText(TextHighlighter.highlight(getBaseActivity(), title, R.color.color_67B6FF, 0, oddsItem.getCompanyName().length()));
            showPageLoading();
            // The log comes back through matchOddsLogDataResult and fills recycle_odds.
            matchDetailVM.getMatchOddsLog(matchInfo.getMatchId(), oddsItem.getCompanyId());
        });
        iv_index_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the odds list without refetching, and the log entries stay in
                // logAdapter.
                ll_index.setVisibility(View.GONE);
                cos_index.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updateRcv(int index) {
        // An out-of-range or null group leaves the current list untouched. An empty group still
        // passes and shows the empty placeholder.
        if (rcvAdapter == null || dataList.isEmpty() || index < 0 || index >= dataList.size() || dataList.get(index) == null) {
            return;
        }
        rcvAdapter.getData().clear();
        // Notifying right after the clear lets the view drop the old rows before the new group is
        // added.
        rcvAdapter.notifyDataSetChanged();
        rcvAdapter.addData(dataList.get(index));
        if (subPlaceholderView == null) {
            return;
        } else if (rcvAdapter.getData().isEmpty()) {
            subPlaceholderView.showEmpty("暂无数据");
        } else {
            subPlaceholderView.hide();
        }
    }

    private void updateTabLayout(List<List<MatchOddsItem>> oddsItemsList) {
        titleList.clear();
        tabIndexList.clear();
        // Skips any group that is null, empty or starts with a null item, so tab positions and
        // dataList indices can differ; tabIndexList records the mapping.
        for (int i = 0; i < oddsItemsList.size(); i++) {
            List<MatchOddsItem> oddsItems = oddsItemsList.get(i);
            if (oddsItems == null || oddsItems.isEmpty()) {
                continue;
            }
            MatchOddsItem oddsItem = oddsItems.get(0);
            if (oddsItem == null) {
                continue;
            }
            tabIndexList.add(i);
            int battleId = oddsItem.getBattleId();
            // Titles come from the first item's battleId. An id of 0 gets a fixed label, and any
            // other id is formatted by TimeFormatUtils.format between a fixed prefix and suffix;
            // for example, battleId 3 gives "第" + format(3) + "局".
            if (battleId == 0) {
                titleList.add("全局");
            } else {
                titleList.add("第" + TimeFormatUtils.format(battleId) + "局");
            }
        }
        // Up to six tabs share the width equally, while seven or more are laid out by their own
        // width.
        if (titleList.size() <= 6) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }

        // Titles are set only after both lists are rebuilt, so each tab position matches its entry
        // in tabIndexList.
        tabLayout.setTitles(titleList);
    }

}
