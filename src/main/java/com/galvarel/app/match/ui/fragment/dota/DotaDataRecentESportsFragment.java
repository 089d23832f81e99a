/*
 * Shows the recent form of the two teams in one match: a header with each team's recent battles
 * and a row of side-by-side rate bars, above a list of recent matches. A refresh fires two
 * requests: battle data goes to the CS view model when the match type is CS and to the Dota view
 * model otherwise, while recent matches always come from the Dota view model along with the league
 * filter flag. Observers registered in bindVM push each result into adapters created in
 * initRecyclerView and initHeaderView, and the rate rows are built by getDotaPercentList or
 * getCsPercentList through getPercent. matchInfo, set in getIntentData, must exist before the
 * header is built or anything is loaded. filterLeagueFlag and filterPosition carry the league
 * filter across reloads.
 */
package com.galvarel.app.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.HistoryPercent;
import com.galvarel.app.match.model.MatchDescTeam;
import com.galvarel.app.match.model.dota.CsDataAchieve;
import com.galvarel.app.match.model.dota.CsDataBattle;
import com.galvarel.app.match.model.dota.CsDataBattleRes;
import com.galvarel.app.match.model.dota.DotaDataAchieve;
import com.galvarel.app.match.model.dota.DotaDataBattle;
import com.galvarel.app.match.model.dota.DotaDataBattleRes;
import com.galvarel.app.match.model.dota.DotaDataMatch;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.DotaDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;
import com.galvarel.app.match.ui.adapter.RecentPercentRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.cs.CsDataRecentVM;
import com.galvarel.app.match.vm.dota.DotaDataRecentVM;
import com.galvarel.app.match.widget.DotaTeamHeaderLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CsItemType;
import unnamed.NumberUtil;
import unnamed.ClickUtils;
import unnamed.NumberUtils;

/**
 * recyclerView, stopRefresh and the page and dialog loading helpers are not declared here and come
 * from BaseMatchESportsFragment.
 */
public class DotaDataRecentESportsFragment extends BaseMatchESportsFragment {

    /**
     * Handles battle data for every type except CS, and recent matches for every type including
     * CS.
     */
    private DotaDataRecentVM dotaDataRecentVM;
    /**
     * Used only for battle data, and only when the match type is CS.
     */
    private CsDataRecentVM csDataRecentVM;
    /**
     * Holds the recent-match list and also carries the inflated header, so the header scrolls with
     * the list.
     */
    private DotaDataMatchRcvAdapter matchRcvAdapter;
    /**
     * These four are created only when the match type is not CS and stay null otherwise, which is
     * why updateDotaBattleData checks each one.
     */
    private DotaDataBattleLeftRcvAdapter dotaHostLeftRcvAdapter;
    private DotaDataBattleRightRcvAdapter dotaHostRightRcvAdapter;
    private DotaDataBattleLeftRcvAdapter dotaAwayLeftRcvAdapter;
    private DotaDataBattleRightRcvAdapter dotaAwayRightRcvAdapter;

    /**
     * These four are created only for CS and stay null otherwise, which is why updateCsBattleData
     * checks each one.
     */
    private CsDataBattleLeftRcvAdapter csHostLeftRcvAdapter;
    private CsDataBattleRightRcvAdapter csHostRightRcvAdapter;
    private CsDataBattleLeftRcvAdapter csAwayLeftRcvAdapter;
    private CsDataBattleRightRcvAdapter csAwayRightRcvAdapter;

    /**
     * Title area above the battle lists, shown only while at least one team's total battle list
     * has entries.
     */
    private FrameLayout recentTitleFl;
    private DotaTeamHeaderLayout headerLayout;
    /**
     * Handed to headerLayout, and later read back through headerLayout.getPercentRcvAdapter() when
     * rows are refreshed.
     */
    private RecentPercentRcvAdapter percentRcvAdapter;

    private MatchInfo matchInfo;
    /**
     * Derived from matchInfo's type and used only to pick which detail screen opens.
     */
    private MatchEnum matchEnum;

