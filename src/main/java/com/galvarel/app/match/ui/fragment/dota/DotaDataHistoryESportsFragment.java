/*
 * Shows the head-to-head history page of a match: a header with team info, percentage bars and two
 * battle lists, then a list of past matches. On refresh, the battle history comes from
 * CsDataHistoryVM when the match type is the CS code and from DotaDataHistoryVM otherwise, while
 * the match list always comes from DotaDataHistoryVM. Results arrive through the observers set up
 * in bindVM. Each battle result is cached so that the kill and duration pickers can rebuild the
 * percentage rows locally without a new request. The thresholds and the league filter flag are
 * fragment state shared by the click handlers, the row builders and the observers, and the refresh
 * in initData needs matchInfo and both VMs to be set first.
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
import com.galvarel.app.match.ui.adapter.HistoryPercentRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.galvarel.app.match.ui.dialog.SinglePickDialog;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.cs.CsDataHistoryVM;
import com.galvarel.app.match.vm.dota.DotaDataHistoryVM;
import com.galvarel.app.match.widget.DotaTeamHeaderLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CsItemType;
import unnamed.ClickUtils;
import unnamed.NumberUtil;
import unnamed.NumberUtils;

/**
 * Dota数据：历史交手
 */
public class DotaDataHistoryESportsFragment extends BaseMatchESportsFragment {

    /**
     * Match whose history is shown; supplies the team names, logos and game type code, and is
     * passed to every request.
     */
    private MatchInfo matchInfo;

    /**
     * Game type mapped from matchInfo; it picks the default thresholds, the picker ranges, the
     * adapter family and the detail screen. It is not reassigned after getIntentData.
     */
    private MatchEnum matchEnum;

    /**
     * Serves the battle history for every non-CS match type, and the match list for all types.
     */
    private DotaDataHistoryVM dotaDataHistoryVM;

    /**
     * Serves the battle history only when the match type code equals the CS code.
     */
    private CsDataHistoryVM csDataHistoryVM;

    /**
     * Adapter of the main list; the stats header view is added to it as a header.
     */
    private DotaDataMatchRcvAdapter matchRcvAdapter;

    /**
     * Team header inside the list header; null until initHeaderView runs, hence the check in
     * updateHeaderView.
     */
    private DotaTeamHeaderLayout headerLayout;

    /**
     * Only the adapter pair for the current game family is created in initHeaderView and the other
     * pair stays null, which is why the update methods null-check each adapter.
     */
    private DotaDataBattleLeftRcvAdapter dotaHostLeftRcvAdapter;

    private DotaDataBattleRightRcvAdapter dotaHostRightRcvAdapter;

    private CsDataBattleLeftRcvAdapter csHostLeftRcvAdapter;

    private CsDataBattleRightRcvAdapter csHostRightRcvAdapter;

    /**
     * Last successful non-CS battle result, kept so the pickers can rebuild rows without
     * reloading; null until the first success.
     */
    private DotaDataBattleRes dotaDataBattleRes;

    /**
     * CS counterpart of dotaDataBattleRes.
     */
    private CsDataBattleRes csDataBattleRes;

    /**
     * League filter sent with the match request; it starts at 0 and is only changed by 1 - flag,
     * so it stays 0 or 1.
     */
    private int filterLeagueFlag = 0;

    /**
     * Position of the last tapped league-filter row, used after a reload to mark that row again.
     */
    private int filterPosition = 0;

    /**
     * Kill-sum threshold; the defaults and every picker option end in .5.
     */
    private float selectKillCount = 25.5F;

    /**
     * Duration threshold in minutes; it is multiplied by 60 before being compared with timePlayed.
     */
    private int selectMatchTime = 33;

    /**
     * Title above the recent battle lists; hidden whenever the host battle list is empty.
     */
    private FrameLayout recentTitleFl;

