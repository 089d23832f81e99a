/*
 * Loads a hero ranking list for one league and sport and shows it as a sortable table in an
 * ExcelPanel. The league and sport ids come from the arguments. initData creates the lists and
 * asks RankingVM for data, and bindVM receives the result. A non-empty result is copied into
 * beanList, the header titles are added, and sortData orders the rows by match count, highest
 * first. A sort click on the adapter calls sortData again with the clicked column. sortData sorts
 * beanList in place, rebuilds the left column and cell rows from it, and pushes all three to the
 * adapter.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.HeroRankingBean;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.excelpanel.ExcelPanel;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ExcelPanelAdapter;

public class HeroRankingFragment extends BaseESportsFragment {

    private ExcelPanel excelPanel;
    private ExcelPanelAdapter adapter;
    private PlaceholderView placeholderView;
    private long leagueId;
    private int sportId;//体育类型
    private RankingVM rankingVM;

    /**
     * 所有列的具体数据集合
     */
    private List<HeroRankingBean.DataItem> rowTopTitles;
    /**
     * Left column items, one per row, in the same order as beanList after each sort.
     */
    private List<HeroRankingBean.DataItem> colLeftTitles;
    /**
     * One inner list of cells per bean, index-aligned with colLeftTitles.
     */
    private List<List<HeroRankingBean.DataItem>> cells;
    /**
     * The fragment's own list of results. Sorting it in place leaves the list delivered by the
     * LiveData in its original order.
     */
    private List<HeroRankingBean> beanList;

    private void initRecycleVieW() {
        adapter = new ExcelPanelAdapter(getContext());
        excelPanel.setAdapter(adapter);
    }

    /**
     * The keys written here must match the ones getIntentData reads.
     */
    public static HeroRankingFragment newInstance(long leagueI, int sport) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueI);
        bundle.putInt("sportId", sport);
        HeroRankingFragment teamRankFragment = new HeroRankingFragment();
        teamRankFragment.setArguments(bundle);
        return teamRankFragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Expects the arguments bundle that newInstance sets.
        leagueId = bundle.getLong("leagueId");
        sportId = bundle.getInt("sportId");
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindVM() {
        rankingVM.getHeroRankingListResult.observe(HeroRankingFragment.this, new LiveDataObserver<List<HeroRankingBean>>() {
            @Override
            public void onSuccess(List<HeroRankingBean> matchHeroRanking) {
                // A null or empty result shows the placeholder and leaves the table and beanList
                // as they were.
                if (matchHeroRanking == null || matchHeroRanking.size() == 0) {
                    showPageEmpty();
                    return;
                }
                procesResultData(matchHeroRanking);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                // On failure the placeholder shows with this text, whatever the error code.
                showPageEmpty("暂无数据");
            }
        });
    }

    private void procesResultData(List<HeroRankingBean> beanList) {
        // Clearing before addAll replaces the rows instead of appending to the previous result.
        this.beanList.clear();
        this.beanList.addAll(beanList);

        // Header titles depend on whether the sport is the KOG code, the same flag sortData passes
        // to getRowList, so header and row columns are built alike.
        this.rowTopTitles.addAll(HeroRankingBean.getTitleList(sportId == MatchEnum.KOG.code, true));
        // Status 0 is not 1, so the first display is descending by match count: counts 4 and 9
        // show as 9, then 4.
        sortData(0, 0);
    }

    @Override
    protected void setListener() {
        // Each sort request from the table header re-runs sortData with the clicked column index
        // and status.
        adapter.setOnSortListener((colIndex, sortStatus) -> sortData(colIndex, sortStatus));
    }

    //根据sortStatus 进行排序，1正序，其他倒序
    private void sortData(int column, int sortStatus) {
        // Rates are compared by their exact values, so only equal values tie. Collections.sort is
        // stable, so such rows keep their previous order. A column outside 0 to 9 returns 0 and
        // leaves the order unchanged.
        Collections.sort(beanList, (o1, o2) -> {
            // Each column index selects one bean field: 0 matchCount, 1 winRate, 2 useRate, 3
            // banCount, 4 banRate, 5 kda, 6 first blood, 7 first tower, 8 five kill, 9 ten kill.
            if (column == 0) {
                //0：场次是int，单独处理
                if (sortStatus == 1) {//1:正序
                    return o1.matchCount - o2.matchCount;
                } else {
                    return o2.matchCount - o1.matchCount;
                }
            } else if (column == 1) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.winRate, o2.winRate);
                } else {
                    return Double.compare(o2.winRate, o1.winRate);
                }
            } else if (column == 2) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.useRate, o2.useRate);
                } else {
                    return Double.compare(o2.useRate, o1.useRate);
                }
            } else if (column == 3) {
                if (sortStatus == 1) {//1:正序
                    // Ascending ban counts 3 and 5 give 300 - 500 = -200, so the row with 3 comes
                    // first.
                    return ((o1.banCount * 100) - (o2.banCount * 100));
                } else {
                    return ((o2.banCount * 100) - (o1.banCount * 100));
                }
            } else if (column == 4) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.banRate, o2.banRate);
                } else {
                    return Double.compare(o2.banRate, o1.banRate);
                }
            } else if (column == 5) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.kda, o2.kda);
                } else {
                    return Double.compare(o2.kda, o1.kda);
                }
            } else if (column == 6) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.firstBloodRate, o2.firstBloodRate);
                } else {
                    return Double.compare(o2.firstBloodRate, o1.firstBloodRate);
                }
            } else if (column == 7) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.firstTowerRate, o2.firstTowerRate);
                } else {
                    return Double.compare(o2.firstTowerRate, o1.firstTowerRate);
                }
            } else if (column == 8) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.fiveKillRate, o2.fiveKillRate);
                } else {
                    return Double.compare(o2.fiveKillRate, o1.fiveKillRate);
                }
            } else if (column == 9) {
                if (sortStatus == 1) {//1:正序
                    return Double.compare(o1.tenKillRate, o2.tenKillRate);
                } else {
                    return Double.compare(o2.tenKillRate, o1.tenKillRate);
                }
            }


            return 0;
        });

        // Both lists are cleared and rebuilt from the sorted beanList so row i of the table always
        // matches bean i.
        colLeftTitles.clear();
        cells.clear();
        for (int i = 0; i < beanList.size(); i++) {
            HeroRankingBean item = beanList.get(i);
            cells.add(item.getRowList(sportId == MatchEnum.KOG.code, true));
            colLeftTitles.add(item.getLeftItem());
        }

        //此处注意：对数据重新赋值表不会更新需要通知刷新
        if (cells.size() == 0) {
            // With no rows, such as a sort click before any data arrives, the adapter gets nulls
            // instead of empty lists.
            adapter.setData(null, null, null);
        } else {
            adapter.setData(colLeftTitles, rowTopTitles, cells);
        }
        adapter.refreshHeader();//布局刷新
        adapter.refreshLeft();
        adapter.refreshCells();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team_ranking;
    }

    @Override
    protected void initData() {
        // The lists must exist before the request below returns, since procesResultData and
        // sortData use them without null checks.
        beanList = new ArrayList<>();
        rowTopTitles = new ArrayList<>();
        colLeftTitles = new ArrayList<>();
        cells = new ArrayList<>();
        // The response arrives through getHeroRankingListResult, which bindVM observes.
        rankingVM.getHeroRankingList(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        // rankingVM must be set before bindVM and initData use it.
        rankingVM = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        excelPanel = findView(R.id.content_container);
        placeholderView = findView(R.id.pv_placeholder);
        initRecycleVieW();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
