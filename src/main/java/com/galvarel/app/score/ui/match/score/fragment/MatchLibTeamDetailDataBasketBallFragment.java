/*
 * Shows a team's season statistics: a row of season tabs, a block of team averages and a player
 * table split into a fixed left column and a stat column on the right that can be sorted by any
 * stat. All requests and results go through the view model owned by the host activity. initData
 * asks for the tabs and the player list. The tab observer builds the tabs and loads team data for
 * the first one. The team-data observer fills the averages by reflection, and the player observer
 * rebuilds both adapters. orderIndex and orderStatue are written by the right adapter's callback
 * and read by orderList on every rebuild.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.MatchLibTeamTabSelect;
import com.galvarel.app.base.baselib.api.data.TeamData;
import com.galvarel.app.base.baselib.api.data.TeamDataPlayer;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailDataLeftAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailDataRightAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ColorResolver;
import unnamed.DensityUtils;

public class MatchLibTeamDetailDataBasketBallFragment extends BaseRefreshIntervalFragment {

    private int teamId;
    /**
     * Not put in the arguments bundle; initData overwrites it with the activity's season, and each
     * tab selection replaces it again.
     */
    private String seasonId = "";
    private int sportId;
    private MatchLibTeamDetailVM vm;
    RecyclerView rc_player;
    /**
     * Chooses the player column that orderList ranks by, 0 to 13. Any other value leaves s empty,
     * so every player gets the same -0.0 key.
     */
    int orderIndex = 0;
    /**
     * 2 sorts descending and 3 sorts ascending. Any other value skips sorting, so the shared list
     * keeps whatever order it already has.
     */
    int orderStatue = 2;
    RecyclerView rc_info;
    MatchLibTeamDetailDataLeftAdapter leftAdapter = new MatchLibTeamDetailDataLeftAdapter(null);
    /**
     * The adapter passes the sort direction first and the column second, then the table is rebuilt
     * straight away with the new order.
     */
    MatchLibTeamDetailDataRightAdapter rightAdapter = new MatchLibTeamDetailDataRightAdapter(null, new Function2<Integer, Integer, Integer>() {
        @Override
        public Integer invoke(Integer integer, Integer integer2) {
            orderIndex = integer2;
            orderStatue = integer;
            setNewData();
            return null;
        }
    });
    private PlaceholderView placeholderView;
    View iv_animation_view;
    /**
     * Only teamId and sportId survive re-creation through the bundle; seasonId is kept on the
     * field alone.
     */
    public static Fragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailDataBasketBallFragment f = new MatchLibTeamDetailDataBasketBallFragment();
        f.teamId = teamId;
        f.seasonId = seasonId;
        f.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            teamId = getArguments().getInt("teamId");
            sportId = getArguments().getInt("sportId");
        }
    }

    @Override
    protected void bindEvent() {
        vm.tabSelect.observe(this, mtApiResult -> {
            // With no tabs the page is not hidden, so the empty state shown in initView stays up.
            if (mtApiResult.getData().size() > 0) {
                hidePage();
            }
            LinearLayout llRoot = findView(R.id.ll_tabs);
            // Clears earlier tabs so a repeated result does not add them twice.
            llRoot.removeAllViews();
            // The tab strip is hidden when there is at most one season to choose.
            if (mtApiResult.getData().size() <= 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < mtApiResult.getData().size(); i++) {
                MatchLibTeamTabSelect selectItem = mtApiResult.getData().get(i);
                TextView tv = new TextView(mContext);
                tv.setText(selectItem.getSelectName());
                // The tag holds the season ids that a click reads back into seasonId.
                tv.setTag(selectItem.getSeasonIdArray());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12);
                // The first tab starts selected and its team data is fetched at once. Players are
                // not fetched here; they come from the request made in initData.
                if (i == 0) {
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
                    seasonId = selectItem.getSeasonIdArray();
                    vm.getTeamData(teamId, seasonId, sportId);
                } else {
                    tv.setTextColor(Color.parseColor("#959db0"));
                    tv.setBackground(ColorResolver.getDrawable( mContext, R.drawable.common_indicator_gradient_4_un));
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(80), DensityUtils.dp2px( 32));
                lp.setMargins(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5));
                lp.gravity = Gravity.CENTER;
                // Every child of llRoot is a TextView added by this loop, so the cast holds. All
                // tabs are reset before this one is highlighted, and both team and player data are
                // reloaded for its season.
                tv.setOnClickListener(v -> {
                    for (int j = 0; j < llRoot.getChildCount(); j++) {
                        ((TextView) llRoot.getChildAt(j)).setTextColor(Color.parseColor("#959db0"));
                        llRoot.getChildAt(j).setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
                    }
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
                    seasonId = tv.getTag().toString();
                    vm.getTeamData(teamId, seasonId, sportId);
                    vm.getDataPlayer(teamId, seasonId);
                });
                llRoot.addView(tv, lp);
            }
        });
        vm.teamData.observe(this, mtApiResult -> {
            TeamData data = mtApiResult.getData();
            ((LinearLayout) findView(R.id.ll_avg)).setVisibility(View.GONE);
            // For sportId 1 the getters are looked up on getAvgStat(); for any other sport they
            // are looked up on the TeamData object itself.
            setAvgText(sportId == 1? (LinearLayout) findView(R.id.ll_avg) : findView(R.id.ll_avg), sportId == 1? data.getAvgStat() : data);
            ((LinearLayout) findView(R.id.ll_avg)).setVisibility(View.VISIBLE);
        });
        vm.teamDataPlayer.observe(this, mtApiResult -> {
            setNewData();
        });
        // Scroll is forwarded only while this list is being dragged or flung. The scrollBy it
        // causes on the other list happens while that list is idle, so it is not sent back.
        rc_player.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (rc_player.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_info.scrollBy(dx, dy);
                }
            }
        });
        rc_info.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (rc_info.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_player.scrollBy(dx, dy);
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_data_basketball;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initData() {
        // The host must be MatchLibTeamDetailActivity, or the cast throws.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.tabSelect(teamId, seasonId, sportId);
        vm.getDataPlayer(teamId, seasonId);
    }

    @Override
    public void initVM() {
        // The view model is shared with the activity, so the observers below also see requests
        // made from elsewhere.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected void initView() {
        SmartRefreshLayout refreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        refreshLayout.setRefreshHeader(getRefreshHeader());
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        rc_player = findView(R.id.rc_player);
        rc_player.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rc_player.setAdapter(leftAdapter);
        rc_info = findView(R.id.rc_info);
        rc_info.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rc_info.setAdapter(rightAdapter);
        // Both lists scroll on their own, and the listeners above keep them in step.
        rc_player.setNestedScrollingEnabled(false);
        rc_info.setNestedScrollingEnabled(false);
        iv_animation_view = findView(R.id.iv_animation_view);
        // The empty page stays shown until the tab observer hides it.
        showPageEmpty("");
    }
    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag marks the hint animation as started, but it is only set when the delayed
        // runnable runs. Once set, later resumes skip the animation.
        if (iv_animation_view!=null && iv_animation_view.getTag() == null){
            iv_animation_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_animation_view.setTag("1");
                    // The view slides 0 to 300 px over 2000 ms. With a repeat count of 2 it plays
                    // three times.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_animation_view, "translationX", 0, 300);
                    objectAnimator.setDuration(2000);
                    objectAnimator.setRepeatCount(2);
                    objectAnimator.start();
                }
            }, 1000);
        }
    }
    // Fills each tagged TextView with the value of the matching "get<Tag>" getter of data
    void setAvgText(LinearLayout avg_ll, Object data) {
        // Nested LinearLayouts are searched recursively, and TextViews without a tag are skipped.
        // For example, a tag "Points" calls getPoints() on data.
        for (int index = 0; index < avg_ll.getChildCount(); index++) {
            if (avg_ll.getChildAt(index) instanceof LinearLayout) {
                setAvgText((LinearLayout) avg_ll.getChildAt(index), data);
            } else if (avg_ll.getChildAt(index) instanceof TextView) {
                TextView tv = (TextView) avg_ll.getChildAt(index);
                if (tv.getTag() == null) {
                    continue;
                }
                try {
                    String s = data.getClass().getMethod("get" + tv.getTag().toString()).invoke(data).toString();
                    // The made-shot tags are shown as percentages, so a value of 45.2 is displayed
                    // as "45.2%".
                    if (tv.getTag().equals("FieldGoalsMade") ||tv.getTag().equals("ThreePointersMade")||tv.getTag().equals("FreeThrowsMade")){
                        s = s+"%";
                    }
                    tv.setText(s);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Row 0 is a header item of type 1 that carries the current column and direction. The same
     * list goes to both adapters so their rows line up.
     */
    void setNewData() {
        List<TeamDataPlayer> newList = new LinkedList<>();
        // An empty player list shows the "暂无数据" placeholder, but the header row is still added.
        if (vm.teamDataPlayer.getData().size() > 0){
            findView(R.id.placeholder).setVisibility(View.GONE);
        }else {
            ((PlaceholderView) findView(R.id.placeholder)).showEmpty("暂无数据");
        }
        TeamDataPlayer item = new TeamDataPlayer();
        item.setItemType(1);
        item.setOrderIndex(orderIndex);
        item.setOrderStatue(orderStatue);
        newList.add(item);
        newList.addAll(orderList());
        leftAdapter.setNewData(newList);
        rightAdapter.setNewData(newList);
    }
    /**
     * The view model's list is sorted in place and returned itself, not a copy. Each player first
     * gets a numeric order key from the chosen column.
     */
    List<TeamDataPlayer> orderList(){
        List<TeamDataPlayer> list = vm.teamDataPlayer.getData();
        for (int i = 0; i < list.size(); i++) {
            try {
                String s = "";
                if (orderIndex == 0) {
                    s = String.valueOf(list.get(i).getMatches());
                } else if (orderIndex == 1) {
                    s = String.valueOf(list.get(i).getMinutesPlayed());
                } else if (orderIndex == 2) {
                    s = String.valueOf(list.get(i).getPoints());
                } else if (orderIndex == 3) {
                    s = String.valueOf(list.get(i).getRebounds());
                } else if (orderIndex == 4) {
                    s = String.valueOf(list.get(i).getAssists());
                } else if (orderIndex == 5) {
                    s = String.valueOf(list.get(i).getBlocks());
                } else if (orderIndex == 6) {
                    s = String.valueOf(list.get(i).getSteals());
                } else if (orderIndex == 7) {
                    s = String.valueOf(list.get(i).getTurnovers());
                } else if (orderIndex == 8) {
                    s = String.valueOf(list.get(i).getPersonalFouls());
                } else if (orderIndex == 9) {
                    s = String.valueOf(list.get(i).getFieldGoalsMade());
                } else if (orderIndex == 10) {
                    s = String.valueOf(list.get(i).getThreePointersMade());
                } else if (orderIndex == 11) {
                    s = String.valueOf(list.get(i).getFreeThrowsMade());
                } else if (orderIndex == 12) {
                    s = String.valueOf(list.get(i).getDoubleDoubles());
                } else if (orderIndex == 13) {
                    s = String.valueOf(list.get(i).getTripleDoubles());
                }
                // Blank or "-" values get the key -0.0, which places them below every positive
                // value in descending order.
                if (!TextUtils.isEmpty(s) && !s.equals("-")) {
                    if (s.contains(":")) {
                        // A value like "12:30" is ranked by its total seconds, 12 * 60 + 30 =
                        // 750.
                        list.get(i).setOrder(Float.parseFloat(s.split(":")[0]) * 60 + Float.parseFloat(s.split(":")[1]));
                    } else {
                        // A plain numeric value is used as the key directly, so "18.5" becomes
                        // 18.5.
                        list.get(i).setOrder(Float.parseFloat(s));
                    }
                } else {
                    list.get(i).setOrder(-0.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
                list.get(i).setOrder(-0.0f);
            }
        }
        // Collections.sort is stable, so tied players keep their previous relative order. For
        // example, keys 10, 25 and -0.0 sort descending to 25, 10, -0.0.
        if (orderStatue == 2) {
            Collections.sort(list, (Comparator<TeamDataPlayer>) (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return -1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        } else if (orderStatue == 3) {
            // This is the ascending case; with the same keys the order becomes -0.0, 10, 25.
            Collections.sort(list, (Comparator<TeamDataPlayer>) (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return 1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            });
        }
        return list;
    }
}
