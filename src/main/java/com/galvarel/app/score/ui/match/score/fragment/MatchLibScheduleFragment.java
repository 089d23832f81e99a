/*
 * Shows a season's match schedule one round at a time, with controls to step between rounds and
 * groups or to pick one from a dialog. initData requests the round structure, and the
 * roundInfoResult observer stores the groups and picks a starting group and round. It then
 * requests that round's matches. The scheduleMatchResponseResult observer takes the server's
 * current group and round as the selection, formats match times and refills matchList. The
 * previous/next buttons, the dialog, refresh, retry and a season-change event all edit the shared
 * selection fields and request again through MatchLibDetailVM.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.RoundInfo;
import com.galvarel.app.base.baselib.api.data.RoundInfoResponse;
import com.galvarel.app.base.baselib.api.data.RoundItem;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.base.baselib.api.data.ScheduleMatchResponse;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.dialog.RoundSelectDialog;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.DateUtils;
import unnamed.LiveRoomNavigator;
import unnamed.NumberUtils;
import unnamed.SpUtil;

/**
 * @ClassName: MatchLibScheduleFragment
 * @Description: 赛程
 */

public class MatchLibScheduleFragment extends BaseRefreshIntervalFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView containerRcv;
    private View headerView;
    private TextView lastRoundIv;
    private TextView nextRoundIv;
    private TextView roundNameTv;
    private FrameLayout roundSelectLl;
    private FrameLayout roundContainerFl;
    private MatchLibDetailVM matchLibDetailVM;

    private ScheduleMatchRcvAdapter rcvAdapter;
    /**
     * Latest round structure; its group list is copied into roundInfoList, which backs navigation,
     * the dialog and the round label.
     */
    private RoundInfoResponse roundInfoResponse;
    private ScheduleMatchResponse scheduleMatchResponse;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ScheduleMatch> matchList = new ArrayList<>();
    private List<RoundInfo> roundInfoList = new ArrayList<>();

    /**
     * Selection state shared by every handler: the indices point into roundInfoList, while
     * selectGroupId, selectRoundName and bo are what get sent in schedule requests. selectLevel
     * comes from the dialog or the round response and controls how the dialog's choice becomes
     * selectRoundName.
     */
    private int selectLevel = 3;
    private String seasonId = "";
    private String bo = "";
    private int selectGroupIndex = 0;
    private int selectRoundIndex = 0;
    private int selectBoIndex = 0;
    private int sportType = 1;
    private String selectGroupId = "";
    private String selectRoundName = "";

    /**
     * Turns selectGroupId and selectRoundName back into indices after the server or a button
     * changes them. If no entry matches, the old index is kept. Needs a non-empty roundInfoList
     * and an in-range selectGroupIndex. For example, with groups [A, B] and selectGroupId equal to
     * B's id, selectGroupIndex becomes 1, and B's rounds are then searched for the round name.
     */
    private void initGroupRoundIndex() {

        //根据selectGroupId集合找到selectGroupIndex
        for (int i = 0; i < roundInfoList.size(); i++) {
            if (TextUtils.equals(selectGroupId, roundInfoList.get(i).getGroupId())) {
                selectGroupIndex = i;
                break;
            }
        }
        //根据selectRound集合找到selectRoundIndex
        List<RoundItem> roundIemList = roundInfoList.get(selectGroupIndex).getRoundList();
        for (int i = 0; i < roundIemList.size(); i++) {
            if (TextUtils.equals(selectRoundName, roundIemList.get(i).round)) {
                selectRoundIndex = i;
                break;
            }
        }


    }

    /**
     * Binds matchList and the inflated column header to the adapter, so headerView must be
     * inflated before this runs.
     */
    private void initRecyclerView() {
        rcvAdapter = new ScheduleMatchRcvAdapter(matchList);
        rcvAdapter.setSportType(sportType); //设置运动类型
        containerRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        containerRcv.setAdapter(rcvAdapter);
        rcvAdapter.addHeaderView(headerView);

        rcvAdapter.setOnMatchItemClickListener((position) -> {
            // The size check keeps a click on a stale position, after matchList has been cleared,
            // from throwing.
            if (matchList.size() > position) {
                int matchId = NumberUtils.toInt(matchList.get(position).getMatchId());
                LiveRoomNavigator.open(getActivity(), matchId, sportType);
            }
        });
    }

    /**
     * The season id is stored under MATCH_LIB_LEAGUE_ID, but getIntentData reads only the sport
     * type from the arguments.
     */
    public static MatchLibScheduleFragment newInstance(String leagueSeasonId, int sportType) {

        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_LEAGUE_ID", leagueSeasonId);
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibScheduleFragment fragment = new MatchLibScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Does nothing until round info has loaded. The dialog starts at the current indices and
     * returns new group, round and bo indices plus a selection level.
     */
    private void showRoundSelectDialog() {
        if (roundInfoList == null || roundInfoList.isEmpty()) {
            return;
        }
        RoundSelectDialog dialog = new RoundSelectDialog();
        dialog.setRoundInfoList(roundInfoList)
                .setSelectRound(selectGroupIndex, selectRoundIndex, selectBoIndex)
                .setOnSelectRoundListener((groupIndex, roundIndex, boIndex) -> {
                    selectGroupIndex = groupIndex;
                    selectRoundIndex = roundIndex;
                    selectBoIndex = boIndex;
                    selectLevel = dialog.getSelectLevel();
                    selectGroupId = roundInfoList.get(groupIndex).getGroupId();

                    // Level 1 selects a whole group, so the group name is sent as the round name.
                    // Level 2 and above take the round name at roundIndex, or an empty string when
                    // the group has no rounds.
                    if (selectLevel == 1) {
                        selectRoundName = roundInfoList.get(selectGroupIndex).getGroupName();
                    }
                    if (selectLevel >= 2) {
                        if (roundInfoList.get(selectGroupIndex).getRoundList().size() > 0) {
                            selectRoundName = roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).round;
                        } else {
                            selectRoundName = "";
                        }
                    }
                    // bo is reassigned only when the level is above 2, so at lower levels the
                    // previous bo value stays. If that value is non-empty, it still replaces the
                    // round name below.
                    if (selectLevel > 2) {
                        if (roundInfoList.get(selectGroupIndex).getRoundList().size() > selectRoundIndex
                                && roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).boList.size() > 0) {
                            bo = roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).boList.get(selectBoIndex);
                        } else {
                            bo = "";
                        }
                    }
                    // A non-empty bo value is sent both as the round name and as bo.
                    if (!TextUtils.isEmpty(bo)) {
                        selectRoundName = bo;
                    }
                    setRoundNameTvText();
                    matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId,selectRoundName,bo,sportType);
                });
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_schedule;
    }

    @Override
    protected void getIntentData() {
        // seasonId comes from the host activity only when it is a MatchLibDetailActivity;
        // otherwise it keeps its empty default until a season event arrives.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        containerRcv = findView(R.id.rcv_match_lib_container);
        // Sport type 2 uses a different header layout. The title views below are looked up inside
        // this header, not in the fragment layout.
        headerView = View.inflate(getContext(), sportType==2?R.layout.score_header_match_lib_schedule_team:R.layout.score_header_match_lib_schedule, null);
        lastRoundIv = findView(R.id.iv_schedule_last_round);
        nextRoundIv = findView(R.id.iv_schedule_next_round);
        roundNameTv = findView(R.id.tv_schedule_round_name);
        roundSelectLl = findView(R.id.fl_schedule_round_container);
        roundContainerFl = findView(R.id.fl_schedule_round_container);

        TextView asiaRateTitleTv = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView bigSmallTitleTv = headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView cornersTitleTv = headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView leftTeamTitleTv = headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView rightTeamTv = headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView scoreTitleTv = headerView.findViewById(R.id.tv_schedule_score_title);

        // initRecyclerView attaches headerView, so it has to run after the inflate above.
        initRefreshView();
        enableLoadMore(false);
        initRecyclerView();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scoreTitleTv.getLayoutParams();

        // For sport type 1 the header shows a corners column. The two betting titles show only
        // when the "riskFlag" preference is explicitly false (its default is true); otherwise they
        // are hidden. Other sport types hide corners and give the score column weight 1.4 instead
        // of 1.0.
        if (sportType == 1) {
            if(!SpUtil.getBoolean("riskFlag",true)) {
                //放开风控
                asiaRateTitleTv.setText("让球");
                bigSmallTitleTv.setText(StringChartEncrypt.da_xiao);
            }else{
                asiaRateTitleTv.setText("--");
                bigSmallTitleTv.setText("--");
                asiaRateTitleTv.setVisibility(View.GONE);
                bigSmallTitleTv.setVisibility(View.GONE);
            }
            cornersTitleTv.setText("角球");
            cornersTitleTv.setVisibility(View.VISIBLE);
            leftTeamTitleTv.setText("主队");
            rightTeamTv.setText("客队");
            layoutParams.weight = 1.0f;

        } else {
            if(!SpUtil.getBoolean("riskFlag",true)) {
                //放开风控
                asiaRateTitleTv.setText(StringChartEncrypt.rang_fen);
                bigSmallTitleTv.setText("总分");
            }else{
                asiaRateTitleTv.setText("--");
                bigSmallTitleTv.setText("--");
                bigSmallTitleTv.setVisibility(View.GONE);
                asiaRateTitleTv.setVisibility(View.GONE);
            }
            cornersTitleTv.setVisibility(View.GONE);
            leftTeamTitleTv.setText("主队");
            rightTeamTv.setText("客队");
            layoutParams.weight = 1.4f;
        }
        scoreTitleTv.setLayoutParams(layoutParams);


    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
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
    protected void bindEvent() {
        // Steps back one round within the current group. At the group's first round it moves to
        // the last round of the previous group. The button is disabled here and re-enabled when a
        // schedule result arrives. Example: group index 1, round index 0, previous group with 3
        // rounds gives group index 0, round index 2.
        lastRoundIv.setOnClickListener((view) -> {
            // 获取当前被选中的赛程
            lastRoundIv.setEnabled(false);
            if (roundInfoList == null || roundInfoList.isEmpty()) {
                return;
            }
            RoundInfo roundInfo = roundInfoList.get(selectGroupIndex);
            if (roundInfo == null) {
                return;
            }
            List<RoundItem> roundItemList = roundInfo.getRoundList();
            // Moving within a group keeps selectGroupId and changes only the round index and name.
            if (roundItemList != null && !roundItemList.isEmpty() && selectRoundIndex > 0 && roundItemList.size() > selectRoundIndex - 1) {
                selectRoundIndex--;
                selectRoundName = roundItemList.get(selectRoundIndex).round;
                showDialogLoading();
                matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId,selectRoundName,bo,sportType);
            } else if (selectGroupIndex > 0){
                selectGroupIndex--;
                if (roundInfoList.size() > selectGroupIndex) {
                    roundInfo = roundInfoList.get(selectGroupIndex);
                    if (roundInfo != null && roundInfo.getRoundList() != null && !roundInfo.getRoundList().isEmpty()) {
                        selectGroupId = roundInfo.getGroupId();
                        selectRoundIndex = roundInfo.getRoundList().size() - 1;
                        selectRoundName = roundInfo.getRoundList().get(selectRoundIndex).round;
                        showDialogLoading();
                        matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId,selectRoundName,bo,sportType);
                    }
                }
            }
            setRoundNameTvText();
        });
        nextRoundIv.setOnClickListener((view) -> {
            nextRoundIv.setEnabled(false);
            // 获取当前被选中的赛程
            if (roundInfoList == null || roundInfoList.isEmpty()) {
                return;
            }
            RoundInfo roundInfo = roundInfoList.get(selectGroupIndex);
            if (roundInfo == null) {
                return;
            }
             List<RoundItem> roundItemList = roundInfo.getRoundList();
            // Mirrors the previous-round handler: steps forward within the group, or at the last
            // round moves to round 0 of the next group. The request is sent only if that group has
            // rounds.
            if (roundItemList != null && !roundItemList.isEmpty() && selectRoundIndex < roundItemList.size() - 1) {
                // 加 1
                selectRoundIndex += 1;
                selectRoundName = roundItemList.get(selectRoundIndex).round;
                showDialogLoading();
                matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId,selectRoundName,bo,sportType);
            } else if (selectGroupIndex < roundInfoList.size() - 1) {
                selectGroupIndex++;
                roundInfo = roundInfoList.get(selectGroupIndex);
                if (roundInfo != null && roundInfo.getRoundList() != null && !roundInfo.getRoundList().isEmpty()) {
                    selectGroupId = roundInfo.getGroupId();
                    selectRoundIndex = 0;
                    selectRoundName = roundInfo.getRoundList().get(selectRoundIndex).round;
                    showDialogLoading();
                    matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId,selectRoundName,bo,sportType);
                }
            }
            setRoundNameTvText();
        });
        // Tapping the round label area opens the round picker.
        roundSelectLl.setOnClickListener((view) -> {
            showRoundSelectDialog();
        });
        // Retry reloads the round structure if it never arrived; otherwise it retries only the
        // current round's schedule.
        placeholderView.setPageErrorRetryListener((view) -> {
            showPageLoading();
            if (roundInfoList == null || roundInfoList.isEmpty()) {
                matchLibDetailVM.getRoundInfoList(seasonId, sportType);
            } else {
                matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId,selectRoundName, bo, sportType);
            }
        });
        // Handles a round-structure result: stores the groups, chooses the initial selection, sets
        // the label and selector visibility, then requests the schedule.
        matchLibDetailVM.roundInfoResult.observe(this, new Observer<ApiResult<RoundInfoResponse>>() {
            @Override
            public void onChanged(ApiResult<RoundInfoResponse> result) {
                hidePageLoading();
                stopRefresh();
                if (result.isSuccess()) {
                    roundInfoResponse = result.getData();
                    // A missing response or empty group list hides the round selector and shows
                    // the empty page without requesting matches.
                    if(roundInfoResponse==null ||
                            roundInfoResponse.getGroupRoundBo() == null ||
                            roundInfoResponse.getGroupRoundBo().size() == 0 ){
                        roundContainerFl.setVisibility(View.GONE);
                        showPageEmpty();
                        return;
                    }


                    // Replaced in place so the list reference held elsewhere stays the same.
                    roundInfoList.clear();
                    roundInfoList.addAll(result.getData().getGroupRoundBo());
                    if (roundInfoList.isEmpty()) {
                        showPageEmpty("");
                        roundContainerFl.setVisibility(View.GONE);
                        return;
                    }

                    selectGroupId = roundInfoResponse.getGroupId();
                    selectRoundName = roundInfoResponse.getRound();
                    selectLevel = roundInfoResponse.getSelectLevel();
                    // If the server gives no current group or round, the selection falls back to
                    // the last group's last round. For example, with groups [A, B] and B's rounds
                    // [R1, R2], it selects B and R2.
                    if (TextUtils.isEmpty(selectGroupId) || TextUtils.isEmpty(selectRoundName)) {
                        int groupSize = roundInfoList.size();
                        List<RoundItem> roundItemList = roundInfoList.get(groupSize - 1).getRoundList();
                        selectGroupId = roundInfoList.get(groupSize - 1).getGroupId();
                        selectRoundName = roundItemList.get(roundItemList.size() - 1).round;
                    }

                    String guoJi = roundInfoResponse.getGroupName();
                    String currentRoundName = selectRoundName;

                    initGroupRoundIndex();

                    setRoundNameTvText();

                    // The round selector is hidden when there is at most one group and the first
                    // group has at most one round, since there is nothing to navigate.
                    if (roundInfoResponse.getGroupRoundBo().size() <= 1
                            && roundInfoResponse.getGroupRoundBo().get(0).getRoundList().size() <= 1) {
                        roundContainerFl.setVisibility(View.GONE);
                    } else {
                        roundContainerFl.setVisibility(View.VISIBLE);
                    }
                    matchLibDetailVM.getScheduleMatchList(seasonId,selectGroupId,selectRoundName,bo,sportType);
                } else {
                    showPageError(result.getMessage());
                    roundContainerFl.setVisibility(View.GONE);
                }
            }
        });
        // Handles a schedule result. It runs after every navigation, dialog choice, refresh or
        // retry, which is why it restores the buttons and clears every loading state first.
        matchLibDetailVM.scheduleMatchResponseResult.observe(this, new Observer<ApiResult<ScheduleMatchResponse>>() {
            @Override
            public void onChanged(ApiResult<ScheduleMatchResponse> result) {
                lastRoundIv.setEnabled(true);
                nextRoundIv.setEnabled(true);
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();

                if (result.isSuccess()) {
                    matchList.clear();
                    scheduleMatchResponse = result.getData();
                    if (scheduleMatchResponse != null) {
                        // The server's current group and round override the requested selection.
                        // The indices are recomputed so the buttons and label follow what was
                        // actually returned.
                        selectGroupId = scheduleMatchResponse.getCurrGroupId();
                        selectRoundName = scheduleMatchResponse.getCurrRound();
                        // 初始化全局的selectGroupIndex和selectRound数据
                        initGroupRoundIndex();
                        setRoundNameTvText();
                        List<ScheduleMatch> scheduleMatchList = scheduleMatchResponse.getMatches();
                        if (scheduleMatchList == null || scheduleMatchList.isEmpty()) {
                            showPageEmpty("");
                        } else {
                            // Each match's time is split into a "MM-dd" date and an "HH:mm" time
                            // for the list rows.
                            for (ScheduleMatch scheduleMatch : scheduleMatchList) {
                                scheduleMatch.setStartDate(DateUtils.format(scheduleMatch.getMatchTime(), "MM-dd"));
                                scheduleMatch.setStartTime(DateUtils.format(scheduleMatch.getMatchTime(), "HH:mm"));
                            }
                            matchList.addAll(scheduleMatchResponse.getMatches());
                        }
                    }
                    // Runs even when the result is empty, so rows left over from the previous
                    // round are cleared from the screen. On failure, matchList is left unchanged.
                    updateRcv();
                } else {
                    showPageError(result.getMessage());
                }
            }
        });
        // Choosing another season elsewhere replaces seasonId and reloads the round structure.
        // That in turn requests the new season's schedule through the round observer.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                if (matchLibSeason == null) {
                    return;
                }
                String seasonIdNew = matchLibSeason.getSeasonId();
                seasonId = seasonIdNew;
                showDialogLoading();
                matchLibDetailVM.getRoundInfoList(seasonId, sportType);
            }
        });
    }

    @Override
    public void initVM() {
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initData() {
        showPageLoading();
        matchLibDetailVM.getRoundInfoList(seasonId,sportType);
    }

    @Override
    protected void onRefreshData() {
        // Refresh reloads the round structure if none is held or the group index is out of range.
        // If the round index is out of range, it sends nothing. Otherwise it refetches the current
        // round's matches.
        if (roundInfoList == null || roundInfoList.size() <= selectGroupIndex) {
            matchLibDetailVM.getRoundInfoList(seasonId,sportType);
            return;
        }
        List<RoundItem> roundItemList = roundInfoList.get(selectGroupIndex).getRoundList();
        if (roundItemList == null || roundItemList.size() <= selectRoundIndex) {
            return;
        }
        matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId,selectRoundName, bo, sportType);
    }

    /**
     * Builds the label as group name and round name joined by "-", or the group name alone when
     * the group has no rounds. It needs a non-empty roundInfoList and in-range indices.
     */
    void setRoundNameTvText() {
        roundSelectLl.setVisibility(View.VISIBLE);
        String roundName = StringUtils.checkNull(roundInfoList.get(selectGroupIndex).getGroupName());
        if (roundInfoList.get(selectGroupIndex).getRoundList().size() > 0) {
            roundName += "-" + roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).round;
        }
        // With a single group the group name is dropped: "Group-Round 3" becomes "Round 3".
        if (roundInfoList.size() == 1) {
            if (roundName.contains("-")) {
                roundName =  roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).round;
            }
        }
        //只有一轮不显示
        if(roundInfoList.size() == 1 && roundInfoList.get(0).getRoundList().size() == 1){
            roundSelectLl.setVisibility(View.GONE);
        }
        roundNameTv.setText(roundName);
    }

    @Override
    protected void onLoadMoreData() {

    }

    /**
     * The adapter exists only after initView, so this does nothing if a result arrives earlier.
     */
    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }
}
