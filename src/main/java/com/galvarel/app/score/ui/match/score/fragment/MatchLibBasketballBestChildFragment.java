/*
 * Shows a ranked basketball stats table for either teams or players, chosen by the best type
 * argument (1 or 2). A stat category list is loaded first from the view model. The first category
 * is selected, its comma-separated column names become a sortable header row, and its stat type
 * drives a second request for the ranking rows. Those rows get numeric sort keys and are sorted
 * and renumbered locally in orderList, using the shared index and state fields that header clicks
 * and category clicks both change. Season-change events, retries and pull-to-refresh repeat the
 * ranking request with the current season and stat type.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.TeamArchive;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.TextOrderView;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibBasketballTeamRcvAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ApiResult;

public class MatchLibBasketballBestChildFragment extends BaseRefreshFragment {
    private RecyclerView archiveRcv;
    private RecyclerView teamRcv;
    private TextView nameTitleTv;
    private MatchLibTeamArchiveRcvAdapter archiveRcvAdapter;
    private MatchLibBasketballTeamRcvAdapter teamRcvAdapter;

    /**
     * Both lists are cleared and refilled in place and never reassigned, and the matching adapter
     * is notified after each change.
     */
    private List<TeamArchive> archiveList = new ArrayList<>();
    private List<MatchLibBest> teamList = new ArrayList<>();

    // index:排序的指标序号
    // state:2降序，3升序，其他不排序
    int index = 0;
    /**
     * index picks the field orderList sorts on (0 total, 1 extra total, 2 third total). State 2
     * sorts descending, 3 ascending, and any other value keeps the received order. A category
     * click resets them to 0 and 2.
     */
    int state = 2;

    private String seasonId = "";
    private int sportType = 0;
    /**
     * currentPosition is the selected category's place in archiveList and currentStatType is its
     * stat type. A category click changes both together. They are read when rebuilding the header
     * and the table columns, and by every ranking request.
     */
    private int currentPosition = 0;
    private int currentStatType = 0;

    /**
     * 列数
     */
    private int column = 1;

    /**
     * 球队、球员
     */
    private int bestType = 1;
    private MatchLibDetailVM mPresenter;
    private PlaceholderView wholePlaceholderView;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_basketball_best_team;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        // Without arguments the field defaults stay: an empty season id, sport type 0 and best
        // type 1.
        if (getArguments() == null) {
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        // Best type 1 means teams and 2 means players. Any other value leaves bindEvent without
        // result observers and leaves the name title unset.
        bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Lazy loading starts with the category list only. The ranking request follows once that
        // list arrives in handleArchiveResult.
        showDialogLoading();
        mPresenter.getArchiveList(bestType, sportType);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void bindEvent() {
        // Teams and players use separate live data pairs on the same view model, and each pair
        // feeds the same two handlers.
        if (bestType == 1) {
            mPresenter.teamArchiveListResult.observe(this, new Observer<ApiResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(ApiResult<List<TeamArchive>> listApiResult) {
                    handleArchiveResult(listApiResult);
                }
            });
            mPresenter.teamBestListResult.observe(this, new Observer<ApiResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(ApiResult<List<MatchLibBest>> listApiResult) {
                    handleTeamResult(listApiResult);
                }
            });
        } else if (bestType == 2) {
            mPresenter.playerArchiveListResult.observe(this, new Observer<ApiResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(ApiResult<List<TeamArchive>> listApiResult) {
                    handleArchiveResult(listApiResult);
                }
            });
            mPresenter.playerBestListResult.observe(this, new Observer<ApiResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(ApiResult<List<MatchLibBest>> listApiResult) {
                    handleTeamResult(listApiResult);
                }
            });
        }
        // wholePlaceholderView covers category-list failures, so its retry restarts from the
        // category request. placeholderView covers the ranking table, so its retry only repeats
        // the ranking request for the current stat type.
        wholePlaceholderView.setPageErrorRetryListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogLoading();
                mPresenter.getArchiveList(bestType, sportType);
            }
        });

        placeholderView.setPageErrorRetryListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogLoading();
                mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
            }
        });

        // 当页面相关数据改变时
        LiveEventBus
                .get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(
                        this,
                        new Observer<MatchLibSeason>() {
                            @Override
                            public void onChanged(MatchLibSeason matchLibSeason) {
                                Log.d("打印赛季选择器消息分发","收到消息10");
                                // A null season keeps the previous id and makes no request. The
                                // category list is not reloaded; the new season is paired with the
                                // current stat type.
                                if (matchLibSeason != null) {
                                    seasonId = matchLibSeason.getSeasonId();
                                    showDialogLoading();
                                    mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
                                }
                            }
                        });
    }

    /**
     * 处理顶部栏数据加载的响应
     *
     * @param listApiResult
     */
    private void handleArchiveResult(ApiResult<List<TeamArchive>> listApiResult) {
        // Loading indicators and the whole-page placeholder are cleared before success is checked,
        // so a failure then replaces them with the error view.
        hideDialogLoading();
        hidePageLoading();
        wholePlaceholderView.hide();
        if (listApiResult.isSuccess()) {
            // Null data on success counts as an empty list and ends in the empty view with no
            // ranking request.
            archiveList.clear();
            if (listApiResult.getData() != null) {
                archiveList.addAll(listApiResult.getData());
            }

            if (!archiveList.isEmpty()) {
                // The first category is marked selected and its header is built with the current
                // sort index and state. Its stat type is then used for the ranking request.
                TeamArchive teamArchive = archiveList.get(0);
                teamArchive.setSelectEnable(true);
                showStatisticsTitle(teamArchive);
                currentStatType = teamArchive.getStatType();
                mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
            } else {
                wholePlaceholderView.showEmpty("");
            }

            // This runs in both the empty and non-empty cases, so the category list always
            // reflects the new contents.
            updateArchiveRcv();
        } else {
            wholePlaceholderView.showError(listApiResult.getErrorMessage());
        }
    }

    /**
     * 处理球队列表数据加载的响应
     *
     * @param listApiResult
     */
    private void handleTeamResult(ApiResult<List<MatchLibBest>> listApiResult) {
        // Any exception in this block, for instance when archiveList has no entry at
        // currentPosition, is caught and shown as a page error with the result's message.
        try {
            stopRefresh();
            hideDialogLoading();
            hidePageLoading();
            wholePlaceholderView.hide();
            // The table adapter is rebuilt on every response, whether it succeeded or not, so its
            // column count follows the selected category.
            initTeamRcv(archiveList.get(currentPosition).getColumn());
            if (listApiResult.isSuccess()) {
                teamList.clear();
                // Empty or null data shows the empty page but still notifies the adapter
                // afterwards, so rows from the previous response disappear.
                if (listApiResult.getData() == null || listApiResult.getData().isEmpty()) {
                    showPageEmpty("");
                } else {
                    teamList.addAll(listApiResult.getData());
                    // 显示排行信息
                    orderList();
                }
                updateTeamRcv();
            } else {
                showPageError(listApiResult.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showPageError(listApiResult.getErrorMessage());
        }
    }

    private void initArchiveRcv() {
        // The category adapter reports taps by position. A tap on the already selected position
        // does nothing.
        archiveRcvAdapter = new MatchLibTeamArchiveRcvAdapter(archiveList);
        archiveRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRcv.setAdapter(archiveRcvAdapter);
        archiveRcvAdapter
                .setOnTeamItemClickListener(
                        new MatchLibTeamArchiveRcvAdapter.OnTeamItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == currentPosition) {
                                    return;
                                }

                                // Switching category resets sorting to the first column,
                                // descending, before the header is rebuilt, so the new header
                                // shows that default.
                                index = 0;
                                state = 2;

                                currentPosition = position;
                                // Every entry is deselected first, so only the tapped category
                                // stays marked.
                                for (TeamArchive item : archiveList) {
                                    item.setSelectEnable(false);
                                }
                                TeamArchive teamArchive = archiveList.get(position);
                                teamArchive.setSelectEnable(true);

                                showStatisticsTitle(teamArchive);
                                currentStatType = teamArchive.getStatType();

                                updateArchiveRcv();

                                showDialogLoading();
                                mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
                            }
                        });
    }

    private void initTeamRcv(int column) {
        // A new adapter is created on each call because column is a constructor argument.
        teamRcvAdapter = new MatchLibBasketballTeamRcvAdapter(getActivity(), teamList, bestType, column);
        teamRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamRcv.setAdapter(teamRcvAdapter);
    }

    public static MatchLibBasketballBestChildFragment newInstance(
            String seasonId, int sportType, int bestType) {
        // These argument keys must match the ones read in getIntentData.
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        bundle.putInt("MATCH_LIB_BEST_TYPE", bestType);
        MatchLibBasketballBestChildFragment playerFragment = new MatchLibBasketballBestChildFragment();
        playerFragment.setArguments(bundle);
        return playerFragment;
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_best_team_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.pv_best_team_placeholder);
        archiveRcv = (RecyclerView) findView(R.id.rcv_best_team_archive);
        teamRcv = (RecyclerView) findView(R.id.rcv_best_team_container);
        nameTitleTv = (TextView) findView(R.id.tv_best_name_title);
        wholePlaceholderView = (PlaceholderView) findView(R.id.pv_best_whole_placeholder);

        // 设置统一的刷新函数
        initRefreshView();
        // Pull-to-refresh is on and load-more is off, since the ranking request takes no paging
        // parameters. A refresh ends up in onRefreshData.
        enableRefresh(true);
        enableLoadMore(false);

        // 初始化顶部球数列表
        initArchiveRcv();

        // 球队
        if (bestType == 1) {
            nameTitleTv.setText("球队");
        }
        // 球员
        else if (bestType == 2) {
            nameTitleTv.setText("球员");
        }
    }

    /**
     * 动态创建标题栏
     */
    private void showStatisticsTitle(TeamArchive item) {
        // The header is rebuilt from scratch on each call, with one TextOrderView per
        // comma-separated column name. Each cell gets an equal integer share of the parent's
        // current width; for example, a 1000 pixel parent with three names gives three 333 pixel
        // cells.
        column = item.getColumn();
        String[] strings = item.getColumnName().split(",");
        LinearLayout titleParent = (LinearLayout) findView(R.id.tv_title);
        titleParent.removeAllViews();
        int width = titleParent.getWidth() / strings.length;

        for (int i = 0; i < strings.length; i++) {
            TextOrderView textOrderView =
                    new TextOrderView(mContext);
            textOrderView.setWidth(width);
            // Only the cell at index carries the sort state. Every other cell gets state 1, which
            // is neither 2 nor 3.
            textOrderView.setStatue(i == index ? state : (1));
            textOrderView.setIndex(i);
            textOrderView.setText(strings[i]);
            textOrderView.setOrderListener(
                    new Function2<Integer, Integer, Integer>() {
                        @Override
                        public Integer invoke(Integer integer, Integer integer1) {
                            // The callback passes the new state first and the column index second.
                            // The header is redrawn so the other cells drop their state, and the
                            // loaded rows are re-sorted locally without a new request.
                            index = integer1;
                            state = integer;
                            showStatisticsTitle(archiveList.get(currentPosition));
                            orderList();
                            updateTeamRcv();
                            return null;
                        }
                    });
            textOrderView.render();
            titleParent.addView(textOrderView);
        }
    }

    /**
     * 更新
     */
    private void updateArchiveRcv() {
        if (archiveRcvAdapter != null) {
            archiveRcvAdapter.notifyDataSetChanged();
        }
    }

    private void updateTeamRcv() {
        // teamRcvAdapter stays null until the first ranking response arrives, so a header click
        // before then only redraws the header.
        if (teamRcvAdapter != null) {
            teamRcvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRefreshData() {
        // A refresh keeps the current season, stat type and sort settings. handleTeamResult
        // reapplies the sort when the response arrives.
        mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
    }

    void orderList() {
        // Each row gets a float sort key from the field chosen by index. A plain number parses
        // directly, "a:b" becomes the sum of both parts ("3:5" gives 8.0), and empty or "-" gives
        // -0.0. An index other than 0, 1 or 2 leaves text empty, so every row gets the key -0.0.
        String text;
        for (int i = 0; i < teamList.size(); i++) {
            try {
                text = "";
                if (index == 0) {
                    text = teamList.get(i).getTotal();
                }
                if (index == 1) {
                    text = teamList.get(i).getExtraTotal();
                }
                if (index == 2) {
                    text = teamList.get(i).getThirdTotal();
                }
                if (TextUtils.isEmpty(text)) {
                    teamList.get(i).setOrder(-0.00f);
                } else if (text.equals("-")) {
                    teamList.get(i).setOrder(-0.00f);
                } else if (text.contains(":")) {
                    teamList
                            .get(i)
                            .setOrder(
                                    Float.parseFloat(text.split(":")[0])
                                            + Float.parseFloat(text.split(":")[1]));
                } else {
                    teamList.get(i).setOrder(Float.parseFloat(text));
                }

                // Missing values are also rewritten to "-" in the sorted field, so the table shows
                // a dash for them.
                if (TextUtils.isEmpty(text) || text.equals("-")) {
                    teamList.get(i).setOrder(-0.00f);
                    if (index == 0) {
                        teamList.get(i).setTotal("-");
                    }
                    if (index == 1) {
                        teamList.get(i).setExtraTotal("-");
                    }
                    if (index == 2) {
                        teamList.get(i).setThirdTotal("-");
                    }
                }
            } catch (Exception e) {
                // A value that fails to parse, such as "abc" or "3:", gets the key -0.0 and keeps
                // its text unchanged, because the dash rewrite above is skipped.
                e.printStackTrace();
                teamList.get(i).setOrder(-0.00f);
            }
        }
        // 降序
        if (state == 2) {
            // Descending order turns the keys 30, 12.5 and -0.0 into 30, 12.5, -0.0. Here -0.0 and
            // 0.0 compare equal, and Collections.sort is stable, so tied rows keep their earlier
            // relative order.
            Collections.sort(
                    teamList,
                    new Comparator<MatchLibBest>() {
                        @Override
                        public int compare(MatchLibBest contact, MatchLibBest contact1) {
                            if (contact.getOrder() > contact1.getOrder()) {
                                return -1;
                            } else if (contact.getOrder() < contact1.getOrder()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
        } else if (state == 3) {
            Collections.sort(
                    teamList,
                    new Comparator<MatchLibBest>() {
                        @Override
                        public int compare(MatchLibBest contact, MatchLibBest contact1) {
                            if (contact.getOrder() > contact1.getOrder()) {
                                return 1;
                            } else if (contact.getOrder() < contact1.getOrder()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
        }
        // Ranks are renumbered 1 to n from the final order, even when state leaves the list
        // unsorted. This overwrites whatever rank each row held.
        for (int i = 0; i < teamList.size(); i++) {
            teamList.get(i).setRank(i + 1 + "");
        }
    }
}
