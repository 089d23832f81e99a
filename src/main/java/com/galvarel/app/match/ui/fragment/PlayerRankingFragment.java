/*
 * Loads a player ranking for one league and sport through RankingVM and shows it as a sortable
 * table in an ExcelPanel fed by ExcelAdapter. getIntentData reads the league and sport ids, initVM
 * gets the view model, and initView builds the adapter; initData then creates the working lists
 * and requests the data, so it needs rankingVM already set. A non-empty result is copied into
 * beanList, gets sport-specific column titles, and is sorted, and sortData always hands the sorted
 * list on to updateAdapter to rebuild the table. Header taps from the adapter either change the
 * position filter or re-sort, and the chosen column and order are kept for later filtering.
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
import com.galvarel.app.match.model.CompetitionPlayerRankingBean;
import com.galvarel.app.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ExcelAdapter;

public class PlayerRankingFragment extends BaseESportsFragment {

    private ExcelPanel excelPanel;
    private RankingVM rankingVM;
    private ExcelAdapter adapter;
    private long leagueId;
    private int sportId;
    private PlaceholderView placeholderView;
    private List<CompetitionPlayerRankingBean> beanList;
    private List<CompetitionPlayerRankingBean.DataItem> rowTopTitles;
    private List<CompetitionPlayerRankingBean.DataItem> colLeftTitles;
    private List<List<CompetitionPlayerRankingBean.DataItem>> cells;
    /**
     * Created only on the first call to filterPlayerPostionData, so it stays null until a position
     * other than 0 is picked; setListener reads it only when playerPostionSelect is non-zero,
     * which is set in the same step that fills it.
     */
    private List<CompetitionPlayerRankingBean> playerPostionFilterBeanList;

    //保存最后一次的排序方式
    private int lastColum;
    /**
     * Both start at 0, which is the same column-0 descending sort that procesResultData applies to
     * new data, so a first position filter matches what is on screen.
     */
    private int lastSortType;


    //记录选中的位置滤镜
    private int playerPostionSelect = 0;

    /**
     * 根据位置滤镜过滤数据源
     */
    private void filterPlayerPostionData(int p) {

        // The filtered list is reused and cleared, then refilled with only the beans whose
        // getPosition() equals p; for example, p = 2 keeps only players at position 2. Sorting it
        // also redraws the table, and if no player matches, updateAdapter receives an empty list.
        if (playerPostionFilterBeanList == null) {
            playerPostionFilterBeanList = new ArrayList<>();
        }
        playerPostionFilterBeanList.clear();

        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getPosition() == p) {
                playerPostionFilterBeanList.add(beanList.get(i));
            }
        }
        //根据最后一次排序方式排序
        sortData(lastColum, lastSortType, playerPostionFilterBeanList);
    }

    private void initRecycleVieW() {
        // The adapter is built with whatever sportId holds at this point, which is 0 unless
        // getIntentData has already read the arguments.
        adapter = new ExcelAdapter(getContext(), sportId);
        excelPanel.setAdapter(adapter);

    }

    public static PlayerRankingFragment newInstance(long leagueId, int sportID) {
        // The keys "leagueId" and "sportId" must match the ones getIntentData reads back.
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportID);
        PlayerRankingFragment fragment = new PlayerRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void procesResultData(List<CompetitionPlayerRankingBean> result) {
        // beanList is replaced by the new result, but titles are appended to rowTopTitles without
        // clearing it; any sport id other than DOTA, CS or LOL takes the KOG title set.
        beanList.clear();
        beanList.addAll(result);
        if (sportId == MatchEnum.DOTA.code) {
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getLolTitleList());
        } else {
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getKogTitleList());
        }
        //默认是降序排序
        sortData(0, 0, beanList);
    }

    /**
     * @param lastColum 选择头部
     * @param order     0 表示降序 1表示升序
     */
    private void sortData(int lastColum, int order, List<CompetitionPlayerRankingBean> list) {
        // The column index picks the field: 0 kda, 1 matchCount, 2 warRate, 3 kpr, 4 apr, 5 dpr, 6
        // gpm, 7 pminHarm, 8 xpm, 9 killSoldier, 10 pfrontKillSoldier, 11 poppoSiteKillSoldier, 12
        // kast. order 1 sorts ascending and any other value sorts descending; for example, with
        // order 0, kda 3.5 comes before 2.0 because Double.compare(2.0, 3.5) is negative.
        Collections.sort(list, (o1, o2) -> {
            if (lastColum == 0) {
                if (order == 1) {
                    // Values are compared exactly with Double.compare. Collections.sort is stable,
                    // so equal values keep their previous relative order.
                    return Double.compare(o1.kda, o2.kda);
                } else {
                    return Double.compare(o2.kda, o1.kda);
                }
            } else if (lastColum == 1) {
                if (order == 1) {
                    return Double.compare(o1.matchCount, o2.matchCount);
                } else {
                    return Double.compare(o2.matchCount, o1.matchCount);
                }
            } else if (lastColum == 2) {
                if (order == 1) {
                    return Double.compare(o1.warRate, o2.warRate);
                } else {
                    return Double.compare(o2.warRate, o1.warRate);
                }
            } else if (lastColum == 3) {
                if (order == 1) {
                    return Double.compare(o1.kpr, o2.kpr);
                } else {
                    return Double.compare(o2.kpr, o1.kpr);
                }
            } else if (lastColum == 4) {
                if (order == 1) {
                    return Double.compare(o1.apr, o2.apr);
                } else {
                    return Double.compare(o2.apr, o1.apr);
                }
            } else if (lastColum == 5) {
                if (order == 1) {
                    return Double.compare(o1.dpr, o2.dpr);
                } else {
                    return Double.compare(o2.dpr, o1.dpr);
                }
            } else if (lastColum == 6) {
                if (order == 1) {
                    return Double.compare(o1.gpm, o2.gpm);
                } else {
                    return Double.compare(o2.gpm, o1.gpm);
                }
            } else if (lastColum == 7) {
                if (order == 1) {
                    return Double.compare(o1.pminHarm, o2.pminHarm);
                } else {
                    return Double.compare(o2.pminHarm, o1.pminHarm);
                }
            } else if (lastColum == 8) {
                if (order == 1) {
                    return Double.compare(o1.xpm, o2.xpm);
                } else {
                    return Double.compare(o2.xpm, o1.xpm);
                }
            } else if (lastColum == 9) {
                if (order == 1) {
                    return Double.compare(o1.killSoldier, o2.killSoldier);
                } else {
                    return Double.compare(o2.killSoldier, o1.killSoldier);
                }
            } else if (lastColum == 10) {
                if (order == 1) {
                    return Double.compare(o1.pfrontKillSoldier, o2.pfrontKillSoldier);
                } else {
                    return Double.compare(o2.pfrontKillSoldier, o1.pfrontKillSoldier);
                }
            } else if (lastColum == 11) {
                if (order == 1) {
                    return Double.compare(o1.poppoSiteKillSoldier, o2.poppoSiteKillSoldier);
                } else {
                    return Double.compare(o2.poppoSiteKillSoldier, o1.poppoSiteKillSoldier);
                }
            } else if (lastColum == 12) {
                if (order == 1) {
                    return Double.compare(o1.kast, o2.kast);
                } else {
                    return Double.compare(o2.kast, o1.kast);
                }
            }

            // Any index outside 0 to 12 treats all rows as equal, so the stable sort leaves the
            // list in its current order.
            return 0;
        });
        // The list is sorted in place, so the caller's list itself (beanList or the filtered list)
        // stays reordered after this call.
        updateAdapter(list);
    }


    private void updateAdapter(List<CompetitionPlayerRankingBean> result) {
        //刷新之前先清空数据
        colLeftTitles.clear();
        cells.clear();

        // One row of cells and one left title are added per bean in list order, so cells row i and
        // colLeftTitles entry i always describe the same player.
        for (int i = 0; i < result.size(); i++) {
            CompetitionPlayerRankingBean item = result.get(i);
            if (sportId == MatchEnum.DOTA.code) {
                cells.add(item.getOotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                cells.add(item.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                cells.add(item.getLolRowList());
            } else {
                cells.add(item.getKogRowList());
            }
            // The left item gets true only for LOL, while each of the other sports takes its own
            // row layout above.
            colLeftTitles.add(item.getLeftItem(sportId == MatchEnum.LOL.code));
        }
        // An empty list passes nulls to the adapter instead of the empty lists.
        if (cells.size() == 0) {
            adapter.setAllData(null, null, null);
        } else {
            adapter.setAllData(colLeftTitles, rowTopTitles, cells);
        }
        adapter.disableFooter();
        adapter.disableHeader();
        adapter.refreshTable();
    }


    @Override
    protected void bindVM() {
        rankingVM.getPlayerRankingResult.observe(this, new LiveDataObserver<List<CompetitionPlayerRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionPlayerRankingBean> data) {
                // On a null or empty result, only the empty page is shown; beanList and the table
                // keep their earlier contents.
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                    return;
                }
                procesResultData(data);
            }

            @Override
            public void onFailed(int errCode, @Nullable String msg) {
                super.onFailed(errCode, msg);
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Without arguments, leagueId and sportId stay 0 and the request in initData is made with
        // those values.
        if (bundle == null) {
            return;
        }
        leagueId = bundle.getLong("leagueId");
        sportId = bundle.getInt("sportId");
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
        // These lists must exist before the request, because the observer's path through
        // procesResultData and updateAdapter writes into them.
        beanList = new ArrayList<>();
        rowTopTitles = new ArrayList<>();
        colLeftTitles = new ArrayList<>();
        cells = new ArrayList<>();
        rankingVM.getCompetitionRankingList(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        initRecycleVieW();
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void setListener() {

        // The adapter reports both kinds of header action through this one callback. A column of
        // -1 means a position change, and in that case order carries the position rather than a
        // sort direction.
        adapter.setOnSortClickListener((lastColum, order) -> {
            //  -1表示切换了位置筛选
            if (lastColum == -1) {
                this.playerPostionSelect = order;//记录选择位置，0代表全部位置
                if (order == 0) {
                    // Choosing all positions sorts the full beanList with the stored column and
                    // order, which also redraws the table from it.
                    sortData(this.lastColum, this.lastSortType, beanList);
                    return;
                }
                filterPlayerPostionData(order);
                return;
            }

            int lastPosition = this.playerPostionSelect;//记录最后一次选择位置
            this.lastColum = lastColum;//记录最后一次排序方式
            this.lastSortType = order;
            // While a position filter is active, only the filtered list is sorted; beanList is
            // sorted with the stored column and order only when all positions are chosen again.
            if (lastPosition != 0) {
                sortData(lastColum, order, playerPostionFilterBeanList);
            } else {
                sortData(lastColum, order, beanList);
            }
        });
    }
}