    /**
     * Stores the match in the arguments bundle under "MATCH_INFO", which the framework keeps
     * across fragment re-creation.
     */
    public static DotaDataHistoryESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataHistoryESportsFragment fragment = new DotaDataHistoryESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Later code dereferences matchInfo without checks, so getMatchInfo() must return a match
        // here.
        matchInfo = getMatchInfo();
        matchEnum = MatchEnum.typeOfValue(matchInfo.getMatchType());
    }

    @Override
    protected void initVM() {
        // Both VMs are obtained for every game, because the match list always uses the Dota VM and
        // bindVM observes both.
        dotaDataHistoryVM = getViewModel(DotaDataHistoryVM.class);
        csDataHistoryVM = getViewModel(CsDataHistoryVM.class);
    }

    @Override
    protected void initData() {
        // Sets the per-game defaults before the first load, so that the rows built from the first
        // battle result use them. CS keeps the field defaults, which its row builder never reads.
        if (matchEnum == MatchEnum.LOL) {
            selectKillCount = 25.5F;
            selectMatchTime = 33;
        } else if (matchEnum == MatchEnum.DOTA) {
            selectKillCount = 47.5F;
            selectMatchTime = 38;
        }

        // The spinner stays until the match-list result arrives or a request fails.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void initView() {
        super.initView();

        initRecyclerView();
        initHeaderView();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onRefreshData() {
        // Sends both requests together; their results come back separately through the bindVM
        // observers, and the code does not depend on which arrives first.
        loadBattle();
        loadMatch();
    }

    private void loadBattle() {
        // Any type that is not the CS code, LOL included, goes through the Dota VM.
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            csDataHistoryVM.getHistoryBattle(matchInfo);
        } else {
            dotaDataHistoryVM.getHistoryBattle(matchInfo);
        }
    }

    private void loadMatch() {
        // Sends the current filter flag; called on refresh and after each filter toggle.
        dotaDataHistoryVM.getHistoryMatch(matchInfo, filterLeagueFlag);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchRcvAdapter = new DotaDataMatchRcvAdapter(getContext());
        recyclerView.setAdapter(matchRcvAdapter);

        // Tapping the league area of a match row flips the filter. The row's own flag toggles at
        // once as feedback, the shared flag flips between 0 and 1, and the list reloads behind a
        // dialog spinner that the match observer hides.
        matchRcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position >= 0 && position < matchRcvAdapter.getData().size()
                && view.getId() == R.id.ll_item_current_league) {
                filterPosition = position;
                DotaDataMatch item = matchRcvAdapter.getItem(position);
                item.setFilterLeague(!item.isFilterLeague());
                filterLeagueFlag = 1 - filterLeagueFlag;
                matchRcvAdapter.notifyDataSetChanged();

                showDialogLoading();
                loadMatch();
            }
        });

        // A plain row tap opens the match detail; positions out of range and header-type rows are
        // ignored.
        matchRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= matchRcvAdapter.getData().size()) {
                return;
            }

            DotaDataMatch item = matchRcvAdapter.getItem(position);
            if (item == null || item.getItemType() == CsItemType.TYPE_HEADER) {
                return;
            }
            startMatchDetailActivity(item.getMatchId());
        });
    }

    private void initHeaderView() {
        // The header holds the team header, both battle lists and the recent title. recentTitleFl
        // is assigned here and used without a null check by both battle update methods.
        View headerView = View.inflate(getContext(), R.layout.match_header_dota_data, null);
        matchRcvAdapter.addHeaderView(headerView);

        headerLayout = headerView.findViewById(R.id.layout_dota_team_header);

        RecyclerView leftRcv = headerView.findViewById(R.id.rcv_battle_host_left);
        RecyclerView rightRcv = headerView.findViewById(R.id.rcv_battle_host_right);
        recentTitleFl = headerView.findViewById(R.id.fl_recent_title);

        // Only the host-side battle section is used on this page.
        headerView.findViewById(R.id.ll_away_battle).setVisibility(View.GONE);

        TextView tvDotaTitle1 = headerView.findViewById(R.id.tv_dota_title_1);
        TextView tvDotaTitle2 = headerView.findViewById(R.id.tv_dota_title_2);
        tvDotaTitle1.setText("历史交手数据");
        tvDotaTitle2.setText("历史交手详情");

        // CS gets the CS adapters; every other type, LOL included, gets the Dota adapters, whose
        // right-hand adapter is also given the match type code.
        if (matchEnum == MatchEnum.CS) {
            csHostLeftRcvAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csHostLeftRcvAdapter.setShowTeam(false);
            csHostRightRcvAdapter = new CsDataBattleRightRcvAdapter();

            leftRcv.setAdapter(csHostLeftRcvAdapter);
            rightRcv.setAdapter(csHostRightRcvAdapter);
            // Right-hand battle rows open the match detail; stale positions and header-type rows
            // are ignored.
            csHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= csHostRightRcvAdapter.getData().size()) {
                    return;
                }

                CsDataBattle item = csHostRightRcvAdapter.getItem(position);
                if (item == null || item.getItemType() == CsItemType.TYPE_HEADER) {
                    return;
                }
                startMatchDetailActivity(item.getMatchId());
            });
        } else {
            dotaHostLeftRcvAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaHostLeftRcvAdapter.setShowTeam(false);
            dotaHostRightRcvAdapter = new DotaDataBattleRightRcvAdapter();
            dotaHostRightRcvAdapter.setMatchType(matchInfo.getMatchType());

            leftRcv.setAdapter(dotaHostLeftRcvAdapter);
            rightRcv.setAdapter(dotaHostRightRcvAdapter);
            // Same click rule as in the CS branch.
            dotaHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= dotaHostRightRcvAdapter.getData().size()) {
                    return;
                }

                DotaDataBattle item = dotaHostRightRcvAdapter.getItem(position);
                if (item == null || item.getItemType() == CsItemType.TYPE_HEADER) {
                    return;
                }
                startMatchDetailActivity(item.getMatchId());
            });
        }

        // 头部
        MatchDescTeam matchDescTeam = new MatchDescTeam(matchInfo.getHostName(), matchInfo.getHostLogo(),
            matchInfo.getAwayName(), matchInfo.getAwayLogo());
        headerLayout.setPlayer(matchDescTeam);

        // Created once and handed to headerLayout; updateHeaderView reaches it again through
        // getPercentRcvAdapter.
        HistoryPercentRcvAdapter percentRcvAdapter = new HistoryPercentRcvAdapter();
        headerLayout.setPercentAdapter(percentRcvAdapter);
        // Selector taps are mapped by distance from the end of the list: the last row opens the
        // duration picker and the second-to-last opens the kill picker. This matches
        // getDotaPercentList, which appends the total-kill row and then the duration row at the
        // end. For CS, both pickers build no options and return, so these taps do nothing.
        percentRcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int dataSize = percentRcvAdapter.getData().size();
            if (position < 0 || position >= dataSize) {
                return;
            }

            if (view.getId() == R.id.ll_item_center_select) {
                if (position == dataSize - 1) {
                    showDurationPickDialog();
                } else if (position == dataSize - 2) {
                    showKillPickDialog();
                }
            }
        });
    }

    /**
     * Drops the tap when isFastClick() returns true, then opens the detail screen for the current
     * game; game types outside the three cases do nothing.
     */
    private void startMatchDetailActivity(String matchId) {
        if (ClickUtils.isFastClick()) {
            return;
        }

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
     * Puts the same full host battle list into both CS adapters; a null list counts as empty,
     * which hides the recent title. Each adapter is cleared and notified before addData, so the
     * old rows are dropped first.
     */
    private void updateCsBattleData(CsDataBattleRes csDataBattleRes) {
        if (csDataBattleRes == null) {
            return;
        }

        List<CsDataBattle> hostBattleList = csDataBattleRes.getTotalHostBattleList();
        if (hostBattleList == null) {
            hostBattleList = new ArrayList<>();
        }

        // Null when the fragment runs in Dota mode, so the update is skipped.
        if (csHostLeftRcvAdapter != null) {
            csHostLeftRcvAdapter.getData().clear();
            csHostLeftRcvAdapter.notifyDataSetChanged();
            csHostLeftRcvAdapter.addData(hostBattleList);
        }

        if (csHostRightRcvAdapter != null) {
            csHostRightRcvAdapter.getData().clear();
            csHostRightRcvAdapter.notifyDataSetChanged();
            csHostRightRcvAdapter.addData(hostBattleList);
        }

        // 最近对战
        recentTitleFl.setVisibility(hostBattleList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Dota and LOL counterpart of updateCsBattleData, with the same null handling and the same
     * visibility rule.
     */
    private void updateDotaBattleData(DotaDataBattleRes dotaBattleRes) {
        if (dotaBattleRes == null) {
            return;
        }

        List<DotaDataBattle> hostBattleList = dotaBattleRes.getTotalHostBattleList();
        if (hostBattleList == null) {
            hostBattleList = new ArrayList<>();
        }

        if (dotaHostLeftRcvAdapter != null) {
            dotaHostLeftRcvAdapter.getData().clear();
            dotaHostLeftRcvAdapter.notifyDataSetChanged();
            dotaHostLeftRcvAdapter.addData(hostBattleList);
        }

        if (dotaHostRightRcvAdapter != null) {
            dotaHostRightRcvAdapter.getData().clear();
            dotaHostRightRcvAdapter.notifyDataSetChanged();
            dotaHostRightRcvAdapter.addData(hostBattleList);
        }

        // 最近对战
        recentTitleFl.setVisibility(hostBattleList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces all percentage rows; does nothing if the header has not been built yet.
     */
    private void updateHeaderView(List<HistoryPercent> historyPercentList) {
        if (headerLayout != null) {
            headerLayout.getPercentRcvAdapter().getData().clear();
            headerLayout.getPercentRcvAdapter().notifyDataSetChanged();
            headerLayout.getPercentRcvAdapter().addData(historyPercentList);
        }
    }

    /**
     * Builds the header rows: share rows from hostTotal first, then two threshold rows counted
     * from the total battle list. An empty result clears the header when there is no host battle
     * list.
     */
    private List<HistoryPercent> getDotaPercentList(DotaDataBattleRes dotaBattleRes) {
        List<HistoryPercent> list = new ArrayList<>();
        if (dotaBattleRes == null || dotaBattleRes.getHostBattleList() == null ||
            dotaBattleRes.getHostBattleList().isEmpty()) {
            return list;
        }

        DotaDataAchieve hostTotal = dotaBattleRes.getHostTotal();
        DotaDataAchieve awayTotal = dotaBattleRes.getAwayTotal();
        // Share rows use the host battle count as the whole. For example, 6 games with a host win
        // count of 4 give a left of 4 and a right of 6 - 4 = 2.
        int totalNum = dotaBattleRes.getHostBattleList().size();
        // awayTotal is only checked for null; none of its values are read.
        if (hostTotal != null && awayTotal != null) {
            HistoryPercent percentBattleNum = getPercent("胜率", hostTotal.getWinCount(),
                NumberUtil.subtract(totalNum, hostTotal.getWinCount()));
            list.add(percentBattleNum);

            HistoryPercent percentFirstBlood = getPercent("一血率", hostTotal.getFirstBloodCount(),
                NumberUtil.subtract(totalNum, hostTotal.getFirstBloodCount()));
            list.add(percentFirstBlood);

            HistoryPercent percentFirstTower = getPercent("一塔率", hostTotal.getFirstTowerCount(),
                NumberUtil.subtract(totalNum, hostTotal.getFirstTowerCount()));
            list.add(percentFirstTower);

            HistoryPercent percentFiveKill = getPercent("五杀率", hostTotal.getFiveKillsCount(),
                NumberUtil.subtract(totalNum, hostTotal.getFiveKillsCount()));
            list.add(percentFiveKill);

            HistoryPercent percentTenKill = getPercent("十杀率", hostTotal.getTenKillsCount(),
                NumberUtil.subtract(totalNum, hostTotal.getTenKillsCount()));
            list.add(percentTenKill);

            // These two extra rows are added only for LOL.
            if (matchInfo.getMatchType() == MatchEnum.LOL.code) {
                HistoryPercent percentRedLong = getPercent("首小龙率", hostTotal.getSmallLongCount(),
                    NumberUtil.subtract(totalNum, hostTotal.getSmallLongCount()));
                list.add(percentRedLong);

                HistoryPercent percentBlackLong = getPercent("首大龙率", hostTotal.getBigLongCount(),
                    NumberUtil.subtract(totalNum, hostTotal.getBigLongCount()));
                list.add(percentBlackLong);
            }
        }

        // 两边都为0时不显示
        for (int i = list.size() - 1; i >= 0; i--) {
            // Walking from the end keeps the indexes still to be visited valid after remove(i).
            HistoryPercent historyPercent = list.get(i);
            if (NumberUtils.toFloat(historyPercent.getLeft()) == 0 && NumberUtils.toFloat(historyPercent.getRight()) == 0) {
                list.remove(i);
            }
        }

        // 总击杀
        List<DotaDataBattle> recentTotalBattleList = dotaBattleRes.getTotalHostBattleList();
        // Without a total battle list, no threshold rows are appended.
        if (recentTotalBattleList == null || recentTotalBattleList.isEmpty()) {
            return list;
        }

        int runDuration = 0;
        int totalKillCount = 0;
        // Header-type entries are skipped and taken out of the game count, so both threshold rows
        // count real games only.
        int totalBattleNum = recentTotalBattleList.size();
        for (DotaDataBattle dotaDataBattle : recentTotalBattleList) {
            if (dotaDataBattle.getItemType() == CsItemType.TYPE_HEADER) {
                totalBattleNum--;
                continue;
            }

            int leftKillCount = NumberUtils.toInt(dotaDataBattle.getHostScore());
            int rightKillCount = NumberUtils.toInt(dotaDataBattle.getAwayScore());
            int timePlayed = dotaDataBattle.getTimePlayed();
            // The score sum is an int and the threshold ends in .5, so >= acts as a strict
            // greater-than: at 47.5, 25+23=48 counts and 24+23=47 does not.
            if (leftKillCount + rightKillCount >= selectKillCount) {
                totalKillCount++;
            }
            // The minutes become seconds: at 38 a game counts when timePlayed is at least 2280.
            if (timePlayed >= selectMatchTime * 60) {
                runDuration++;
            }
        }

        // Left is the number of games at or above the kill threshold, right is the remaining
        // non-header games; the selector shows the current threshold.
        HistoryPercent totalKillPercentItem = new HistoryPercent();
        totalKillPercentItem.setCenterSelectStr("总击杀");
        totalKillPercentItem.setCenterSelectNum(String.valueOf(selectKillCount));
        totalKillPercentItem.setShowCenterSelect(true);

        String leftTotalKillPercent = String.valueOf(totalKillCount);
        String rightTotalKillPercent = String.valueOf(totalBattleNum - totalKillCount);
        totalKillPercentItem.setLeft(leftTotalKillPercent);
        totalKillPercentItem.setRight(rightTotalKillPercent);
        totalKillPercentItem.setRightPercent(getLeftRate(leftTotalKillPercent, rightTotalKillPercent));
        totalKillPercentItem.setLeftStartColor(0xFFFFDF76);
        totalKillPercentItem.setLeftEndColor(0xFFFFD241);
        list.add(totalKillPercentItem);

        // Appended last, so the tap mapping in initHeaderView finds it in the final position.
        HistoryPercent runDurationPercentItem = new HistoryPercent();
        runDurationPercentItem.setCenterSelectStr("游戏时长");
        runDurationPercentItem.setCenterSelectNum(String.valueOf(selectMatchTime));
        runDurationPercentItem.setShowCenterSelect(true);

        String leftRunDurationPercent = String.valueOf(runDuration);
        String rightRunDurationPercent = String.valueOf(totalBattleNum - runDuration);
        runDurationPercentItem.setLeft(leftRunDurationPercent);
        runDurationPercentItem.setRight(rightRunDurationPercent);
        runDurationPercentItem.setRightPercent(getLeftRate(leftRunDurationPercent, rightRunDurationPercent));
        runDurationPercentItem.setLeftStartColor(0xFFFFDF76);
        runDurationPercentItem.setLeftEndColor(0xFFFFD241);
        list.add(runDurationPercentItem);

        return list;
    }

    /**
     * CS version: share rows for wins, pistol rounds and first-to-five and first-to-ten rounds,
     * then one fixed round-count row. Like the Dota builder, it returns an empty list when there
     * is no host battle list.
     */
    private List<HistoryPercent> getCsPercentList(CsDataBattleRes csBattleRes) {
        List<HistoryPercent> list = new ArrayList<>();
        if (csBattleRes == null || csBattleRes.getHostBattleList() == null ||
            csBattleRes.getHostBattleList().isEmpty()) {
            return list;
        }

        CsDataAchieve hostTotal = csBattleRes.getHostTotal();
        CsDataAchieve awayTotal = csBattleRes.getAwayTotal();
        int totalNum = csBattleRes.getHostBattleList().size();

        if (hostTotal != null && awayTotal != null) {
            HistoryPercent percentBattleNum = getPercent("胜率", hostTotal.getWinCount(),
                NumberUtil.subtract(totalNum, hostTotal.getWinCount()));
            list.add(percentBattleNum);

            HistoryPercent percentR1 = getPercent("R1手枪胜", hostTotal.getR1Count(),
                NumberUtil.subtract(totalNum, hostTotal.getR1Count()));
            list.add(percentR1);

            HistoryPercent percentR16 = getPercent("R16手枪胜", hostTotal.getR16Count(),
                NumberUtil.subtract(totalNum, hostTotal.getR16Count()));
            list.add(percentR16);

            HistoryPercent percentWin5 = getPercent("先胜五轮", hostTotal.getWin5Count(),
                NumberUtil.subtract(totalNum, hostTotal.getWin5Count()));
            list.add(percentWin5);

            HistoryPercent percentWin10 = getPercent("先胜十轮", hostTotal.getWin10Count(),
                NumberUtil.subtract(totalNum, hostTotal.getWin10Count()));
            list.add(percentWin10);
        }

        // 两边都为0时不显示
        for (int i = list.size() - 1; i >= 0; i--) {
            HistoryPercent historyPercent = list.get(i);
            if (NumberUtils.toFloat(historyPercent.getLeft()) == 0 && NumberUtils.toFloat(historyPercent.getRight()) == 0) {
                list.remove(i);
            }
        }

        // 回合
        List<CsDataBattle> recentTotalBattleList = csBattleRes.getTotalHostBattleList();
        if (recentTotalBattleList == null || recentTotalBattleList.isEmpty()) {
            return list;
        }

        // Fixed round threshold that no picker changes. For example, 16-11 is 27 and counts, while
        // 16-10 is 26 and does not.
        double selectRound = 26.5;
        int totalKillCount = 0;
        int totalBattleNum = recentTotalBattleList.size();

        for (CsDataBattle csDataBattle : recentTotalBattleList) {
            if (csDataBattle.getItemType() == CsItemType.TYPE_HEADER) {
                totalBattleNum--;
                continue;
            }

            int leftRound = NumberUtils.toInt(csDataBattle.getHostScore());
            int rightRound = NumberUtils.toInt(csDataBattle.getAwayScore());
            if (leftRound + rightRound >= selectRound) {
                totalKillCount++;
            }
        }

        HistoryPercent totalRoundPercentItem = new HistoryPercent();
        totalRoundPercentItem.setCenterSelectStr("回合");
        totalRoundPercentItem.setCenterSelectNum(String.valueOf(selectRound));
        totalRoundPercentItem.setShowCenterSelect(true);
        // The arrow is hidden, in line with the pickers offering no options for CS.
        totalRoundPercentItem.setHideArrow(true);

        String leftTotalKillPercent = String.valueOf(totalKillCount);
        String rightTotalKillPercent = String.valueOf(totalBattleNum - totalKillCount);
        totalRoundPercentItem.setLeft(leftTotalKillPercent);
        totalRoundPercentItem.setRight(rightTotalKillPercent);
        totalRoundPercentItem.setRightPercent(getLeftRate(leftTotalKillPercent, rightTotalKillPercent));
        totalRoundPercentItem.setLeftStartColor(0xFFFFDF76);
        totalRoundPercentItem.setLeftEndColor(0xFFFFD241);
        list.add(totalRoundPercentItem);

        return list;
    }

    /**
     * When both sides parse to zero, returns a bare HistoryPercent, which the builders' removal
     * loops then drop. Otherwise it fills both sides, both percentages and the gradients: green on
     * the left for DOTA, blue on the left for other games, red on the right.
     */
    private HistoryPercent getPercent(String center, String left, String right) {
        float leftInt = NumberUtils.toFloat(left);
        float rightInt = NumberUtils.toFloat(right);
        if (leftInt == 0 && rightInt == 0) {
            return new HistoryPercent();
        }

        HistoryPercent historyPercent = new HistoryPercent();
        historyPercent.setCenter(center);
        historyPercent.setLeft(left);
        historyPercent.setRight(right);
        historyPercent.setLeftPercent(getLeftRate(left, right));
        historyPercent.setRightPercent(getRightRate(left, right));

        if (matchInfo.getMatchType() == MatchEnum.DOTA.code) {
            historyPercent.setLeftStartColor(0xFF7DE18A);
            historyPercent.setLeftEndColor(0xFF36B556);
        } else {
            historyPercent.setLeftStartColor(0xFF6CABFF);
            historyPercent.setLeftEndColor(0xFF387FD2);
        }

        historyPercent.setRightStartColor(0xFFF64D4D);
        historyPercent.setRightEndColor(0xFFFB8484);

        return historyPercent;
    }

    /**
     * Gives the left share of the total as a whole percent, for example left 3 and right 1 give
     * 3/4, which is 75%. A zero total returns "0%" so there is no division by zero.
     */
    private String getLeftRate(String leftPercent, String rightPercent) {
        float left = NumberUtils.toFloat(leftPercent);
        float right = NumberUtils.toFloat(rightPercent);
        float total = left + right;
        if (total == 0) {
            return "0%";
        }
        return NumberUtil.multiply(NumberUtil.divide(left, total, 2), 100, 0) + "%";
    }

    /**
     * Mirrors getLeftRate for the right side: left 3 and right 1 give 25%.
     */
    private String getRightRate(String leftPercent, String rightPercent) {
        float left = NumberUtils.toFloat(leftPercent);
        float right = NumberUtils.toFloat(rightPercent);
        float total = left + right;
        if (total == 0) {
            return "0%";
        }
        return NumberUtil.multiply(NumberUtil.divide(right, total, 2), 100, 0) + "%";
    }

    /**
     * Offers thresholds ending in .5: 20.5 to 30.5 for LOL and 40.5 to 54.5 for DOTA. Other games
     * get no options and no dialog.
     */
    private void showKillPickDialog() {
        List<String> numList = new ArrayList<>();
        if (matchEnum == MatchEnum.LOL) {
            for (int i = 20; i < 31; i++) {
                numList.add(i + ".5");
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            for (int i = 40; i < 55; i++) {
                numList.add(i + ".5");
            }
        }

        if (numList.isEmpty()) {
            return;
        }

        SinglePickDialog pickDialog = new SinglePickDialog();
        // The preselected value String.valueOf(selectKillCount) has the same form as the list
        // entries, for example "47.5".
        pickDialog.setDataList(numList)
            .setSelectNum(String.valueOf(selectKillCount))
            .setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(String num) {
                    // Confirming rebuilds the rows from the cached result without a network call;
                    // nothing is rebuilt if no battle result has arrived yet.
                    selectKillCount = NumberUtils.toFloat(num);

                    List<HistoryPercent> list;
                    if (matchInfo.getMatchType() == MatchEnum.CS.code) {
                        if (csDataBattleRes == null) {
                            return;
                        }
                        list = getCsPercentList(csDataBattleRes);
                    } else {
                        if (dotaDataBattleRes == null) {
                            return;
                        }
                        list = getDotaPercentList(dotaDataBattleRes);
                    }

                    updateHeaderView(list);
                }
            }).showDialog(getChildFragmentManager());
    }

    /**
     * Offers whole minutes: 29 to 39 for LOL and 30 to 45 for DOTA. Other games get no dialog.
     */
    private void showDurationPickDialog() {
        List<String> numList = new ArrayList<>();
        if (matchEnum == MatchEnum.LOL) {
            for (int i = 29; i < 40; i++) {
                numList.add(i + "");
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            for (int i = 30; i < 46; i++) {
                numList.add(i + "");
            }
        }

        if (numList.isEmpty()) {
            return;
        }

        SinglePickDialog pickDialog = new SinglePickDialog();
        pickDialog.setDataList(numList)
            .setSelectNum(String.valueOf(selectMatchTime))
            .setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(String num) {
                    // Same local rebuild as the kill picker, with the new minute threshold.
                    selectMatchTime = NumberUtils.toInt(num);

                    List<HistoryPercent> list;
                    if (matchInfo.getMatchType() == MatchEnum.CS.code) {
                        if (csDataBattleRes == null) {
                            return;
                        }
                        list = getCsPercentList(csDataBattleRes);
                    } else {
                        if (dotaDataBattleRes == null) {
                            return;
                        }
                        list = getDotaPercentList(dotaDataBattleRes);
                    }

                    updateHeaderView(list);
                }
            }).showDialog(getChildFragmentManager());
    }

    @Override
    protected void bindVM() {
        // A success is stored before the views are updated, so later picker changes can rebuild
        // from it; a null result leaves the previous data in place.
        dotaDataHistoryVM.getHistoryBattleResult.observe(this, new LiveDataObserver<DotaDataBattleRes>() {
            @Override
            public void onSuccess(DotaDataBattleRes data) {
                stopRefresh();
                if (data == null) {
                    return;
                }

                dotaDataBattleRes = data;
                updateDotaBattleData(data);
                updateHeaderView(getDotaPercentList(data));
            }

            @Override
            public void onFailed(int errCode, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });

        // CS counterpart, which fills csDataBattleRes, the CS lists and the CS rows.
        csDataHistoryVM.getHistoryBattleResult.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onSuccess(CsDataBattleRes data) {
                stopRefresh();
                if (data == null) {
                    return;
                }
                csDataBattleRes = data;
                updateCsBattleData(data);
                updateHeaderView(getCsPercentList(data));
            }

            @Override
            public void onFailed(int errCode, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });

        // The match-list result decides the page state: null or empty data calls showPageEmpty,
        // even if battle data is already shown.
        dotaDataHistoryVM.getHistoryMatchResult.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onSuccess(List<DotaDataMatch> data) {
                stopRefresh();
                hideDialogLoading();
                if (data == null || data.isEmpty() || matchRcvAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Replaces the rows, then marks the row at filterPosition again from the shared
                // flag, because the toggled item was replaced; the bound check skips this when the
                // new list is shorter.
                hidePageLoading();
                matchRcvAdapter.getData().clear();
                matchRcvAdapter.notifyDataSetChanged();
                matchRcvAdapter.addData(data);

                DotaDataMatch item = filterPosition < matchRcvAdapter.getData().size()
                    ? matchRcvAdapter.getItem(filterPosition) : null;
                if (item != null) {
                    item.setFilterLeague(filterLeagueFlag == 1);
                }
            }

            @Override
            public void onFailed(int errCode, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
            }
        });
    }
}
