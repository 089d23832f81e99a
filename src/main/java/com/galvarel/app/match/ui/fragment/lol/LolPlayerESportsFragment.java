/*
 * Shows a side-by-side comparison of one player from each team in a match, with one tab per
 * position. getIntentData reads the match from the fragment arguments, and onRefreshData asks
 * LolDetailVM for player data by match, host and away ids. The observer in bindVM replaces
 * dataList, rebuilds the tab titles and redraws the header. updateHeaderView uses the selected tab
 * (currentIndex) and two per-side toggles to pick a featured player and a substitute on each side,
 * then fills the profile texts and rebuilds the stat rows behind PercentListRcvAdapter. Tab clicks
 * and the exchange buttons only change those indices and call updateHeaderView again.
 */
package com.galvarel.app.match.ui.fragment.lol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.constant.PositionEnum;
import com.galvarel.app.match.model.OptionPercent;
import com.galvarel.app.match.model.lol.LolPlayer;
import com.galvarel.app.match.model.lol.LolPlayerRes;
import com.galvarel.app.match.ui.adapter.PercentListRcvAdapter;
import com.galvarel.app.match.vm.lol.LolDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.ErrorMessageFormatter;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;

/**
 * Registered under this router path, and it can also be built with newInstance. Both ways expect a
 * MatchInfo under the "MATCH_INFO" argument key.
 */
