package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.excelpanel.ExcelPanel;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.match.model.CompetitionTeamRankingBean;
import com.galvarel.app.match.vm.CompetitionTeamRankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ExcelPanelAdapter;

/**
 * 联赛球队排行
 */
public class CompetitionTeamRankingFragment extends BaseESportsFragment {
    private ExcelPanel excelPanel;

    private CompetitionTeamRankingVM rankingVM;
    private ExcelPanelAdapter adapter;
    private long leagueId = 0;
    private int sportId;

    private List<CompetitionTeamRankingBean> beanList;

    private List<CompetitionTeamRankingBean.DataItem> colLeftTitles;
    private List<CompetitionTeamRankingBean.DataItem> rowTopTitles;
    private List<List<CompetitionTeamRankingBean.DataItem>> cells;

    private PlaceholderView placeholderView;

    private void initRecycleVieW() {
        adapter = new ExcelPanelAdapter(getContext());

        excelPanel.setAdapter(adapter);
    }

    /**
     * These argument keys must match the ones read in getIntentData.
     */
    public static CompetitionTeamRankingFragment newInstance(long leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        CompetitionTeamRankingFragment fragment = new CompetitionTeamRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 处理结果集
     */
    private void procesResultData(List<CompetitionTeamRankingBean> resultList) {
        beanList.clear();
        beanList.addAll(resultList);
        // Any sport other than DOTA, CS or LOL falls through to the Kog layout.
        if (sportId == MatchEnum.DOTA.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getLolTitleList());
        } else {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }
        // The first display is by match count, descending.
        sortData(0, 0);
    }

    /**
     * 列表排序
     */
    private void sortData(int columnPosition, int sortOrder) {
        // sortOrder 1 sorts ascending; any other value, including the initial 0, sorts descending.
        // Collections.sort is stable, so ties keep their previous order.
        Collections.sort(beanList, (o1, o2) -> {
            if (columnPosition == 0) {
                return sortOrder == 1 ? o1.matchCount - o2.matchCount : o2.matchCount - o1.matchCount;
            } else if (columnPosition == 1) {
                // Rate columns are scaled by 100 and truncated to int, so values less than 0.01
                // apart count as equal. For example, 0.456 vs 0.452 gives (int) 0.4 = 0, which is
                // a tie.
                return sortOrder == 1 ? (int) (o1.kda * 100 - o2.kda * 100) : (int) (o2.kda * 100 - o1.kda * 100);
            } else if (columnPosition == 2) {
                return sortOrder == 1 ? (int) (o1.winRate * 100 - o2.winRate * 100) : (int) (o2.winRate * 100 - o1.winRate * 100);
            } else if (columnPosition == 3) {
                return sortOrder == 1 ? (int) (o1.firstBloodRate * 100 - o2.firstBloodRate * 100) : (int) (o2.firstBloodRate * 100 - o1.firstBloodRate * 100);
            } else if (columnPosition == 4) {
                return sortOrder == 1 ? (int) (o1.firstTowerRate * 100 - o2.firstTowerRate * 100) : (int) (o2.firstTowerRate * 100 - o1.firstTowerRate * 100);
            } else if (columnPosition == 5) {
                return sortOrder == 1 ? (int) (o1.fiveKillRate * 100 - o2.fiveKillRate * 100) : (int) (o2.fiveKillRate * 100 - o1.fiveKillRate * 100);
            } else if (columnPosition == 6) {
                return sortOrder == 1 ? (int) (o1.tenKillRate * 100 - o2.tenKillRate * 100) : (int) (o2.tenKillRate * 100 - o1.tenKillRate * 100);
            } else if (columnPosition == 7) {
                return sortOrder == 1 ? (int) (o1.ptime * 100 - o2.ptime * 100) : (int) (o2.ptime * 100 - o1.ptime * 100);
            } else if (columnPosition == 8) {
                return sortOrder == 1 ? (int) (o1.ptowers * 100 - o2.ptowers * 100) : (int) (o2.ptowers * 100 - o1.ptowers * 100);
            } else if (columnPosition == 9) {
                return sortOrder == 1 ? (int) (o1.pbreakLine * 100 - o2.pbreakLine * 100) : (int) (o2.pbreakLine * 100 - o1.pbreakLine * 100);
            } else if (columnPosition == 10) {
                return sortOrder == 1 ? (int) (o1.winRateFive * 100 - o2.winRateFive * 100) : (int) (o2.winRateFive * 100 - o1.winRateFive * 100);
            } else if (columnPosition == 11) {
                return sortOrder == 1 ? (int) (o1.winRateTen * 100 - o2.winRateTen * 100) : (int) (o2.winRateTen * 100 - o1.winRateTen * 100);
            } else if (columnPosition == 12) {
                return sortOrder == 1 ? (int) (o1.drakesControlRate * 100 - o2.drakesControlRate * 100) : (int) (o2.drakesControlRate * 100 - o1.drakesControlRate * 100);
            } else if (columnPosition == 13) {
                return sortOrder == 1 ? (int) (o1.pnashors * 100 - o2.pnashors * 100) : (int) (o2.pnashors * 100 - o1.pnashors * 100);
            } else if (columnPosition == 14) {
                return sortOrder == 1 ? (int) (o1.nashorsControlRate * 100 - o2.nashorsControlRate * 100) : (int) (o2.nashorsControlRate * 100 - o1.nashorsControlRate * 100);
            } else {
                return 0;
            }
        });

        // Both lists are rebuilt from the sorted beans, so row i of cells always pairs with left
        // title i.
        colLeftTitles.clear();
        cells.clear();

        for (int i = 0; i < beanList.size(); i++) {
            CompetitionTeamRankingBean bean = beanList.get(i);
            // This must use the same sport branch as the header titles so each row has as many
            // cells as there are header columns.
            if (sportId == MatchEnum.DOTA.code) {
                cells.add(bean.getDotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                cells.add(bean.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                cells.add(bean.getLolRowList());
            } else {
                cells.add(bean.getKogRowList());
            }
            colLeftTitles.add(bean.getLeftItem());
        }

        // An empty list is passed as nulls rather than as empty lists.
        if (cells.size() == 0) {
            adapter.setData(null, null, null);
        } else {
            adapter.setData(colLeftTitles, rowTopTitles, cells);
        }
        adapter.notifyColumnsChanged();
        adapter.notifyRowsChanged();
        adapter.notifyAllChanged();
    }


    @Override
    protected void bindVM() {
        rankingVM.getCompetitionRankingResult.observe(this, new LiveDataObserver<List<CompetitionTeamRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamRankingBean> result) {
                // A null or empty result only shows the empty page; the table keeps whatever it
                // last showed.
                if (result == null || result.size() == 0) {
                    showPageEmpty();
                } else {
                    procesResultData(result);
                }
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                super.onFailed(code, message);
                // Failures show the same empty page as an empty result, with a fixed message.
                showPageEmpty("暂无数据");
            }

        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team_ranking;
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The lists are created before the request, so the result callback finds them ready.
        beanList = new ArrayList<>();
        rowTopTitles = new ArrayList<>();
        colLeftTitles = new ArrayList<>();
        cells = new ArrayList<>();
        rankingVM.getCompetitionRankingList(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(CompetitionTeamRankingVM.class);
    }

    @Override
    protected void initView() {
        excelPanel = findView(R.id.content_container);
        placeholderView = findView(R.id.pv_placeholder);
        initRecycleVieW();
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void setListener() {
        // Header taps re-sort the current beanList locally without fetching again.
        adapter.setOnSortListener((columnPosition, sortOrder) -> sortData(columnPosition, sortOrder));
    }


}
