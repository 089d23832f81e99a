/*
 * Shows the statistics of one sub-game (battle) of a match: ban/pick data, a list of player rows,
 * four paired host/away charts and an economy/experience curve. newInstance stores the match and a
 * page index, and getIntentData turns that index into the battle id that keys every request.
 * onRefreshData sends up to four view-model requests, and the LiveData observers registered in
 * bindVM write each result into its widget. getIntentData must run before initView, because
 * initView reads matchType and builds the adapter with matchInfo, and initView must run before
 * initData, which configures the looked-up views. A shared 30-second timer event re-requests the
 * data while the match is live and this battle is the current one.
 */
package com.galvarel.app.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.model.MatchStatus;
import com.galvarel.app.match.model.PieInfo;
import com.galvarel.app.match.model.dota.DotaBanPick;
import com.galvarel.app.match.model.dota.DotaOutsPlayer;
import com.galvarel.app.match.model.dota.DotaOutsStatistic;
import com.galvarel.app.match.model.dota.DotaOutsStatisticRes;
import com.galvarel.app.match.model.dota.EconomicXp;
import com.galvarel.app.match.ui.adapter.dota.DotaOutsRcvAdapter;
import com.galvarel.app.match.vm.dota.DotaDetailVM;
import com.galvarel.app.match.widget.DotaBanPickLayout;
import com.galvarel.app.match.widget.DotaCurveLayout;
import com.galvarel.app.match.widget.DotaRoundPercentLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.NumberUtil;
import unnamed.StringUtil;

/**
 * One instance per battle page; matchType decides which statistics are charted and whether the
 * curve is shown at all.
 */
