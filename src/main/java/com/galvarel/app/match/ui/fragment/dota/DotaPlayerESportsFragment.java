/*
 * Shows a Dota match's player statistics, with one tab per position and each tab comparing a left
 * and a right player row by row. The MatchInfo from the arguments supplies the ids for
 * DotaDetailVM.getPlayerInfo and the team logos and names in the list header. The observer in
 * bindVM copies each successful result into dataList, rebuilds the tab titles, and redraws the
 * header and rows for currentIndex. Selecting a tab changes currentIndex and redraws the same two
 * parts. percentList is shared with the adapter and refilled in place on every redraw.
 */
package com.galvarel.app.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.model.OptionPercent;
import com.galvarel.app.match.model.dota.DotaPlayer;
import com.galvarel.app.match.model.dota.DotaPlayerRes;
import com.galvarel.app.match.ui.adapter.OutsPercentListRcvAdapter;
import com.galvarel.app.match.vm.dota.DotaDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.TimeFormatUtils;
import unnamed.ImageLoader2;
import unnamed.ErrorMessageFormatter;
import unnamed.NumberUtils;
import unnamed.ColorResolver;

@Route(path = "/E_MATCH/DOTA_PLAYER_FRAGMENT")
public class DotaPlayerESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Replaced by an empty MatchInfo when the bundle carries none, so later getters run on its
     * defaults.
     */
    private MatchInfo matchInfo;
    private DotaDetailVM dotaDetailVM;
    private RecyclerView recyclerView;
    private OutsPercentListRcvAdapter rcvAdapter;
    /**
     * The same instance is handed to the adapter, so updateRcv clears and refills it in place;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    /**
     * One title per dataList entry, in the same order, so a tab index is also a dataList index.
     */
    private final List<String> titleList = new ArrayList<>();
    /**
     * Holds the last non-empty response; tab selections read from it.
     */
    private final List<DotaPlayerRes> dataList = new ArrayList<>();
    /**
     * Selected tab, kept across refreshes so a reload stays on the same position unless the new
     * response is shorter.
     */
    private int currentIndex = 0;

    /**
     * Covers only the list area when the selected position has no players, while placeholderView
     * covers page-wide loading, empty and error states.
     */
    private PlaceholderView subPlaceholderView;
    private ImageView leftAvatarIv;
    private TextView leftPlayerNameTv;
    private ImageView rightAvatarIv;
    private TextView rightPlayerNameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_player;
    }

    @Override
    protected void getIntentData() {
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        matchInfo = arguments.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected void initData() {
        // The loading page is hidden in onSuccess; the error retry listener calls this method, so
        // a retry shows loading again.
        showPageLoading();
        onRefreshData();
    }

    @Override
    public void initVM() {
        dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);

        // initRecyclerView must run before initHeaderView, because the header is added to the
        // adapter created there.
        initRefreshLayout();
        initRecyclerView();
        initHeaderView();

        // Each request returns the whole data set, so only pull-to-refresh stays enabled.
        enableLoadMore(false);
        refreshLayout.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_white_transparent));
    }

    @Override
    protected void bindVM() {
        dotaDetailVM.getPlayerInfoResult.observe(this, new LiveDataObserver<List<DotaPlayerRes>>() {
            @Override
            public void onSuccess(List<DotaPlayerRes> data) {
                stopRefresh();
                hidePageLoading();
                // An empty or null response hides the tabs; dataList keeps its previous contents.
                if (data == null || data.isEmpty()) {
                    showPageEmptyMatch();
                    tabLayout.setVisibility(View.GONE);
                    return;
                }
                tabLayout.setVisibility(View.VISIBLE);
                dataList.clear();
                dataList.addAll(data);
                updateTabLayout(dataList);
                // Keeps the index inside the new list; e.g. with currentIndex 3 and a response of
                // 2 entries, it resets to 0 and moves the tab indicator, since dataList.get(3)
                // would throw.
                if (currentIndex >= dataList.size()) {
                    currentIndex = 0;
                    tabLayout.setCurrentTab(0);
                }
                // The header runs first because it also decides whether the list is visible;
                // updateRcv then fills the rows.
                updateHeaderView(dataList.get(currentIndex));
                updateRcv(dataList.get(currentIndex));
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                // The message goes through ErrorMessageFormatter before display; retry re-enters
                // initData.
                showPageError(ErrorMessageFormatter.format(msg));
            }
        });
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(view -> initData());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int p) {
                ClickTracker.INSTANCE.track();
                // p indexes dataList directly, which holds because updateTabLayout builds one
                // title per entry.
                currentIndex = p;
                updateHeaderView(dataList.get(currentIndex));
                updateRcv(dataList.get(currentIndex));
            }

            @Override
            public void onTabReselect(int p) {
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Keyed by match id and both team ids; the result arrives through getPlayerInfoResult,
        // observed in bindVM.
        dotaDetailVM.getPlayerInfo(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    @Override
    protected void loadOnResume() {
        // Refetches on each resume; currentIndex is kept, so the same tab is redrawn if the new
        // list is long enough.
        onRefreshData();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void initRecyclerView() {
        rcvAdapter = new OutsPercentListRcvAdapter(percentList);
        recyclerView.setAdapter(rcvAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Built once: team logos and names come from matchInfo and do not change between tabs, while
     * the avatar and name views are stored in fields for updateHeaderView to refill.
     */
    private void initHeaderView() {
        final View headerView = View.inflate(getContext(), R.layout.match_header_dota_player, null);

        rcvAdapter.addHeaderView(headerView);

        ImageView leftTeamLogo = headerView.findViewById(R.id.iv_left_team_logo);
        TextView leftTeamName = headerView.findViewById(R.id.tv_left_team_name);
        final ImageView rightTeamLogo = headerView.findViewById(R.id.iv_right_team_logo);
        final TextView rightTeamName = headerView.findViewById(R.id.tv_right_team_name);

        leftAvatarIv = headerView.findViewById(R.id.iv_left_avatar);
        leftPlayerNameTv = headerView.findViewById(R.id.tv_left_player_name);

        rightAvatarIv = headerView.findViewById(R.id.iv_right_avatar);
        rightPlayerNameTv = headerView.findViewById(R.id.tv_right_player_name);

        final TextView strTv = headerView.findViewById(R.id.tv_center_0);

        // The centre text view in this shared header layout stays hidden on this screen.
        strTv.setVisibility(View.GONE);

        ImageLoader2.loadLogo(getBaseActivity(), matchInfo.getHostLogo(), leftTeamLogo);
        leftTeamName.setText(matchInfo.getHostName());

        ImageLoader2.loadLogo(getBaseActivity(), matchInfo.getAwayLogo(), rightTeamLogo);
        rightTeamName.setText(matchInfo.getAwayName());
    }

    /**
     * Null data leaves the header unchanged; a position with no players shows the sub-placeholder
     * text and hides the list, and a later tab with players restores it.
     */
    private void updateHeaderView(DotaPlayerRes data) {
        if (data == null) {
            return;
        }
        final List<DotaPlayer> players = data.getPlayers();
        if (players == null || players.isEmpty()) {
            subPlaceholderView.showEmpty("暂无比赛数据");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        subPlaceholderView.hide();

        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;

        // Side 1 goes left and any other side value goes right, with the last match winning; e.g.
        // sides [1, 2] fill both, while [1, 1] leaves right null until the next step.
        for (DotaPlayer player : players) {
            if (player.getSide() == 1) {
                leftPlayer = player;
            } else {
                rightPlayer = player;
            }
        }

        // An empty DotaPlayer stands in for a missing side, so the getters below return defaults
        // instead of failing on null.
        if (leftPlayer == null) {
            leftPlayer = new DotaPlayer();
        }

        if (rightPlayer == null) {
            rightPlayer = new DotaPlayer();
        }

        ImageLoader2.loadAvatar(getContext(), leftPlayer.getPlayerPicUrl(), leftAvatarIv);
        leftPlayerNameTv.setText(leftPlayer.getPlayerName());

        ImageLoader2.loadAvatar(getContext(), rightPlayer.getPlayerPicUrl(), rightAvatarIv);
        rightPlayerNameTv.setText(rightPlayer.getPlayerName());
    }

    private void updateRcv(DotaPlayerRes data) {
        // Guards calls made before initView has created the adapter.
        if (rcvAdapter == null) {
            return;
        }
        percentList.clear();
        percentList.addAll(getPercentList(data));
        rcvAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call and repeats the side selection from updateHeaderView, so the
     * two must stay in step if that rule changes.
     */
    private List<OptionPercent> getPercentList(DotaPlayerRes data) {
        final List<OptionPercent> percentList = new ArrayList<>();
        if (data == null) {
            return percentList;
        }
        final List<DotaPlayer> players = data.getPlayers();
        if (players == null || players.isEmpty()) {
            return percentList;
        }

        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;

        for (DotaPlayer player : players) {
            if (player.getSide() == 1) {
                leftPlayer = player;
            } else {
                rightPlayer = player;
            }
        }

        if (leftPlayer == null) {
            leftPlayer = new DotaPlayer();
        }

        if (rightPlayer == null) {
            rightPlayer = new DotaPlayer();
        }

        // Adapter parameters are set before the rows are built and refreshed by updateRcv's
        // notifyDataSetChanged.
        if (rcvAdapter != null) {
            rcvAdapter.setParams(MatchEnum.DOTA.code, 1, 2);
        }

        // Each row holds a label, the left player's value as text and the right player's value as
        // text; the row order here is the display order.
        percentList.add(new OptionPercent("平均击杀", String.valueOf(leftPlayer.getKpr()), String.valueOf(rightPlayer.getKpr())));
        percentList.add(new OptionPercent("平均阵亡", String.valueOf(leftPlayer.getDpr()), String.valueOf(rightPlayer.getDpr())));
        percentList.add(new OptionPercent("XPM", String.valueOf(leftPlayer.getXpm()), String.valueOf(rightPlayer.getXpm())));
        percentList.add(new OptionPercent("GPM", String.valueOf(leftPlayer.getGpm()), String.valueOf(rightPlayer.getGpm())));
        percentList.add(new OptionPercent("平均正补", String.valueOf(leftPlayer.getSoldier()), String.valueOf(rightPlayer.getSoldier())));
        percentList.add(new OptionPercent("平均反补", String.valueOf(leftPlayer.getSelfSoldier()), String.valueOf(rightPlayer.getSelfSoldier())));
        percentList.add(new OptionPercent("KDA", String.valueOf(leftPlayer.getKda()), String.valueOf(rightPlayer.getKda())));
        percentList.add(new OptionPercent("团队经济占比", String.valueOf(leftPlayer.getGoldPer()), String.valueOf(rightPlayer.getGoldPer())));
        percentList.add(new OptionPercent("经济伤害转化率", String.valueOf(leftPlayer.getGoldDamageRate()), String.valueOf(rightPlayer.getGoldDamageRate())));
        percentList.add(new OptionPercent("补刀经济占比", String.valueOf(leftPlayer.getSoldierGoldPer()), String.valueOf(rightPlayer.getSoldierGoldPer())));
        percentList.add(new OptionPercent("发育得分", String.valueOf(leftPlayer.getGrowthScore()), String.valueOf(rightPlayer.getGrowthScore())));
        percentList.add(new OptionPercent("参战得分", String.valueOf(leftPlayer.getWarScore()), String.valueOf(rightPlayer.getWarScore())));
        percentList.add(new OptionPercent("推进得分", String.valueOf(leftPlayer.getPushOnsScore()), String.valueOf(rightPlayer.getPushOnsScore())));
        percentList.add(new OptionPercent("生存得分", String.valueOf(leftPlayer.getAliveScore()), String.valueOf(rightPlayer.getAliveScore())));
        percentList.add(new OptionPercent("输出得分", String.valueOf(leftPlayer.getDamageScore()), String.valueOf(rightPlayer.getDamageScore())));
        percentList.add(new OptionPercent("参战率", String.valueOf(leftPlayer.getWarRate()), String.valueOf(rightPlayer.getWarRate())));
        percentList.add(new OptionPercent("先手次数", String.valueOf(leftPlayer.getActiveNum()), String.valueOf(rightPlayer.getActiveNum())));
        percentList.add(new OptionPercent("团队承受伤害占比", String.valueOf(leftPlayer.getTeamBearDamageRate()), String.valueOf(rightPlayer.getTeamBearDamageRate())));
        percentList.add(new OptionPercent("对线期英雄伤害", String.valueOf(leftPlayer.getBattleDamage()), String.valueOf(rightPlayer.getBattleDamage())));
        percentList.add(new OptionPercent("囤野数", String.valueOf(leftPlayer.getJungleNum()), String.valueOf(rightPlayer.getJungleNum())));
        percentList.add(new OptionPercent("辅助道具购买", String.valueOf(leftPlayer.getProp()), String.valueOf(rightPlayer.getProp())));
        percentList.add(new OptionPercent("排眼数", String.valueOf(leftPlayer.getClearEyes()), String.valueOf(rightPlayer.getClearEyes())));

        // Drop stats that are zero for both players
        for (int i = percentList.size() - 1; i >= 0; i--) {
            // Walks backwards so remove(i) shifts only rows already checked; e.g. if rows 5 and 6
            // are both zero, 6 goes first and 5 stays at its index. A row with "0" and "1.5" is
            // kept.
            final OptionPercent option = percentList.get(i);
            if (NumberUtils.parseFloat(option.getPercentA()) == 0 && NumberUtils.parseFloat(option.getPercentB()) == 0) {
                percentList.remove(i);
            }
        }

        return percentList;
    }

    private void updateTabLayout(List<DotaPlayerRes> data) {
        titleList.clear();
        for (DotaPlayerRes res : data) {
            // Titles follow dataList order, each being the formatted position plus the suffix.
            titleList.add(TimeFormatUtils.format(res.getPosition()) + "号位");
        }
        // Tabs share the width equally only with five or fewer titles; with six or more each tab
        // is sized to its title.
        tabLayout.setTabSpaceEqual(titleList.size() <= 5);
        tabLayout.setTitles(titleList);
    }

    /**
     * Stores the MatchInfo under the same "MATCH_INFO" key that getIntentData reads.
     */
    public static DotaPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        final DotaPlayerESportsFragment fragment = new DotaPlayerESportsFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
}
