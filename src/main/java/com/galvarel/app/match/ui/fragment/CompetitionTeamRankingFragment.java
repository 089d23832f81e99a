/*
 * Shows a league's team statistics as a sortable table in an ExcelPanel. The view model loads the
 * rankings for the league and sport passed in the arguments. A successful, non-empty result is
 * copied into beanList, the sport's header titles are added, and the rows are sorted by match
 * count, most first. Later header sort events from the adapter re-sort the same beanList and
 * rebuild the left titles and cells. The view model must be created before initData runs, and the
 * adapter before setListener.
 */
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
    /**
     * Starts at 0 and is replaced in getIntentData by the "leagueId" argument that newInstance
     * stores.
     */
    private long leagueId = 0;
    /**
     * Chooses which header list and which per-row getter are used; any code other than DOTA, CS or
     * LOL falls through to the Kog layout.
     */
    private int sportId;

    /**
     * Holds the latest result in its current sort order, so a later sort works on these beans
     * without a new request.
     */
    private List<CompetitionTeamRankingBean> beanList;

    /**
     * The three lists below are handed to the adapter together: one left title and one cell row
     * per bean, in the same order as beanList.
     */
    private List<CompetitionTeamRankingBean.DataItem> colLeftTitles;
    private List<CompetitionTeamRankingBean.DataItem> rowTopTitles;
    private List<List<CompetitionTeamRankingBean.DataItem>> cells;

    private PlaceholderView placeholderView;

    private void initRecycleVieW() {
        adapter = new ExcelPanelAdapter(getContext());

        excelPanel.setAdapter(adapter);
    }

    /**
     * Puts the arguments under the same "leagueId" and "sportId" keys that getIntentData reads.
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
        // Clearing first keeps only the newest result, so beans from an earlier load are not mixed
        // in.
        beanList.clear();
        beanList.addAll(resultList);
        if (sportId == MatchEnum.DOTA.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getLolTitleList());
        } else {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }
        // Column 0 with order 0 sorts by matchCount, largest first, and also fills the rows for
        // the first display.
        sortData(0, 0);
    }

    /**
     * 列表排序
     */
    private void sortData(int columnPosition, int sortOrder) {
        // sortOrder 1 sorts ascending and any other value sorts descending. For example,
        // matchCount 10 and 7 with order 0 gives 7 - 10 = -3, so the team with 10 comes first.
        Collections.sort(beanList, (o1, o2) -> {
            if (columnPosition == 0) {
                return sortOrder == 1 ? o1.matchCount - o2.matchCount : o2.matchCount - o1.matchCount;
            } else if (columnPosition == 1) {
                // Rate columns are compared by their exact values, so only equal values tie.
                return sortOrder == 1 ? Double.compare(o1.kda, o2.kda) : Double.compare(o2.kda, o1.kda);
            } else if (columnPosition == 2) {
                return sortOrder == 1 ? Double.compare(o1.winRate, o2.winRate) : Double.compare(o2.winRate, o1.winRate);
            } else if (columnPosition == 3) {
                return sortOrder == 1 ? Double.compare(o1.firstBloodRate, o2.firstBloodRate) : Double.compare(o2.firstBloodRate, o1.firstBloodRate);
            } else if (columnPosition == 4) {
                return sortOrder == 1 ? Double.compare(o1.firstTowerRate, o2.firstTowerRate) : Double.compare(o2.firstTowerRate, o1.firstTowerRate);
            } else if (columnPosition == 5) {
                return sortOrder == 1 ? Double.compare(o1.fiveKillRate, o2.fiveKillRate) : Double.compare(o2.fiveKillRate, o1.fiveKillRate);
            } else if (columnPosition == 6) {
                return sortOrder == 1 ? Double.compare(o1.tenKillRate, o2.tenKillRate) : Double.compare(o2.tenKillRate, o1.tenKillRate);
            } else if (columnPosition == 7) {
                return sortOrder == 1 ? Double.compare(o1.ptime, o2.ptime) : Double.compare(o2.ptime, o1.ptime);
            } else if (columnPosition == 8) {
                return sortOrder == 1 ? Double.compare(o1.ptowers, o2.ptowers) : Double.compare(o2.ptowers, o1.ptowers);
            } else if (columnPosition == 9) {
                return sortOrder == 1 ? Double.compare(o1.pbreakLine, o2.pbreakLine) : Double.compare(o2.pbreakLine, o1.pbreakLine);
            } else if (columnPosition == 10) {
                return sortOrder == 1 ? Double.compare(o1.winRateFive, o2.winRateFive) : Double.compare(o2.winRateFive, o1.winRateFive);
            } else if (columnPosition == 11) {
                return sortOrder == 1 ? Double.compare(o1.winRateTen, o2.winRateTen) : Double.compare(o2.winRateTen, o1.winRateTen);
            } else if (columnPosition == 12) {
                return sortOrder == 1 ? Double.compare(o1.drakesControlRate, o2.drakesControlRate) : Double.compare(o2.drakesControlRate, o1.drakesControlRate);
            } else if (columnPosition == 13) {
                return sortOrder == 1 ? Double.compare(o1.pnashors, o2.pnashors) : Double.compare(o2.pnashors, o1.pnashors);
            } else if (columnPosition == 14) {
                return sortOrder == 1 ? Double.compare(o1.nashorsControlRate, o2.nashorsControlRate) : Double.compare(o2.nashorsControlRate, o1.nashorsControlRate);
            } else {
                // A column past 14 compares every pair as equal, and Collections.sort is stable,
                // so the rows keep their current order.
                return 0;
            }
        });

        // Both lists are rebuilt from the newly sorted beanList, so every left title stays lined
        // up with its cell row.
        colLeftTitles.clear();
        cells.clear();

        for (int i = 0; i < beanList.size(); i++) {
            CompetitionTeamRankingBean bean = beanList.get(i);
            // Uses the same sport branches as the headers in procesResultData, so each row has the
            // cells of the sport's own columns.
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

        // When there are no rows, the adapter gets nulls instead of empty lists.
        if (cells.size() == 0) {
            adapter.setData(null, null, null);
        } else {
            adapter.setData(colLeftTitles, rowTopTitles, cells);
        }
        // The column, row and whole-table refreshes are all sent, since the headers, the row count
        // and the cell values may all have changed.
        adapter.notifyColumnsChanged();
        adapter.notifyRowsChanged();
        adapter.notifyAllChanged();
    }


    @Override
    protected void bindVM() {
        rankingVM.getCompetitionRankingResult.observe(this, new LiveDataObserver<List<CompetitionTeamRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamRankingBean> result) {
                // A null or empty list shows the empty page and leaves the table as it was.
                if (result == null || result.size() == 0) {
                    showPageEmpty();
                } else {
                    procesResultData(result);
                }
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                super.onFailed(code, message);
                // After the base failure handling, the empty page is shown with a fixed no-data
                // text, whatever the failure code.
                showPageEmpty("暂无数据");
            }

        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getArguments() is not checked for null, so the fragment must be made through newInstance
        // or given the same keys.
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
        beanList = new ArrayList<>();
        rowTopTitles = new ArrayList<>();
        colLeftTitles = new ArrayList<>();
        cells = new ArrayList<>();
        // leagueId and sportId must already have been read from the arguments, or the request goes
        // out with the defaults 0 and 0.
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
        // Each header sort event re-sorts the loaded beans in place; the data is not fetched
        // again.
        adapter.setOnSortListener((columnPosition, sortOrder) -> sortData(columnPosition, sortOrder));
    }


}
