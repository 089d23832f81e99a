/*
 * Shows a team's per-player statistics as two side-by-side lists, with season tabs that pick which
 * season's players are loaded. The fragment borrows the host activity's view model, asks it for
 * the tab list and the coach, and draws each result from LiveData-style observers registered in
 * bindEvent. When tabs arrive, the first tab not named "全部" is selected and its season ids are
 * sent to getLineupPlayers. Player data then flows into setNewData, which sorts it by the current
 * column and direction, puts a header row first and hands the same list to both adapters. The
 * right adapter's callback changes the sort state, and the two RecyclerViews mirror each other's
 * scrolling.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.Coach;
import com.galvarel.app.base.baselib.api.data.LineupPlayer;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamTabSelect;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailLineupLeftAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailLineupRightAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class MatchLibTeamDetailLineupFooterBallFragment extends BaseRefreshIntervalFragment {

    /**
     * Owned by the host activity and set in initVM; initData and bindEvent both dereference it, so
     * they assume initVM has already run.
     */
    private MatchLibTeamDetailVM vm;

    RecyclerView rc_player;
    RecyclerView rc_info;
    PlaceholderView placeholderView;


    private int teamId;
    private String seasonId = "";
    private int sportId;

    /**
     * Sort column read by orderList, 0 through 12. Together with orderStatue, the defaults 0 and 2
     * mean rating, descending, and a tab click resets them to these values.
     */
    int orderIndex = 0;
    /**
     * Sort direction: 2 sorts descending, 3 ascending, and any other value leaves players in the
     * order the view model holds them.
     */
    int orderStatue = 2;
    /**
     * Both adapters are given the same list instance in setNewData, so a row index means the same
     * player on the left and on the right.
     */
    MatchLibTeamDetailLineupLeftAdapter leftAdapter = new MatchLibTeamDetailLineupLeftAdapter(null);
    /**
     * The callback's first argument becomes the direction and its second the column, and the table
     * is then rebuilt with that order.
     */
    MatchLibTeamDetailLineupRightAdapter rightAdapter = new MatchLibTeamDetailLineupRightAdapter(null, (integer, integer2) -> {
        orderIndex = integer2;
        orderStatue = integer;
        setNewData();
        return null;
    });

    /**
     * The arguments are stored in fields and in a Bundle, so they survive recreation.
     */
    public static MatchLibTeamDetailLineupFooterBallFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailLineupFooterBallFragment fragment = new MatchLibTeamDetailLineupFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("sportId", sportId);
        // These keys must match the ones read back in getIntentData.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Overrides the seasonId taken from the arguments with the activity's current value, and
        // the first tab selected later overrides it again.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        // Both requests are asynchronous; their results come back through the observers registered
        // in bindEvent.
        vm.tabSelect(teamId, seasonId, sportId);
        vm.getCoach(teamId, sportId);
    }

    @Override
    public void initVM() {
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_lineup;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId");
            // A missing seasonId falls back to the empty string, matching the field's initial
            // value.
            seasonId = args.getString("seasonId", "");
            sportId = args.getInt("sportId");
        }
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initView() {
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshHeader(getRefreshHeader());
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshFooter(getRefreshFooter());

        rc_player = (RecyclerView) findView(R.id.rc_player);
        // Both lists use the same vertical layout so their rows keep the same positions while
        // scrolling in step.
        rc_player.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rc_player.setAdapter(leftAdapter);
        rc_info = (RecyclerView) findView(R.id.rc_info);
        rc_info.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rc_info.setAdapter(rightAdapter);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {

        vm.tabSelect.observe(this, listApiResult -> {

            // The page is only hidden when at least one tab exists; an empty result leaves it as
            // it was.
            if (listApiResult.getData().size() > 0) {
                hidePage();
            }

            LinearLayout ll_tabs = (LinearLayout) findView(R.id.ll_tabs);
            // Clearing first stops a repeated emission from adding a second set of tabs.
            ll_tabs.removeAllViews();

            // The size counts the "全部" entry too, so the list ["全部", one season] has size 2 and
            // the container stays visible with a single real tab.
            if (listApiResult.getData().size() <= 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            }
            // Marks the first tab that is not skipped; only that tab starts out highlighted and
            // triggers the player request. If every entry is "全部", no player request is made here.
            boolean isFirst = true;
            for (int i = 0; i < listApiResult.getData().size(); i++) {
                MatchLibTeamTabSelect matchLibTeamTabSelect = listApiResult.getData().get(i);

                if (matchLibTeamTabSelect.getSelectName().equals("全部")) {
                    continue;
                }

                TextView tab = new TextView(mContext);
                tab.setText(matchLibTeamTabSelect.getSelectName());
                // The tab keeps its season ids in its tag, and the click handler reads them back
                // from there.
                tab.setTag(matchLibTeamTabSelect.getSeasonIdArray());
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(12);
                if (isFirst) {
                    tab.setTextColor(Color.parseColor("#ffffff"));
                    tab.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
                    isFirst = false;
                    seasonId = matchLibTeamTabSelect.getSeasonIdArray();
                    vm.getLineupPlayers(teamId, seasonId, sportId);
                } else {
                    tab.setTextColor(Color.parseColor("#959db0"));
                    tab.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
                }
                // Each tab is a fixed 80 by 32 dp box with a 5 dp margin on every side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(80.0F), DensityUtils.dpToPx(32.0F));
                layoutParams.setMargins(DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));

                layoutParams.gravity = Gravity.CENTER;
                tab.setOnClickListener(v -> {
                    ClickTracker.instance.track();
                    // Switching season resets sorting to rating, descending, before the new data
                    // arrives.
                    orderIndex = 0;
                    orderStatue = 2;
                    // The cast holds because this observer only ever adds TextViews to ll_tabs.
                    for (int j = 0; j < ll_tabs.getChildCount(); j++) {
                        ((TextView) ll_tabs.getChildAt(j)).setTextColor(Color.parseColor("#959db0"));
                        ll_tabs.getChildAt(j).setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
                    }
                    tab.setTextColor(Color.parseColor("#ffffff"));
                    tab.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
                    seasonId = tab.getTag().toString();
                    vm.getLineupPlayers(teamId, seasonId, sportId);
                });
                ll_tabs.addView(tab, layoutParams);
            }
        });

        vm.coach.observe(this, listApiResult -> {
            // The coach block is filled only when there is data with a non-empty name; otherwise
            // it is hidden, and nothing here makes it visible again.
            if (listApiResult.getData() != null && !TextUtils.isEmpty(listApiResult.getData().getCnName())) {

                if (!TextUtils.isEmpty(listApiResult.getData().getPicUrl())) {
                    ImageLoader2.loadImage(mContext, listApiResult.getData().getPicUrl(), (ImageView) findView(R.id.iv_coach_logo));
                }
                ((TextView) findView(R.id.tv_coach_name)).setText(listApiResult.getData().getCnName());
                // Starts with "-岁" when age is null; an age of 45 with a nationality gives "45岁、"
                // followed by the nationality.
                String border = "-岁";
                if (listApiResult.getData().getAge() != null) {
                    border = listApiResult.getData().getAge() + "岁";
                }
                if (listApiResult.getData().getNationality() != null) {
                    border += "、" + listApiResult.getData().getNationality();
                }
                ((TextView) findView(R.id.tv_coach_remark)).setText(border);
                if (listApiResult.getData().getStart() != null) {
                    ((TextView) findView(R.id.tv_coach_start)).setText(listApiResult.getData().getStart().split(" ")[0] + "起执教");
                }
                ((TextView) findView(R.id.tv_coach_win)).setText("胜率" + listApiResult.getData().getWinRate() + "%");

            } else {
                findView(R.id.ll_coach).setVisibility(View.GONE);
            }
        });

        vm.lineupPlayers.observe(this, listApiResult -> {
            // setNewData reads the list from vm.lineupPlayers itself rather than from this result;
            // a null result hides the table and the animation view and shows the empty message.
            if (listApiResult.getData() != null) {
                setNewData();
            } else {
                findView(R.id.iv_animation_view).setVisibility(View.INVISIBLE);
                findView(R.id.ll_table).setVisibility(View.GONE);
                placeholderView.showEmpty("暂无数据");
            }
        });

        // keep both lists scrolled together while the user drags one of them
        rc_player.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a list the user is scrolling forwards its movement. A scrollBy call does
                // not change the receiving list's state from idle, so the mirrored scroll is not
                // sent back and the two listeners do not loop.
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
    public void onResume() {
        super.onResume();

        View viewById = findView(R.id.iv_animation_view);
        // A null tag means the hint animation has not yet played on this view; the runnable sets
        // the tag, so later resumes of the same view skip it.
        if (viewById != null && viewById.getTag() == null) {
            viewById.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewById.setTag("1");
                    // Slides the view 300 px to the right over 2 seconds, and two repeats make
                    // three runs of about 6 seconds after the 1 second delay.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewById, "translationX", 0, 300);
                    animator.setDuration(2000);
                    animator.setRepeatCount(2);
                    animator.start();
                }
            }, 1000);
        }
    }

    List<LineupPlayer> orderList() {
        // The view model's own list is sorted in place, and order and rank are written into the
        // player objects themselves.
        List<LineupPlayer> list = vm.lineupPlayers.getData();
        for (int i = 0; i < list.size(); i++) {
            try {
                String value = "";
                // orderIndex picks the column: 0 rating through 12 market value. Any other index
                // leaves value empty, so every player sorts as -0.0f.
                if (orderIndex == 0) {
                    value = list.get(i).getRating().toString();
                } else if (orderIndex == 1) {
                    value = list.get(i).getGoals().toString();
                } else if (orderIndex == 2) {
                    value = list.get(i).getAssist().toString();
                } else if (orderIndex == 3) {
                    value = list.get(i).getMatches().toString();
                } else if (orderIndex == 4) {
                    value = list.get(i).getStarted().toString();
                } else if (orderIndex == 5) {
                    value = list.get(i).getMinutesPlayed().toString();
                } else if (orderIndex == 6) {
                    value = list.get(i).getYellow().toString();
                } else if (orderIndex == 7) {
                    value = list.get(i).getRed().toString();
                } else if (orderIndex == 8) {
                    value = list.get(i).getTotalShots().toString();
                } else if (orderIndex == 9) {
                    value = list.get(i).getPassesPercent().toString();
                } else if (orderIndex == 10) {
                    value = list.get(i).getTotalDuels().toString();
                } else if (orderIndex == 11) {
                    value = list.get(i).getMvp().toString();
                } else if (orderIndex == 12) {
                    value = list.get(i).getMarketvalue().toString();
                }
                // Empty or "-" values sort as -0.0f, which puts them last in descending order. If
                // reading or parsing throws, the exception is caught and the player's order is
                // set to -0.0f as well.
                if (TextUtils.isEmpty(value) || value.equals("-")) {
                    list.get(i).setOrder(-0.0f);
                } else {
                    if (value.contains(":")) {
                        // Values with a colon are the sum of the two parts, so "3:2" sorts as 5.0.
                        list.get(i).setOrder(Float.parseFloat(value.split(":")[0]) + Float.parseFloat(value.split(":")[1]));
                    } else {
                        list.get(i).setOrder(Float.parseFloat(value));
                    }
                }
            } catch (Exception exception) {
                list.get(i).setOrder(-0.0f);
                exception.printStackTrace();
            }
        }
        if (orderStatue == 2) {
            //降序
            Collections.sort(list, (lineupPlayer, t1) -> {
                // The comparisons treat -0.0f and 0.0f as equal, so a real zero ties with a
                // missing value. Collections.sort is stable, so ties keep their previous relative
                // order; for example, orders 7.1, -0.0 and 8.0 sort descending as 8.0, 7.1, -0.0.
                if (lineupPlayer.getOrder() > t1.getOrder()) {
                    return -1;
                } else if (lineupPlayer.getOrder() < t1.getOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        } else if (orderStatue == 3) {
            //升序
            Collections.sort(list, (lineupPlayer, t1) -> {
                if (lineupPlayer.getOrder() > t1.getOrder()) {
                    return 1;
                } else if (lineupPlayer.getOrder() < t1.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            });
        }
        for (int i = 0; i < list.size(); i++) {
            // Ranks start at 1 and follow the list after sorting, or the unsorted order when
            // orderStatue is neither 2 nor 3.
            list.get(i).setRank(i + 1);
        }
        return list;
    }

    void setNewData() {
        // An empty list still goes through the rest of the method, so both adapters get a list
        // holding only the header row.
        if (vm.lineupPlayers.getData().size() == 0) {
            findView(R.id.ll_table).setVisibility(View.GONE);
            placeholderView.showEmpty("暂无数据");
            findView(R.id.iv_animation_view).setVisibility(View.INVISIBLE);
        } else {
            placeholderView.hide();
            findView(R.id.ll_table).setVisibility(View.VISIBLE);
            findView(R.id.iv_animation_view).setVisibility(View.VISIBLE);
        }
        List<LineupPlayer> list = new LinkedList<>();
        // Item type 1 marks the header row, which carries the current column and direction; the
        // player rows follow it.
        LineupPlayer tableHead = new LineupPlayer();
        tableHead.setItmeType(1);
        tableHead.setOrderIndex(orderIndex);
        tableHead.setOrderStatue(orderStatue);
        list.add(tableHead);
        list.addAll(orderList());
        leftAdapter.setNewData(list);
        rightAdapter.setNewData(list);
    }

}