@Route(path = "/E_MATCH/LOL_PLAYER_FRAGMENT")
public class LolPlayerESportsFragment extends BaseRefreshESportsFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;

    /**
     * The list shows the inflated header followed by the stat rows. subPlaceholderView takes its
     * place when the selected position has no players on either side.
     */
    private RecyclerView recyclerView;
    private PlaceholderView subPlaceholderView;

    /**
     * Header views cached by initHeaderView. The big avatar shows the featured player and the
     * small one shows the other player on the same side.
     */
    private ImageView leftAvatarIv, rightAvatarIv;
    private TextView leftPlayerNameTv, rightPlayerNameTv;
    private ImageView leftSubstituteIv, rightSubstituteIv;
    private ImageView leftExchangeIv, rightExchangeIv;
    private TextView left0Tv, left1Tv, left2Tv, left3Tv;
    private TextView right0Tv, right1Tv, right2Tv, right3Tv;

    private LolDetailVM lolDetailVM;
    private PercentListRcvAdapter rcvAdapter;

    /**
     * This is the same list instance given to rcvAdapter, so updateHeaderView refills it in place
     * instead of assigning a new list.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    /**
     * Holds one title per dataList entry in the same order, so a tab position is also an index
     * into dataList.
     */
    private final List<String> titleList = new ArrayList<>();
    private final List<LolPlayerRes> dataList = new ArrayList<>();

    private MatchInfo matchInfo;

    /**
     * Index of the selected tab in dataList. A refresh does not reset it, so updateHeaderView
     * checks that it is still in range.
     */
    private int currentIndex = 0;
    /**
     * Holds 0 or 1 and is flipped by the exchange click. When it is 0, home[0] is featured and
     * home[1] is the substitute; after a click it is 1, and home[1] becomes featured while home[0]
     * becomes the substitute. The value carries over when the tab changes.
     */
    private int leftBigPlayerIndex = 0;
    private int rightBigPlayerIndex = 0;

    /**
     * Returns "-" for null or empty strings, so missing profile fields show a dash instead of a
     * blank cell.
     */
    private String getText(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    @Override
    protected void bindVM() {
        // On success the refresh spinner and loading page are always cleared. A non-empty result
        // replaces dataList and redraws the tabs and header. A null or empty result shows the
        // empty page and leaves the previous dataList untouched.
        lolDetailVM.getPlayerInfoResult.observe(this, new LiveDataObserver<List<LolPlayerRes>>() {
            @Override
            public void onSuccess(List<LolPlayerRes> data) {
                stopRefresh();
                hidePageLoading();

                if (data != null && !data.isEmpty()) {
                    dataList.clear();
                    dataList.addAll(data);

                    updateTabLayout(dataList);
                    updateHeaderView();
                } else {
                    showPageEmptyMatch();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                showPageError(ErrorMessageFormatter.format(msg));
            }
        });
    }

    @Override
    protected void getIntentData() {
        // When there are no arguments, matchInfo keeps its current value. Otherwise a missing
        // parcel is replaced by an empty MatchInfo, so later getter calls have an object to work
        // on.
        Bundle data = getArguments();
        if (data == null) {
            return;
        }

        matchInfo = data.getParcelable("MATCH_INFO");
        if (null == matchInfo) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that initView looks up: the recycler, refresh layout,
        // both placeholders and the tab layout.
        return R.layout.match_fragment_dota_player;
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
        // Used both at start-up and by the error retry, so a retry shows the loading page again
        // before it re-requests.
        showPageLoading();
        onRefreshData();
    }

    @Override
    public void initVM() {
        lolDetailVM = getViewModel(LolDetailVM.class);
    }

    @Override
    protected void initView() {
        // The calls below depend on order. initRecyclerView creates rcvAdapter, and initHeaderView
        // then adds its header to that adapter. Reversing them would call addHeaderView on a null
        // adapter.
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_tabLayout);

        this.subPlaceholderView = (PlaceholderView) findView(R.id.pv_placeholder_sub);
        initRefreshLayout();
        initRecyclerView();
        initHeaderView();

        // 隐藏加载更多
        enableLoadMore(false);
        refreshLayout.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_white_transparent));
    }

    @Override
    protected void loadOnResume() {
        onRefreshData();
    }

    @Override
    protected void observeEvent() {

    }

    /**
     * Inflates the header and adds it to the adapter, so it scrolls above the stat rows. The team
     * logos and names are set once from matchInfo here and are not updated when the data
     * refreshes. This method needs matchInfo to be set already.
     */
    private void initHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.match_header_lol_player, null);
        rcvAdapter.addHeaderView(headerView);

        ImageView leftLogoIv = headerView.findViewById(R.id.iv_left_team_logo);
        TextView leftTeamNameTv = headerView.findViewById(R.id.tv_left_team_name);
        ImageView rightLogoIv = headerView.findViewById(R.id.iv_right_team_logo);
        TextView rightTeamNameTv = headerView.findViewById(R.id.tv_right_team_name);

        leftAvatarIv = headerView.findViewById(R.id.iv_left_avatar);
        leftPlayerNameTv = headerView.findViewById(R.id.tv_left_player_name);

        rightAvatarIv = headerView.findViewById(R.id.iv_right_avatar);
        rightPlayerNameTv = headerView.findViewById(R.id.tv_right_player_name);

        leftExchangeIv = headerView.findViewById(R.id.iv_left_exchange);
        leftSubstituteIv = headerView.findViewById(R.id.iv_left_substitute);

        rightExchangeIv = headerView.findViewById(R.id.iv_right_exchange);
        rightSubstituteIv = headerView.findViewById(R.id.iv_right_substitute);

        TextView center0Tv = headerView.findViewById(R.id.tv_center_0);
        TextView center1Tv = headerView.findViewById(R.id.tv_center_1);
        TextView center2Tv = headerView.findViewById(R.id.tv_center_2);
        TextView center3Tv = headerView.findViewById(R.id.tv_center_3);

        left0Tv = headerView.findViewById(R.id.tv_left_0);
        left1Tv = headerView.findViewById(R.id.tv_left_1);
        left2Tv = headerView.findViewById(R.id.tv_left_2);
        left3Tv = headerView.findViewById(R.id.tv_left_3);

        right0Tv = headerView.findViewById(R.id.tv_right_0);
        right1Tv = headerView.findViewById(R.id.tv_right_1);
        right2Tv = headerView.findViewById(R.id.tv_right_2);
        right3Tv = headerView.findViewById(R.id.tv_right_3);

        // Fixed labels for the four profile rows. updateHeaderView fills rows 0 to 3 with alias,
        // full name, country and division for each side.
        center0Tv.setText("战队简称");
        center1Tv.setText("战队全称");
        center2Tv.setText("所在地区");
        center3Tv.setText("所在赛区");

        ImageLoader2.loadTeamLogo(getBaseActivity(), matchInfo.getHostLogo(), leftLogoIv);
        leftTeamNameTv.setText(matchInfo.getHostName());

        ImageLoader2.loadTeamLogo(getBaseActivity(), matchInfo.getAwayLogo(), rightLogoIv);
        rightTeamNameTv.setText(matchInfo.getAwayName());
    }

    private void initRecyclerView() {
        // The adapter keeps this field's list, which is why later updates change its contents
        // rather than replacing it.
        rcvAdapter = new PercentListRcvAdapter(percentList);
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onRefreshData() {
        // There is no return value. The response arrives through the getPlayerInfoResult observer
        // set up in bindVM.
        lolDetailVM.getPlayerInfo(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    @Override
    protected void setListener() {
        // Retrying from the error page restarts the loading flow through initData.
        placeholderView.setPageErrorRetryListener(view -> initData());

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ClickTracker.INSTANCE.track();
                // Only the tab index changes. The side toggles keep their values, and the header
                // is rebuilt from the entry stored at that position.
                currentIndex = position;
                updateHeaderView();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        leftExchangeIv.setOnClickListener(view -> {
            // Flips 0 to 1 or 1 to 0, swapping the featured player and substitute on the home
            // side. The button is visible only while a substitute exists.
            leftBigPlayerIndex = 1 - leftBigPlayerIndex;
            updateHeaderView();
        });

        rightExchangeIv.setOnClickListener(view -> {
            rightBigPlayerIndex = 1 - rightBigPlayerIndex;
            updateHeaderView();
        });
    }

    /**
     * Stores the match under the same key that getIntentData reads back.
     */
    public static LolPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        LolPlayerESportsFragment pageFragment = new LolPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * Builds one title per entry from its position through PositionEnum.typeOfValue. With five
     * titles or fewer the tabs share the width equally; with six or more each tab is sized by its
     * own text.
     */
    private void updateTabLayout(List<LolPlayerRes> dataList) {
        titleList.clear();
        for (LolPlayerRes res : dataList) {
            titleList.add(PositionEnum.typeOfValue(res.getPosition(), true));
        }
        if (titleList.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(titleList);
    }

    private void updateHeaderView() {
        // Guards against a stale index. For example, if tab 4 was selected and a refresh returns
        // only three entries, the method returns early and the header keeps showing the old
        // values.
        if (currentIndex >= dataList.size() || dataList.get(currentIndex) == null) {
            return;
        }

        LolPlayerRes res = dataList.get(currentIndex);
        List<LolPlayer> homePlayers = res.getHome();
        List<LolPlayer> awayPlayers = res.getAway();

        // When neither side has players, the whole recycler is hidden. Because the header is an
        // adapter row, the profile header disappears along with the stats.
        if ((homePlayers == null || homePlayers.isEmpty()) && (awayPlayers == null || awayPlayers.isEmpty())) {
            subPlaceholderView.showEmpty("暂无比赛数据");
            recyclerView.setVisibility(View.GONE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        subPlaceholderView.hide();

        LolPlayer leftPlayer = null, leftSubPlayer = null, rightPlayer = null, rightSubPlayer = null;
        // With one home player and the toggle at 0, home[0] is featured and there is no
        // substitute. If the toggle is still 1 from an earlier tab, the featured slot is empty and
        // home[0] becomes the substitute.
        if (homePlayers != null && !homePlayers.isEmpty()) {
            if (homePlayers.size() > leftBigPlayerIndex) {
                leftPlayer = homePlayers.get(leftBigPlayerIndex);
            }
            if (homePlayers.size() > (1 - leftBigPlayerIndex)) {
                leftSubPlayer = homePlayers.get(1 - leftBigPlayerIndex);
            }
        }

        // The away side checks only for null; an empty list fails both size checks, so both slots
        // stay null.
        if (awayPlayers != null) {
            if (awayPlayers.size() > rightBigPlayerIndex) {
                rightPlayer = awayPlayers.get(rightBigPlayerIndex);
            }
            if (awayPlayers.size() > (1 - rightBigPlayerIndex)) {
                rightSubPlayer = awayPlayers.get(1 - rightBigPlayerIndex);
            }
        }

        // A blank LolPlayer stands in for a missing featured player, so the getters below have an
        // object to read and its empty fields show through.
        if (leftPlayer == null) {
            leftPlayer = new LolPlayer();
        }
        if (rightPlayer == null) {
            rightPlayer = new LolPlayer();
        }

        ImageLoader2.loadAvatar(getContext(), leftPlayer.getPlayerPicUrl(), leftAvatarIv);
        leftPlayerNameTv.setText(leftPlayer.getPlayerName());

        ImageLoader2.loadAvatar(getContext(), rightPlayer.getPlayerPicUrl(), rightAvatarIv);
        rightPlayerNameTv.setText(rightPlayer.getPlayerName());

        // With no substitute, the small avatar and exchange button are set INVISIBLE rather than
        // GONE, so the header layout keeps its space.
        if (leftSubPlayer == null) {
            leftSubstituteIv.setVisibility(View.INVISIBLE);
            leftExchangeIv.setVisibility(View.INVISIBLE);
        } else {
            leftSubstituteIv.setVisibility(View.VISIBLE);
            leftExchangeIv.setVisibility(View.VISIBLE);

            ImageLoader2.loadAvatar(getContext(), leftSubPlayer.getPlayerPicUrl(), leftSubstituteIv);
        }

        if (rightSubPlayer == null) {
            rightSubstituteIv.setVisibility(View.INVISIBLE);
            rightExchangeIv.setVisibility(View.INVISIBLE);
        } else {
            rightSubstituteIv.setVisibility(View.VISIBLE);
            rightExchangeIv.setVisibility(View.VISIBLE);

            ImageLoader2.loadAvatar(getContext(), rightSubPlayer.getPlayerPicUrl(), rightSubstituteIv);
        }

        left0Tv.setText(getText(leftPlayer.getAlias()));
        left1Tv.setText(getText(leftPlayer.getFullName()));
        left2Tv.setText(getText(leftPlayer.getCountry()));
        left3Tv.setText(getText(leftPlayer.getDivision()));

        right0Tv.setText(getText(rightPlayer.getAlias()));
        right1Tv.setText(getText(rightPlayer.getFullName()));
        right2Tv.setText(getText(rightPlayer.getCountry()));
        right3Tv.setText(getText(rightPlayer.getDivision()));

        // This local list hides the field of the same name. It is filled here and then copied into
        // the adapter's list at the end.
        List<OptionPercent> percentList = new ArrayList<>();

        // Each row holds a label plus the left and right values turned into strings. The rows
        // appear in the order they are added here.
        percentList.add(new OptionPercent("平均击杀",
                String.valueOf(leftPlayer.getKpr()),
                String.valueOf(rightPlayer.getKpr())));

        percentList.add(new OptionPercent("平均阵亡",
                String.valueOf(leftPlayer.getDpr()),
                String.valueOf(rightPlayer.getDpr())));

        percentList.add(new OptionPercent("场均助攻",
                String.valueOf(leftPlayer.getApr()),
                String.valueOf(rightPlayer.getApr())));

        percentList.add(new OptionPercent("总杀人数",
                String.valueOf(leftPlayer.getKills()),
                String.valueOf(rightPlayer.getKills())));

        percentList.add(new OptionPercent("总死亡数",
                String.valueOf(leftPlayer.getDeath()),
                String.valueOf(rightPlayer.getDeath())));

        percentList.add(new OptionPercent("总助攻数",
                String.valueOf(leftPlayer.getAssists()),
                String.valueOf(rightPlayer.getAssists())));

        percentList.add(new OptionPercent("伤害转化率",
                String.valueOf(leftPlayer.getDamageRate()),
                String.valueOf(rightPlayer.getDamageRate())));

        percentList.add(new OptionPercent("伤害总数",
                String.valueOf(leftPlayer.getDamage()),
                String.valueOf(rightPlayer.getDamage())));

        percentList.add(new OptionPercent("场均伤害",
                String.valueOf(leftPlayer.getDamageAvg()),
                String.valueOf(rightPlayer.getDamageAvg())));

        percentList.add(new OptionPercent("分均伤害",
                String.valueOf(leftPlayer.getDamageMin()),
                String.valueOf(rightPlayer.getDamageMin())));

        percentList.add(new OptionPercent("承伤总数",
                String.valueOf(leftPlayer.getBearDamage()),
                String.valueOf(rightPlayer.getBearDamage())));

        percentList.add(new OptionPercent("场均承伤",
                String.valueOf(leftPlayer.getBearDamageAvg()),
                String.valueOf(rightPlayer.getBearDamageAvg())));

        percentList.add(new OptionPercent("分均承伤",
                String.valueOf(leftPlayer.getBearDamageMin()),
                String.valueOf(rightPlayer.getBearDamageMin())));

        percentList.add(new OptionPercent("场均补刀",
                String.valueOf(leftPlayer.getSoldierAvg()),
                String.valueOf(rightPlayer.getSoldierAvg())));

        percentList.add(new OptionPercent("分均补刀",
                String.valueOf(leftPlayer.getSoldierMin()),
                String.valueOf(rightPlayer.getSoldierMin())));

        percentList.add(new OptionPercent("经济总数",
                String.valueOf(leftPlayer.getGoldPer()),
                String.valueOf(rightPlayer.getGoldPer())));

        percentList.add(new OptionPercent("场均经济",
                String.valueOf(leftPlayer.getGoldPerAvg()),
                String.valueOf(rightPlayer.getGoldPerAvg())));

        percentList.add(new OptionPercent("分均经济",
                String.valueOf(leftPlayer.getGoldPerMin()),
                String.valueOf(rightPlayer.getGoldPerMin())));

        percentList.add(new OptionPercent("参团率",
                String.valueOf(leftPlayer.getWarRate()),
                String.valueOf(rightPlayer.getWarRate())));

        percentList.add(new OptionPercent("胜场数",
                String.valueOf(leftPlayer.getWin()),
                String.valueOf(rightPlayer.getWin())));

        percentList.add(new OptionPercent("失败数",
                String.valueOf(leftPlayer.getLose()),
                String.valueOf(rightPlayer.getLose())));

        percentList.add(new OptionPercent("游戏总场数",
                String.valueOf(leftPlayer.getGames()),
                String.valueOf(rightPlayer.getGames())));

        // Drop rows where both sides are zero
        for (int i = percentList.size() - 1; i >= 0; i--) {
            // The loop walks backwards so that removing a row does not shift the rows still to be
            // checked.
            OptionPercent percent = percentList.get(i);
            // A row is removed only when both sides parse to 0. For example, values 0 and 0 drop
            // the row, while 0 and 3 keep it.
            if (NumberUtils.parseFloat(percent.getPercentA()) == 0.0F &&
                    NumberUtils.parseFloat(percent.getPercentB()) == 0.0F) {
                percentList.remove(i);
            }
        }

        // The list is only updated once the adapter exists; before initRecyclerView the method
        // returns without touching the field.
        if (rcvAdapter == null) {
            return;
        }

        // The adapter's own list is refilled in place, then notifyDataSetChanged redraws the
        // header and all stat rows.
        this.percentList.clear();
        this.percentList.addAll(percentList);
        rcvAdapter.notifyDataSetChanged();
    }

}
