/*
 * Shows one team's match schedule, filtered by season and by all, home or away matches. It shares
 * its view model with the host MatchLibTeamDetailActivity. initData requests the season tabs, and
 * the tabSelect observer rebuilds the tab row, preselects the first tab and requests that season's
 * matches. The scheduleMatch observer fills each match's date and time fields and hands the list
 * to the adapter. The fields seasonId, seasonName and hostGuestType hold the current filter: every
 * schedule request reads them, and seasonName also decides how each row's time column is filled.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.MatchLibTeamTabSelect;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.LiveRoomNavigator;
import unnamed.NumberUtils;
import unnamed.SpUtil;

public class MatchLibTeamDetailScheduleFragment extends BaseRefreshIntervalFragment {
    /**
     * Backs the item-click lookup; after each successful load it points at the same list given to
     * setNewData, so a click position indexes the rows on screen.
     */
    private List<ScheduleMatch> matchList = new ArrayList<>();

    private int teamId;
    private int selectLevel = 3;
    /**
     * Sent with every schedule request; set from the first or clicked tab, or read from the
     * activity in initData.
     */
    private String seasonId = "";
    /**
     * Chooses the row format in the scheduleMatch observer; "全部" puts the league name where the
     * time would go.
     */
    private String seasonName = "";

    private int hostGuestType = 1; // 1全部 2主场  3客场
    /**
     * 1 keeps the football header labels; any other value switches them, and 2 also picks the team
     * header layout; also given to the adapter and to LiveRoomNavigator.
     */
    private int sportType = 1;
    private String selectGroupId = "";
    private String selectRoundName = "";


    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView containerRcv;
    //页头
    private View headerView;

    private ScheduleMatchRcvAdapter rcvAdapter;

    private MatchLibTeamDetailVM vm;

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_schedule;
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
    public void initVM() {
        // The host must be a MatchLibTeamDetailActivity or this cast throws; sharing its view
        // model means both see the same LiveData.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected void bindEvent() {
        // Runs on each tab emission and rebuilds the row from scratch, so tabs never pile up
        // across refreshes.
        vm.tabSelect.observe(this, mt -> {
            LinearLayout ll_tabs = findView(R.id.ll_tabs);
            ll_tabs.removeAllViews();
            // With zero or one tab there is nothing to choose, so the round container is hidden.
            if (mt.getData().size() <= 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < mt.getData().size(); i++) {
                MatchLibTeamTabSelect select = mt.getData().get(i);
                TextView textView = new TextView(mContext);
                textView.setText(select.getSelectName());
                // The tag packs "seasonIdArray&selectName" and the click handler splits it on "&":
                // a tag "a&b" gives seasonId "a" and seasonName "b", so neither part may itself
                // contain "&".
                textView.setTag(select.getSeasonIdArray() + "&" + select.getSelectName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                // The first tab is styled as selected and its season is fetched at once, so each
                // tab emission leads to exactly one schedule request.
                if (i == 0) {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
                    seasonId = select.getSeasonIdArray();
                    vm.getScheduleMatchList(teamId, seasonId, hostGuestType, sportType);
                    seasonName = select.getSelectName();

                } else {
                    textView.setTextColor(Color.parseColor("#959db0"));
                    textView.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
                }
                // Each tab is a fixed 80x32 dp cell with a 5 dp margin on every side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(80), DensityUtils.dp2px(32));
                params.setMargins(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5));
                params.gravity = Gravity.CENTER;
                textView.setOnClickListener(v -> {

                    // Every tab is reset to the unselected style first, then only the clicked one
                    // is highlighted, keeping a single selection.
                    for (int ii = 0; ii < ll_tabs.getChildCount(); ii++) {
                        ((TextView) ll_tabs.getChildAt(ii)).setTextColor(Color.parseColor("#959db0"));
                        ll_tabs.getChildAt(ii).setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
                    }
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));

                    seasonId = textView.getTag().toString().split("&")[0];
                    seasonName = textView.getTag().toString().split("&")[1];
                    // Reuses the current hostGuestType, so a home or away filter survives a season
                    // change.
                    vm.getScheduleMatchList(teamId, seasonId, hostGuestType, sportType);
                });
                ll_tabs.addView(textView, params);
            }

        });

        vm.scheduleMatch.observe(this, mt -> {
            // The refresh spinner stops whether the request succeeded or failed.
            stopRefresh();
            if (mt.isSuccess()) {
                matchList.clear();
                List<ScheduleMatch> list = mt.getData();
                // A null or empty result shows the empty page, and matchList becomes a new empty
                // list so row clicks are ignored.
                if (null == list || list.isEmpty()) {
                    showPageEmpty("");
                    matchList = new ArrayList<>();
                } else {
                    hidePage();
                    for (ScheduleMatch match : list) {
                        // Date is always MM-dd; for the "全部" season the time slot holds the league
                        // name instead of HH:mm.
                        if (seasonName.equals("全部")) {
                            match.setStartDate(DateUtils.format(match.getMatchTime(), "MM-dd"));
                            match.setStartTime(match.getLeagueName());
                        } else {
                            match.setStartDate(DateUtils.format(match.getMatchTime(), "MM-dd"));
                            match.setStartTime(DateUtils.format(match.getMatchTime(), "HH:mm"));
                        }
                    }
                    matchList = list;
                }
                rcvAdapter.setNewData(list);
            } else {
                showPageError(mt.getMsg());
            }
        });

        // Each filter button resets ClickTracker, stores its type (1 all, 2 home, 3 away),
        // refetches the current season and moves the highlight; the football codes are passed
        // whatever the sport.
        findView(R.id.btn_all).setOnClickListener(v -> {
            ClickTracker.INSTANCE.reset();
            hostGuestType = 1;
            vm.getScheduleMatchList(teamId, seasonId, hostGuestType, sportType);
            updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);
        });

        findView(R.id.btn_host_place).setOnClickListener(v -> {
            ClickTracker.INSTANCE.reset();
            hostGuestType = 2;
            vm.getScheduleMatchList(teamId, seasonId, hostGuestType, sportType);
            updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HOST.code);
        });

        findView(R.id.btn_away_place).setOnClickListener(v -> {
            ClickTracker.INSTANCE.reset();
            hostGuestType = 3;
            vm.getScheduleMatchList(teamId, seasonId, hostGuestType, sportType);
            updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_AWAY.code);
        });

    }

    /**
     * A button is selected, with white text, when code equals its football or basketball code, and
     * otherwise it is grey; e.g. MATCH_FOOTBALL_HOST.code selects only btn_host_place.
     */
    private void updateBtnSelectStatus(int code) {
        findView(R.id.btn_all).setSelected(code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code);
        ((Button) findView(R.id.btn_all)).
                setTextColor(code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code ?
                        Color.parseColor("#ffffff") : Color.parseColor("#959db0"));


        findView(R.id.btn_host_place).setSelected(code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code);
        ((Button) findView(R.id.btn_host_place)).
                setTextColor(code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code ?
                        Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        findView(R.id.btn_away_place).setSelected(code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        ((Button) findView(R.id.btn_away_place)).
                setTextColor(code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code ?
                        Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }

    @Override
    protected void initData() {
        // The season id is re-read from the activity on every call, pull-to-refresh included; the
        // schedule request then follows from the tab observer.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.tabSelect(teamId, seasonId, sportType);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onLoadMoreData() {

    }

    @Override
    protected void onRefreshData() {
        // Refreshing reloads the tabs, which reselects the first tab and its season, while
        // hostGuestType stays as it was.
        initData();
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        containerRcv = findView(R.id.rcv_match_lib_container);

        //页头
        headerView = sportType == 2 ?
                View.inflate(getContext(), R.layout.score_header_match_lib_schedule_team, null)
                : View.inflate(getContext(), R.layout.score_header_match_lib_schedule, null);

        TextView tvAsiaRate = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView tvBigSmall = headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView tvCorners = headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView tvSche_left_team_title = headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView tvSche_right_team_right = headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView tvScheduleScoreTitle = headerView.findViewById(R.id.tv_schedule_score_title);


        // headerView must be inflated before initRecyclerView, which attaches it to the adapter.
        initRefreshView();
        enableLoadMore(false);
        initRecyclerView();
        // Football titles depend on the stored "riskFlag" boolean (default true): only when it is
        // false are the two rate columns titled; otherwise they are hidden.
        if (sportType != 1) {
            tvAsiaRate.setText(StringChartEncrypt.rang_fen);
            tvBigSmall.setText("总分");
            tvCorners.setText("");
        } else {
            if (!SpUtil.getBoolean("riskFlag", true)) {
                tvAsiaRate.setText("让球");
                tvBigSmall.setText(StringChartEncrypt.da_xiao);
            } else {
                tvAsiaRate.setText("--");
                tvBigSmall.setText("--");
                tvAsiaRate.setVisibility(View.GONE);
                tvBigSmall.setVisibility(View.GONE);
            }
            tvCorners.setText("角球");
        }


        // Starts on "all" to match the default hostGuestType of 1.
        updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);

    }

    private void initRecyclerView() {
        rcvAdapter = new ScheduleMatchRcvAdapter(matchList);
        rcvAdapter.setSportType(sportType);
        containerRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        containerRcv.setAdapter(rcvAdapter);
        rcvAdapter.addHeaderView(headerView);
        //赛程点击事件
        rcvAdapter.setOnMatchItemClickListener(p -> {
            // Positions past the end of matchList, including every position while the list is
            // empty, open nothing.
            if (matchList.size() > p) {
                // The match id arrives as a string and is converted before navigation.
                final int matchId = NumberUtils.toInt(matchList.get(p).getMatchId());
                LiveRoomNavigator.openMatch(getActivity(), matchId, sportType);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Only teamId and sportType go into the arguments for getIntentData; the season id is read
     * from the activity again in initData.
     */
    public static MatchLibTeamDetailScheduleFragment newInstance(int teamId, String seasonId, int sportType) {
        final MatchLibTeamDetailScheduleFragment fragment = new MatchLibTeamDetailScheduleFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportType = sportType;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportType", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            // Restores teamId and sportType from the arguments, so they are set before initData
            // and initView use them.
            teamId = getArguments().getInt("teamId");
            sportType = getArguments().getInt("sportType");
        }
    }
}