    // 近期赛事过滤标识，0：不过滤，1过滤
    private int filterLeagueFlag = 0;
    /**
     * Adapter position of the match item whose league filter was last toggled, so its flag can be
     * reapplied after the list reloads.
     */
    private int filterPosition = 0;

    /**
     * Stores matchInfo under the "matchInfo" key, which getIntentData reads back.
     */
    public static DotaDataRecentESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataRecentESportsFragment fragment = new DotaDataRecentESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchInfo", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindVM() {
        dotaDataRecentVM.getRecentBattleResult.observe(this, new LiveDataObserver<DotaDataBattleRes>() {
            @Override
            public void onSuccess(DotaDataBattleRes data) {
                stopRefresh();
                hidePageLoading();
                // A null result leaves the lists and rate rows from the previous load on screen.
                if (data == null) return;

                // Fills the battle lists first, then replaces the rate rows with ones computed
                // from the same response.
                updateDotaBattleData(data);
                updatePercentData(getDotaPercentList(data));
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });

        // Mirrors the Dota observer. It only receives data when loadBattle chose the CS view
        // model.
        csDataRecentVM.getRecentBattleResult.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onSuccess(CsDataBattleRes data) {
                stopRefresh();
                hidePageLoading();
                if (data == null) return;

                updateCsBattleData(data);
                updatePercentData(getCsPercentList(data));
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });

        // Also hides the dialog loading, which the league-filter toggle shows before it reloads.
        dotaDataRecentVM.getRecentMatchResult.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {

            @Override
            public void onSuccess(List<DotaDataMatch> data) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
                // Without the adapter there is nowhere to put the list, so the result is dropped.
                if (data == null || matchRcvAdapter == null) return;

                // Clearing the backing list and notifying before addData replaces the whole list
                // rather than appending to the old one.
                matchRcvAdapter.getData().clear();
                matchRcvAdapter.notifyDataSetChanged();
                matchRcvAdapter.addData(data);

                // 恢复筛选项的过滤状态
                DotaDataMatch dotaDataMatch = matchRcvAdapter.getItem(filterPosition);
                // After a reload the item at the saved position gets back the fragment-wide filter
                // state. The null check covers a position that holds no item in the new list.
                if (dotaDataMatch != null) {
                    dotaDataMatch.setFilterLeague(filterLeagueFlag == 1);
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Without arguments matchInfo is left unset. Otherwise a missing parcelable is replaced by
        // an empty MatchInfo before the type is read.
        final Bundle bundle = getArguments();
        if (bundle == null) return;

        matchInfo = bundle.getParcelable("matchInfo");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        matchEnum = MatchEnum.typeOfValue(matchInfo.getMatchType());
    }

    @Override
    protected void initVM() {
        // Both view models are fetched whatever the match type, because bindVM observes both.
        dotaDataRecentVM = getViewModel(DotaDataRecentVM.class);
        csDataRecentVM = getViewModel(CsDataRecentVM.class);
    }

    @Override
    protected void initView() {
        // initRecyclerView must run before initHeaderView, since the header is added to
        // matchRcvAdapter, which initRecyclerView creates.
        super.initView();
        initRecyclerView();
        initHeaderView();
    }

    @Override
    protected void initData() {
        // The page loading shown here is hidden by whichever observer answers first.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onRefreshData() {
        loadBattle();
        loadMatch();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        matchRcvAdapter = new DotaDataMatchRcvAdapter(getContext());
        recyclerView.setAdapter(matchRcvAdapter);

        // Only a tap on the current-league area of an item toggles the filter. Other child views
        // are ignored.
        matchRcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops clicks whose position is outside the current data, for example during a
            // reload.
            if (position < 0 || position >= matchRcvAdapter.getData().size()) return;

            if (view.getId() == R.id.ll_item_current_league) {
                filterPosition = position;
                // 赛事过滤
                DotaDataMatch dotaDataMatch = matchRcvAdapter.getItem(position);
                // Flips the tapped item's flag for immediate display and flips the fragment flag
                // used for the request. 1 - flag turns 0 into 1 and 1 into 0.
                dotaDataMatch.setFilterLeague(!dotaDataMatch.isFilterLeague());
                filterLeagueFlag = 1 - filterLeagueFlag;
                matchRcvAdapter.notifyDataSetChanged();

                // The dialog loading covers the reload and is hidden in the recent-match observer.
                showDialogLoading();
                loadMatch();
            }
        });

