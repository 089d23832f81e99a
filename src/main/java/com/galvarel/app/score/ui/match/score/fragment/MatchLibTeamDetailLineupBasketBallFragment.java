/*
 * Shows a basketball team's coach card and player list from the view model shared with the host
 * activity. initData asks that view model for the coach and for the players of the activity's
 * season. Two observers then fill the coach views and feed the player list, with a header item
 * first, to the RecyclerView adapter. The placeholder view stands in for the list when no players
 * come back.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.Coach;
import com.galvarel.app.base.baselib.api.data.TeamDataBasketPlayer;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailLineupBasketBallAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibTeamDetailLineupBasketBallFragment extends BaseRefreshIntervalFragment {

    /**
     * The adapter starts with no data; the player observer sets its list through setNewData.
     */
    MatchLibTeamDetailLineupBasketBallAdapter leftAdapter = new MatchLibTeamDetailLineupBasketBallAdapter(null);

    private String seasonId = "";
    private int sportId;
    private int teamId;

    private MatchLibTeamDetailVM vm;
    RecyclerView rc_player;
    PlaceholderView placeholderView;

    public static MatchLibTeamDetailLineupBasketBallFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailLineupBasketBallFragment fragment = new MatchLibTeamDetailLineupBasketBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindEvent() {

        // The coach card is shown only when a coach with a non-empty name arrives; otherwise the
        // whole ll_coach block is hidden.
        vm.coach.observe(this, listApiResult -> {
            Coach coach = listApiResult.getData();
            if (coach == null || TextUtils.isEmpty(coach.getCnName())) {
                findView(R.id.ll_coach).setVisibility(View.GONE);
                return;
            }

            findView(R.id.ll_coach).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(coach.getPicUrl())) {
                ImageLoader2.load(mContext, coach.getPicUrl(), (ImageView) findView(R.id.iv_coach_logo));
            }
            ((TextView) findView(R.id.tv_coach_name)).setText(coach.getCnName());
            // Builds "age岁、nationality". Age 45 and nationality X give "45岁、X"; a null age with
            // nationality X gives "、X"; a null nationality leaves only the age part.
            String remark = coach.getAge() == null ? "" : coach.getAge() + "岁";
            remark += coach.getNationality() != null ? "、" + coach.getNationality() : "";

            ((TextView) findView(R.id.tv_coach_remark)).setText(remark);
            // Keeps only the text before the first space of the start value and shows "--" when it
            // is empty.
            String start = TextUtils.isEmpty(coach.getStart()) ? "--" : coach.getStart().split(" ")[0];
            ((TextView) findView(R.id.tv_coach_start)).setText(start + "起执教");
            ((TextView) findView(R.id.tv_coach_win)).setText("胜率" + coach.getWinRate() + "%");
        });

        vm.teamDataBasketPlayer.observe(this, listApiResult -> {
            if (listApiResult.getData() != null) {

                // An empty list shows the placeholder but still falls through, so the adapter gets
                // just the header item.
                if (listApiResult.getData().size() == 0) {
                    rc_player.setVisibility(View.GONE);
                    placeholderView.showEmpty("暂无数据");
                } else {
                    placeholderView.hide();
                    rc_player.setVisibility(View.VISIBLE);
                }

                List<TeamDataBasketPlayer> playerList = new LinkedList<>();
                // An item with itemType 1 is put at the front of the list, so the adapter has a
                // header row before the players.
                TeamDataBasketPlayer szf = new TeamDataBasketPlayer();
                szf.setItemType(1);

                playerList.add(szf);
                playerList.addAll(listApiResult.getData());

                // setNewData replaces the whole list each time, so repeated results do not add
                // rows.
                leftAdapter.setNewData(playerList);
            } else {
                // With null data the adapter is left as it was; only the list is hidden and the
                // placeholder shown.
                rc_player.setVisibility(View.GONE);
                placeholderView.showEmpty("暂无数据");
            }
        });
    }

    /**
     * The ids are read back from the bundle that newInstance wrote, so they survive recreation.
     */
    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        teamId = bundle.getInt("teamId");
        sportId = bundle.getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_lineup_basketball;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initData() {
        // The season comes from the host activity, which must be a MatchLibTeamDetailActivity.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        // The coach request takes only the team and sport, while the player request takes the team
        // and season.
        vm.getCoach(teamId, sportId);
        vm.getLineupBasketBallPlayer(teamId, seasonId);
    }

    @Override
    public void initVM() {
        // Shares the activity's view model, so both observers listen on its LiveData.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }


    @Override
    protected void initView() {
        //设置刷新头部
        SmartRefreshLayout smartRefreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        // Header and footer are set here directly on the layout that getSmartRefreshLayout also
        // returns.
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        rc_player = findView(R.id.rc_player);
        // A vertical, non-reversed linear list, one player per row under the header item.
        rc_player.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rc_player.setAdapter(leftAdapter);

        placeholderView = findView(R.id.placeholder);

    }

}