public class DotaOutsSubESportsFragment extends BaseRefreshESportsFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    private DotaOutsRcvAdapter rcvAdapter;
    private DotaDetailVM dotaDetailVM;

    private DotaBanPickLayout banPickLayout;
    private DotaRoundPercentLayout roundPercentLayout;
    private DotaCurveLayout curveLayout;
    private NestedScrollView scrollView;

    private MatchInfo matchInfo;
    // 小局标识
    private String battleId = "";
    /**
     * Copied from matchInfo in getIntentData and compared with MatchEnum codes in initView,
     * initData, onRefreshData and updatePercentLayout.
     */
    private int matchType = 0;

    /**
     * The adapter receives matchInfo at construction, so this must run after getIntentData has
     * filled it.
     */
    private void initRecyclerView() {
        rcvAdapter = new DotaOutsRcvAdapter(getContext(), matchInfo);
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores positions outside the current data, such as -1 for a row that is no longer
            // bound.
            if (position < 0 || position >= rcvAdapter.getData().size()) {
                return;
            }

            DotaOutsPlayer player = rcvAdapter.getData().get(position);
            if (view.getId() == R.id.tv_expand) {
                // The expanded flag lives on the data item itself, so it survives rebinding; the
                // full notify redraws every row rather than only the clicked one.
                player.setExpandSub(!player.isExpandSub());
                rcvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The index is a position in matchInfo's battle id list, and the bundle keys must match those
     * read back in getIntentData.
     */
    public static DotaOutsSubESportsFragment newInstance(final MatchInfo matchInfo, final int index) {
        DotaOutsSubESportsFragment fragment = new DotaOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers one observer per request made in onRefreshData; the results arrive independently
     * and in no fixed order.
     */
    @Override
    protected void bindVM() {
        /*Ban/Pick*/
        dotaDetailVM.getBanPickResult.observe(this, new LiveDataObserver<List<DotaBanPick>>() {
            @Override
            public void onSuccess(List<DotaBanPick> data) {
                // Refresh and loading are cleared before the data check, so the spinner stops even
                // when the result is empty.
                stopRefresh();
                hidePageLoading();
                // An empty or null list leaves the previously shown ban/pick data in place.
                if (data ==  null || data.isEmpty()) {
                    return;
                }

                if (banPickLayout != null) {
                    banPickLayout.setBanPickData(data);
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });

        /*小局选手数据*/
        dotaDetailVM.getOutsPlayerResult.observe(this, new LiveDataObserver<List<DotaOutsPlayer>>() {
            @Override
            public void onSuccess(List<DotaOutsPlayer> data) {
                stopRefresh();
                hidePageLoading();
                // Only null keeps the old rows; an empty list clears them, because the adapter's
                // list is emptied and refilled.
                if (data == null) {
                    return;
                }

                if (rcvAdapter != null) {
                    // Replaces the contents of the adapter's own list rather than handing it a new
                    // one.
                    rcvAdapter.getData().clear();
                    rcvAdapter.getData().addAll(data);
                    rcvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });

        /*小局统计*/
        dotaDetailVM.getOutsStatisticResult.observe(this, new LiveDataObserver<DotaOutsStatisticRes>() {
            @Override
            public void onSuccess(DotaOutsStatisticRes data) {
                stopRefresh();
                hidePageLoading();

                if (data == null) {
                    return;
                }

                updatePercentLayout(data);
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });

        /*经济/经验推进*/
        dotaDetailVM.getEconomicXpResult.observe(this, new LiveDataObserver<List<EconomicXp>>() {
            // This observer touches neither the refresh nor the loading state and has no failure
            // handler, so those states are cleared only by the other three results.
            @Override
            public void onSuccess(List<EconomicXp> data) {
                if (data == null) {
                    return;
                }

                if (curveLayout != null) {
                    curveLayout.setCurveData(data);
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        // With no arguments the method returns at once, leaving matchInfo unset and battleId at
        // its initializer.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // getInt yields 0 when the key is absent, selecting the first battle.
        int argIndex = bundle.getInt("pageIndex");
        matchInfo = bundle.getParcelable("MATCH_INFO");
        // A default MatchInfo stands in for a missing parcel so the later getter calls have an
        // object to work on.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }

        matchType = matchInfo.getMatchType();
        List<String> battleIdArrays = matchInfo.getBattleIds();
        // Example: battle ids ["a", "b"] with index 1 give "b"; with index 2 the check fails and
        // battleId keeps its initializer.
        if (battleIdArrays != null && !battleIdArrays.isEmpty() && argIndex < battleIdArrays.size()) {
            battleId = battleIdArrays.get(argIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_outs_sub;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Also run again by the placeholder's retry listener, so it both re-shows loading and
     * re-requests everything.
     */
    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();

        banPickLayout.setMatchInfo(matchInfo);
        roundPercentLayout.setTeamInfo(matchInfo.getHostName(), matchInfo.getAwayName());
        // The four titles are in the same order as setPieChart0 to setPieChart3 for the same match
        // type in updatePercentLayout.
        if (matchType == MatchEnum.DOTA.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "经验K", "推塔", "兵营"});
        } else if (matchType == MatchEnum.LOL.code) {
            roundPercentLayout.setTitle(new String[]{"大龙", "小龙", "推塔", "水晶"});
        } else if (matchType == MatchEnum.KOG.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "推塔", "暴君", "主宰"});
        }

        curveLayout.setMatchInfo(matchInfo);
        // Clears any curve until the economy/experience result arrives through its observer.
        curveLayout.setCurveData(null);
    }

    @Override
    protected void initVM() {
        dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        banPickLayout = (DotaBanPickLayout) findView(R.id.dotaBanPickLayout);
        roundPercentLayout = (DotaRoundPercentLayout) findView(R.id.dotaRoundPercentLayout);
        curveLayout = (DotaCurveLayout) findView(R.id.dotaCurveLayout);
        scrollView = (NestedScrollView) findView(R.id.nsv_match_scroll);

        // All data for a battle comes in one response per request, so only pull-to-refresh is
        // enabled.
        enableLoadMore(false);
        initRefreshLayout();
        initRecyclerView();
        // The curve is hidden for this type, and onRefreshData never requests its data either.
        if (matchType == MatchEnum.KOG.code) {
            curveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadOnResume() {
        // Re-requests everything each time the page resumes.
        onRefreshData();
    }

    @Override
    protected void observeEvent() {
        // Refreshes only while the match status is MATCHING, this page's battle is the match's
        // current battle and the fragment is resumed, so pages for other battles do not refetch on
        // each tick.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class)
                .observe(this, b -> {
                    if (matchInfo != null && matchInfo.getStatus() == MatchStatus.MATCHING.code &&
                            StringUtil.isEqual(battleId, matchInfo.getCurrBattleId())) {
                        if (isResumed()) {
                            onRefreshData();
                        }
                    }
                });
    }

    @Override
    protected void onRefreshData() {
        // The host id is passed to the statistic and player requests; the away id only to the
        // statistic request.
        dotaDetailVM.getBanPick(battleId, matchInfo.getMatchId());
        dotaDetailVM.getOutsStatistic(battleId, matchInfo.getHostId(), matchInfo.getAwayId());
        dotaDetailVM.getOutsPlayer(battleId, matchInfo.getMatchId(), matchInfo.getHostId());
        // Must stay in step with the curve being hidden for the same type in initView.
        if (matchType != MatchEnum.KOG.code) {
            dotaDetailVM.getEconomicXp(battleId);
        }
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(v -> {
            initData();
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY != oldScrollY || curveLayout != null) {
                    curveLayout.clearCurve();
                }
            }
        });
    }

    /**
     * Missing host or away statistics are replaced by default objects, so a one-sided response
     * still fills both sides of each chart.
     */
    private void updatePercentLayout(final DotaOutsStatisticRes res) {
        if (roundPercentLayout == null) {
            return;
        }

        if (res == null) {
            return;
        }

        DotaOutsStatistic host = res.getHost();
        DotaOutsStatistic away = res.getAway();

        if (host == null) {
            host = new DotaOutsStatistic();
        }

        if (away == null) {
            away = new DotaOutsStatistic();
        }

        roundPercentLayout.setCamp(matchInfo.getMatchType(), host.getCamp(), away.getCamp());
        if (matchType == MatchEnum.DOTA.code) {
            // Gold lead and experience are divided by 1000 to match the K in their titles; a gold
            // lead of 12345 becomes about 12.3.
            roundPercentLayout.setPieChart0(new PieInfo(NumberUtil.divide(host.getGoldLead(), 1000, 1),
                    NumberUtil.divide(away.getGoldLead(), 1000, 1)));
            roundPercentLayout.setPieChart1(new PieInfo(NumberUtil.divide(host.getXpPer(), 1000, 1),
                    NumberUtil.divide(away.getXpPer(), 1000, 1)));
            roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(), away.getBarracks()));
        } else if (matchType == MatchEnum.LOL.code) {
            // For this type all four charts are raw counts with no scaling.
            roundPercentLayout.setPieChart0(new PieInfo(host.getNashors(), away.getNashors()));
            roundPercentLayout.setPieChart1(new PieInfo(host.getDrakes(), away.getDrakes()));
            roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(), away.getBarracks()));
        } else if (matchType == MatchEnum.KOG.code) {
            // Only the first chart is scaled by 1000; the other three are raw counts in the order
            // of this type's titles.
            roundPercentLayout.setPieChart0(new PieInfo(NumberUtil.divide(host.getGoldLead(), 1000, 1),
                    NumberUtil.divide(away.getGoldLead(), 1000, 1)));
            roundPercentLayout.setPieChart1(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart2(new PieInfo(host.getDrakes(), away.getDrakes()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getNashors(), away.getNashors()));
        }
    }
}