        // A tap on a whole item opens its match detail unless the item is a section header row.
        matchRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= matchRcvAdapter.getData().size()) return;

            final DotaDataMatch dataMatch = matchRcvAdapter.getItem(position);
            if (dataMatch != null && dataMatch.getItemType() != CsItemType.TYPE_HEADER) {
                startMatchDetailActivity(dataMatch.getMatchId());
            }
        });

    }

    private void initHeaderView() {
        // Inflated without a parent and attached as the adapter header. All views below are looked
        // up inside it.
        final View header = View.inflate(getContext(), R.layout.match_header_dota_data, null);
        matchRcvAdapter.addHeaderView(header);
        headerLayout = header.findViewById(R.id.layout_dota_team_header);
        final RecyclerView hostLeftRcv = header.findViewById(R.id.rcv_battle_host_left);
        final RecyclerView hostRightRcv = header.findViewById(R.id.rcv_battle_host_right);
        final RecyclerView awayLeftRcv = header.findViewById(R.id.rcv_battle_away_left);
        final RecyclerView awayRightRcv = header.findViewById(R.id.rcv_battle_away_right);
        recentTitleFl = header.findViewById(R.id.fl_recent_title);
        final TextView tvTitle1 = header.findViewById(R.id.tv_dota_title_1);
        final TextView tvTitle2 = header.findViewById(R.id.tv_dota_title_2);

        // Fixed section titles, replacing whatever the layout holds.
        tvTitle1.setText("近期数据统计");
        tvTitle2.setText("近期数据详情");

        // CS matches get CS adapters in all four lists. Every other type gets the Dota adapters in
        // the else branch.
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            csHostLeftRcvAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            // The left-hand lists are told to show team information. Only the right-hand lists get
            // click handlers.
            csHostLeftRcvAdapter.setShowTeam(true);
            csHostRightRcvAdapter = new CsDataBattleRightRcvAdapter();

            csAwayLeftRcvAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csAwayLeftRcvAdapter.setShowTeam(true);
            csAwayRightRcvAdapter = new CsDataBattleRightRcvAdapter();

            hostLeftRcv.setAdapter(csHostLeftRcvAdapter);
            hostRightRcv.setAdapter(csHostRightRcvAdapter);
            awayLeftRcv.setAdapter(csAwayLeftRcvAdapter);
            awayRightRcv.setAdapter(csAwayRightRcvAdapter);

            // A tap on a host battle row opens that battle's match detail. Header-type rows are
            // skipped.
            csHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= csHostRightRcvAdapter.getData().size()) return;

                final CsDataBattle csDataBattle = csHostRightRcvAdapter.getItem(position);
                if (csDataBattle != null && csDataBattle.getItemType() != CsItemType.TYPE_HEADER) {
                    startMatchDetailActivity(csDataBattle.getMatchId());
                }
            });
            // Same behaviour for the away team's list.
            csAwayRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= csAwayRightRcvAdapter.getData().size()) return;

                final CsDataBattle csDataBattle = csAwayRightRcvAdapter.getItem(position);
                if (csDataBattle != null && csDataBattle.getItemType() != CsItemType.TYPE_HEADER) {
                    startMatchDetailActivity(csDataBattle.getMatchId());
                }
            });
        } else {
            // Covers DOTA, LOL and any other non-CS type. The right-hand adapters also receive the
            // match type.
            dotaHostLeftRcvAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaHostLeftRcvAdapter.setShowTeam(true);
            dotaHostRightRcvAdapter = new DotaDataBattleRightRcvAdapter();
            dotaHostRightRcvAdapter.setMatchType(matchInfo.getMatchType());

            dotaAwayLeftRcvAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaAwayLeftRcvAdapter.setShowTeam(true);
            dotaAwayRightRcvAdapter = new DotaDataBattleRightRcvAdapter();
            dotaAwayRightRcvAdapter.setMatchType(matchInfo.getMatchType());

            hostLeftRcv.setAdapter(dotaHostLeftRcvAdapter);
            hostRightRcv.setAdapter(dotaHostRightRcvAdapter);
            awayLeftRcv.setAdapter(dotaAwayLeftRcvAdapter);
            awayRightRcv.setAdapter(dotaAwayRightRcvAdapter);

            // A tap on a host battle row opens its match detail unless it is a header row.
            dotaHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= dotaHostRightRcvAdapter.getData().size()) return;

                final DotaDataBattle dotaDataBattle = dotaHostRightRcvAdapter.getItem(position);
                if (dotaDataBattle != null && dotaDataBattle.getItemType() != CsItemType.TYPE_HEADER) {
                    startMatchDetailActivity(dotaDataBattle.getMatchId());
                }
            });
            // Same behaviour for the away team's list.
            dotaAwayRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= dotaAwayRightRcvAdapter.getData().size()) return;

                final DotaDataBattle dotaDataBattle = dotaAwayRightRcvAdapter.getItem(position);
                if (dotaDataBattle != null && dotaDataBattle.getItemType() != CsItemType.TYPE_HEADER) {
                    startMatchDetailActivity(dotaDataBattle.getMatchId());
                }
            });
        }

        // Host data goes on one side of the header and away data on the other, matching the
        // left/right order of the rate rows.
        headerLayout.setPlayer(new MatchDescTeam(matchInfo.getHostName(), matchInfo.getHostLogo(),
                matchInfo.getAwayName(), matchInfo.getAwayLogo()));

        // Starts empty. updatePercentData fills it once battle data arrives.
        percentRcvAdapter = new RecentPercentRcvAdapter();
        headerLayout.setPercentAdapter(percentRcvAdapter);
    }

    private void loadBattle() {
        // The same type test as in initHeaderView, so the response reaches the adapters that were
        // created.
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            csDataRecentVM.getRecentBattle(matchInfo);
        } else {
            dotaDataRecentVM.getRecentBattle(matchInfo);
        }
    }

    private void loadMatch() {
        // Runs on every refresh and on each league-filter toggle, sending the current flag so the
        // server-side filter matches the UI.
        dotaDataRecentVM.getRecentMatch(matchInfo, filterLeagueFlag);
    }

    private void startMatchDetailActivity(String matchId) {
        // Repeated taps within the fast-click window are ignored, so at most one detail screen
        // opens per burst.
        if (ClickUtils.isFastClick()) return;

        // Match types not listed open nothing.
        switch (matchEnum) {
            case DOTA:
                DotaDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case LOL:
                LolDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case CS:
                CsDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            default:
                break;
        }
    }

    /**
     * 更新cs战斗数据
     *
     * @param response CsDataBattleRes
     */
    private void updateCsBattleData(CsDataBattleRes response) {
        // The same total list feeds both the left and right adapter of each team, so both columns
        // show one set of battles.
        if (response == null) return;

        // A missing list becomes empty, so the adapters are still cleared and the title area can
        // be hidden.
        final List<CsDataBattle> totalHostBattleList = response.getTotalHostBattleList() != null ? response.getTotalHostBattleList() : new ArrayList<>();
        if (csHostLeftRcvAdapter != null) {
            csHostLeftRcvAdapter.getData().clear();
            csHostLeftRcvAdapter.notifyDataSetChanged();
            csHostLeftRcvAdapter.addData(totalHostBattleList);
        }
        if (csHostRightRcvAdapter != null) {
            csHostRightRcvAdapter.getData().clear();
            csHostRightRcvAdapter.notifyDataSetChanged();
            csHostRightRcvAdapter.addData(totalHostBattleList);
        }

        final List<CsDataBattle> totalAwayBattleList = response.getTotalAwayBattleList() != null ? response.getTotalAwayBattleList() : new ArrayList<>();
        if (csAwayLeftRcvAdapter != null) {
            csAwayLeftRcvAdapter.getData().clear();
            csAwayLeftRcvAdapter.notifyDataSetChanged();
            csAwayLeftRcvAdapter.addData(totalAwayBattleList);
        }
        if (csAwayRightRcvAdapter != null) {
            csAwayRightRcvAdapter.getData().clear();
            csAwayRightRcvAdapter.notifyDataSetChanged();
            csAwayRightRcvAdapter.addData(totalAwayBattleList);
        }

        // The title area stays visible if either team has battles, and is hidden only when both
        // lists are empty.
        if (!totalHostBattleList.isEmpty() || !totalAwayBattleList.isEmpty()) {
            recentTitleFl.setVisibility(View.VISIBLE);
        } else {
            recentTitleFl.setVisibility(View.GONE);
        }
    }

    /**
     * 更新dota战斗数据
     *
     * @param response DotaDataBattleRes
     */
    private void updateDotaBattleData(DotaDataBattleRes response) {
        // Same steps as updateCsBattleData, applied to the Dota adapters.
        if (response == null) return;

        // A missing list becomes empty, so the adapters are still cleared and the title area can
        // be hidden.
        final List<DotaDataBattle> totalHostBattleList = response.getTotalHostBattleList() != null ? response.getTotalHostBattleList() : new ArrayList<>();
        if (dotaHostLeftRcvAdapter != null) {
            dotaHostLeftRcvAdapter.getData().clear();
            dotaHostLeftRcvAdapter.notifyDataSetChanged();
            dotaHostLeftRcvAdapter.addData(totalHostBattleList);
        }
        if (dotaHostRightRcvAdapter != null) {
            dotaHostRightRcvAdapter.getData().clear();
            dotaHostRightRcvAdapter.notifyDataSetChanged();
            dotaHostRightRcvAdapter.addData(totalHostBattleList);
        }

        final List<DotaDataBattle> totalAwayBattleList = response.getTotalAwayBattleList() != null ? response.getTotalAwayBattleList() : new ArrayList<>();
        if (dotaAwayLeftRcvAdapter != null) {
            dotaAwayLeftRcvAdapter.getData().clear();
            dotaAwayLeftRcvAdapter.notifyDataSetChanged();
            dotaAwayLeftRcvAdapter.addData(totalAwayBattleList);
        }
        if (dotaAwayRightRcvAdapter != null) {
            dotaAwayRightRcvAdapter.getData().clear();
            dotaAwayRightRcvAdapter.notifyDataSetChanged();
            dotaAwayRightRcvAdapter.addData(totalAwayBattleList);
        }

        // The title area stays visible if either team has battles, and is hidden only when both
        // lists are empty.
        if (!totalHostBattleList.isEmpty() || !totalAwayBattleList.isEmpty()) {
            recentTitleFl.setVisibility(View.VISIBLE);
        } else {
            recentTitleFl.setVisibility(View.GONE);
        }
    }

    /**
     * 更新百分比数据
     *
     * @param datas List<HistoryPercent>
     */
    private void updatePercentData(List<HistoryPercent> datas) {
        // Works on the adapter held by headerLayout, and replaces its rows instead of appending to
        // them.
        if (headerLayout != null && headerLayout.getPercentRcvAdapter() != null) {
            headerLayout.getPercentRcvAdapter().getData().clear();
            headerLayout.getPercentRcvAdapter().notifyDataSetChanged();
            headerLayout.getPercentRcvAdapter().addData(datas);
        }
    }

    /**
     * Dota近期对战百分比数据 胜率、一血率、一塔率、五杀率、十杀率、首小龙率和首大龙率（仅LOL）、场均总杀、场均时长
     *
     * @param response DotaDataBattleRes
     * @return List<HistoryPercent>
     */
    private List<HistoryPercent> getDotaPercentList(DotaDataBattleRes response) {
        // 主队
        final List<DotaDataBattle> hostBattleList = response.getHostBattleList();
        // Match counts come from the size of the host and away battle lists, while counts of
        // events come from the totals objects. A missing totals object is replaced by a new one so
        // its getters can still be called.
        final DotaDataAchieve hostTotal = response.getHostTotal();
        final int hostMatchCount = hostBattleList != null ? hostBattleList.size() : 0;
        final DotaDataAchieve targetHostTotal = hostTotal != null ? hostTotal : new DotaDataAchieve();

        // 客队
        final List<DotaDataBattle> awayBattleList = response.getAwayBattleList();
        final DotaDataAchieve awayTotal = response.getAwayTotal();
        final int awayMatchCount = awayBattleList != null ? awayBattleList.size() : 0;
        final DotaDataAchieve targetAwayTotal = awayTotal != null ? awayTotal : new DotaDataAchieve();

        final List<HistoryPercent> datas = new ArrayList<>();

        // 胜率
        final String winCenter = "胜率";
        // Each rate is a count divided by that team's match count. For example, 3 wins in 5
        // matches gives a rate of 0.6, which getRatePercent shows as 60%.
        final HistoryPercent winningRate = getPercent(winCenter, targetHostTotal.getWinCount(),
                hostMatchCount, targetAwayTotal.getWinCount(), awayMatchCount);
        datas.add(winningRate);

        // 一血
        final String firstBloodCenter = "一血率";
        final HistoryPercent firstBloodRate = getPercent(firstBloodCenter,
                targetHostTotal.getFirstBloodCount(), hostMatchCount,
                targetAwayTotal.getFirstBloodCount(), awayMatchCount);
        datas.add(firstBloodRate);

        // 一塔
        final String firstTowerCenter = "一塔率";
        final HistoryPercent firstTowerRate = getPercent(firstTowerCenter,
                targetHostTotal.getFirstTowerCount(), hostMatchCount,
                targetAwayTotal.getFirstTowerCount(), awayMatchCount);
        datas.add(firstTowerRate);

        // 五杀
        final String fiveKillsCenter = "五杀率";
        final HistoryPercent fiveKillsRate = getPercent(fiveKillsCenter, targetHostTotal.getFiveKillsCount(), hostMatchCount,
                targetAwayTotal.getFiveKillsCount(), awayMatchCount);
        datas.add(fiveKillsRate);

        // 十杀
        final String tenKillsCenter = "十杀率";
        final HistoryPercent tenKillsRate = getPercent(tenKillsCenter, targetHostTotal.getTenKillsCount(), hostMatchCount,
                targetAwayTotal.getTenKillsCount(), awayMatchCount);
        datas.add(tenKillsRate);

        // The two dragon rows are added only for LOL, so LOL gets two more rows than other types.
        if (matchInfo.getMatchType() == MatchEnum.LOL.code) {
            // 小龙
            final String smallLongCenter = "首小龙率";
            final HistoryPercent smallLongRate = getPercent(smallLongCenter, targetHostTotal.getSmallLongCount(), hostMatchCount,
                    targetAwayTotal.getSmallLongCount(), awayMatchCount);
            datas.add(smallLongRate);

            // 大龙
            final String bigLongCenter = "首大龙率";
            final HistoryPercent bigLongRate = getPercent(bigLongCenter, targetHostTotal.getBigLongCount(), hostMatchCount,
                    targetAwayTotal.getBigLongCount(), awayMatchCount);
            datas.add(bigLongRate);
        }

        // 场均总杀
        final String killCenter = "场均总杀";
        // getAvgKill returns the summed kills of both sides, and getPercent divides that by the
        // match count to get an average. For example, 40, 50 and 60 kills over 3 matches give 50.
        final HistoryPercent killRate = getPercent(killCenter, getAvgKill(hostBattleList),
                hostMatchCount, getAvgKill(awayBattleList), awayMatchCount);
        killRate.setShowValue(true);
        datas.add(killRate);

        // 场均时长
        final String timePlayedCenter = "场均时长";
        // getAvgDuration returns total minutes, and getPercent divides by the match count. For
        // example, 1800 and 2400 give 4200 / 60 = 70, and 70 / 2 = 35.
        final HistoryPercent timePlayedRate = getPercent(timePlayedCenter, getAvgDuration(hostBattleList),
                hostMatchCount, getAvgDuration(awayBattleList), awayMatchCount);
        // 屏蔽掉小数点 取整数
        timePlayedRate.setLeft(String.valueOf(NumberUtils.parseNumber(timePlayedRate.getLeft())));
        // Only the displayed values are replaced here. The bar percentages keep what getPercent
        // computed from the unrounded values.
        timePlayedRate.setRight(String.valueOf(NumberUtils.parseNumber(timePlayedRate.getRight())));
        timePlayedRate.setShowValue(true);
        datas.add(timePlayedRate);

        return datas;
    }

    /**
     * CS近期对战百分比数据
     *
     * @param response CsDataBattleRes
     * @return List<HistoryPercent>
     */
    private List<HistoryPercent> getCsPercentList(CsDataBattleRes response) {
        // 主队
        final List<CsDataBattle> hostBattleList = response.getHostBattleList();
        // Same setup as the Dota list: match counts come from list sizes, and missing totals are
        // replaced so their getters can be called.
        final CsDataAchieve hostTotal = response.getHostTotal();
        final int hostMatchCount = hostBattleList != null ? hostBattleList.size() : 0;
        final CsDataAchieve targetHostTotal = hostTotal != null ? hostTotal : new CsDataAchieve();

        // 客队
        final List<CsDataBattle> awayBattleList = response.getAwayBattleList();
        final CsDataAchieve awayTotal = response.getAwayTotal();
        final int awayMatchCount = awayBattleList != null ? awayBattleList.size() : 0;
        final CsDataAchieve targetAwayTotal = awayTotal != null ? awayTotal : new CsDataAchieve();

        final List<HistoryPercent> datas = new ArrayList<>();

        // 胜率
        final String winCenter = "胜率";
        final HistoryPercent winningRate = getPercent(winCenter, targetHostTotal.getWinCount(), hostMatchCount,
                targetAwayTotal.getWinCount(), awayMatchCount);
        datas.add(winningRate);

        // 手枪一局
        final String r1Center = "R1手枪胜";
        // The R1 and R16 rows divide each side's R1 and R16 counts by its match count, in the same
        // way as the win rate.
        final HistoryPercent r1 = getPercent(r1Center, targetHostTotal.getR1Count(), hostMatchCount,
                targetAwayTotal.getR1Count(), awayMatchCount);
        datas.add(r1);

        // 手枪二局
        final String r16Center = "R16手枪胜";
        final HistoryPercent r16 = getPercent(r16Center, targetHostTotal.getR16Count(), hostMatchCount,
                targetAwayTotal.getR16Count(), awayMatchCount);
        datas.add(r16);

        // 先胜五轮
        final String win5Center = "先胜五轮";
        // The first-to-five and first-to-ten rows use the win5 and win10 counts over the match
        // count.
        final HistoryPercent win5Rate = getPercent(win5Center, targetHostTotal.getWin5Count(), hostMatchCount,
                targetAwayTotal.getWin5Count(), awayMatchCount);
        datas.add(win5Rate);

        // 先胜十轮
        final String win10Center = "先胜十轮";
        final HistoryPercent win10Rate = getPercent(win10Center, targetHostTotal.getWin10Count(), hostMatchCount,
                targetAwayTotal.getWin10Count(), awayMatchCount);
        datas.add(win10Rate);

        // 回合大于26.5
        final HistoryPercent roundRate = new HistoryPercent();
        // Built by hand because its rate comes from per-battle scores rather than from a count in
        // the totals.
        roundRate.setCenter("回合>26.5");
        // 回合大于26.5占比
        final String hostRoundRate = getCsRoundRate(hostBattleList);
        final String awayRoundRate = getCsRoundRate(awayBattleList);
        roundRate.setLeft(hostRoundRate);
        roundRate.setRight(awayRoundRate);
        // Both the shown value and the bar come from the ratio returned by getCsRoundRate.
        roundRate.setLeftPercent(getRatePercent(hostRoundRate));
        roundRate.setRightPercent(getRatePercent(awayRoundRate));
        // Same gradients that getPercent gives non-DOTA types, so this row matches the CS rows
        // above it.
        roundRate.setLeftStartColor(0xFF387FD2);
        roundRate.setLeftEndColor(0xFF6CABFF);
        roundRate.setRightStartColor(0xFFFB8484);
        roundRate.setRightEndColor(0xFFF64D4D);
        datas.add(roundRate);

        return datas;
    }

    /**
     * 获取CS总回合数不低于26.5的对局占比
     * @param list List<CsDataBattle>
     * @return 对局占比
     */
    private String getCsRoundRate(List<CsDataBattle> list) {
        // An empty or missing list gives "0" and avoids dividing by zero.
        if (list == null || list.isEmpty()) return "0";

        int count = 0;
        for (CsDataBattle battle : list) {
            // 主客队回合得分总和
            final int score = NumberUtils.parseInt(battle.getHostScore()) + NumberUtils.parseInt(battle.getAwayScore());
            if (score >= 26.5) {
                count++;
            }
        }
        // The ratio of qualifying battles to all battles, for example 2 of 4 giving 0.5, later
        // shown as 50% by getRatePercent.
        return NumberUtil.divide(count, list.size(), 2);
    }

    /**
     * 总击杀数，用于计算场均总杀
     * @param list List<DotaDataBattle>
     * @return 总击杀数
     */
    private String getAvgKill(List<DotaDataBattle> list) {
        // Returns the total, not an average. getPercent divides it by the match count. An empty or
        // missing list gives "0".
        if (list == null || list.isEmpty()) return "0";

        int count = 0;
        for (DotaDataBattle battle : list) {
            // 主客队击杀英雄之和
            final int score = NumberUtils.parseInt(battle.getHostScore()) + NumberUtils.parseInt(battle.getAwayScore());
            count += score;
        }
        return String.valueOf(count);
    }

    /**
     * 总时长（分钟），用于计算场均时长
     * @param list List<DotaDataBattle>
     * @return 总时长
     */
    private String getAvgDuration(List<DotaDataBattle> list) {
        // The summed timePlayed is divided by 60 only once, after the loop, so seconds are not
        // lost to truncation battle by battle. For example, 1830 and 1830 sum to 3660, which gives
        // 61.
        if (list == null || list.isEmpty()) return "0";

        int count = 0;
        for (DotaDataBattle battle : list) {
            count += battle.getTimePlayed();
        }
        return String.valueOf(count / 60);
    }

    /**
     * A zero match count gives "0" instead of dividing, so a team with no battles shows 0 and 0%.
     * Left bars are green for DOTA and blue for every other type. Right bars are always red.
     */
    private HistoryPercent getPercent(String center, String host, int hostMatchCount,
                                           String away, int awayMatchCount) {
        final String hostRateStr = hostMatchCount == 0 ? "0" : NumberUtil.divide(host, hostMatchCount, 2);
        final String awayRateStr = awayMatchCount == 0 ? "0" : NumberUtil.divide(away, awayMatchCount, 2);

        final HistoryPercent historyPercent = new HistoryPercent();
        historyPercent.setCenter(center);
        historyPercent.setLeft(hostRateStr);
        historyPercent.setRight(awayRateStr);
        historyPercent.setLeftPercent(getRatePercent(hostRateStr));
        historyPercent.setRightPercent(getRatePercent(awayRateStr));

        // 左边渐变色
        final int leftStartColor = matchInfo.getMatchType() == MatchEnum.DOTA.code ? 0xFF36B556 : 0xFF387FD2;
        final int leftEndColor = matchInfo.getMatchType() == MatchEnum.DOTA.code ? 0xFF7DE18A : 0xFF6CABFF;
        historyPercent.setLeftStartColor(leftStartColor);
        historyPercent.setLeftEndColor(leftEndColor);

        // 右边渐变色
        final int rightStartColor = 0xFFFB8484;
        final int rightEndColor = 0xFFF64D4D;
        historyPercent.setRightStartColor(rightStartColor);
        historyPercent.setRightEndColor(rightEndColor);

        return historyPercent;
    }

    /**
     * Scales a ratio string by 100 with no decimals and appends a percent sign, so "0.6" becomes
     * "60%".
     */
    private String getRatePercent(String rate) {
        return NumberUtil.multiply(rate, 100, 0) + "%";
    }

}
