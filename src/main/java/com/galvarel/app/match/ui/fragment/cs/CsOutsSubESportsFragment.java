/*
 * Shows the details of one battle of a CS match inside a page of a pager. The battle is chosen by
 * looking up the page index from the arguments in the match's battle id list. Views are built in
 * initView: the list adapter comes first, then a header view attached to it holds every widget.
 * initData shows a loading page and asks CsMatchDetailVM to fetch data. Two LiveData observers
 * then render the result: the match result fills map, round, camps, scores and achievements, and
 * the player list fills pie charts and per-team tables. A bus event repeats the fetch while the
 * match is in progress and the page is resumed.
 */
package com.galvarel.app.match.ui.fragment.cs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchStatus;
import com.galvarel.app.match.model.PieInfo;
import com.galvarel.app.match.model.cs.BattleTotalVO;
import com.galvarel.app.match.model.cs.CsOutsMatch;
import com.galvarel.app.match.model.cs.CsOutsPlayerRes;
import com.galvarel.app.match.ui.adapter.cs.CsAchieveRcvAdapter;
import com.galvarel.app.match.ui.adapter.cs.CsOutsHalfRcvAdapter;
import com.galvarel.app.match.ui.adapter.cs.CsOutsRcvAdapter;
import com.galvarel.app.match.ui.adapter.dota.CsMatchResultTeamAdapterLeft;
import com.galvarel.app.match.ui.adapter.dota.CsMatchResultTeamAdapterRight;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.cs.CsMatchDetailVM;
import com.galvarel.app.match.widget.DotaRoundPercentLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.ErrorMessageFormatter;
import unnamed.ImageLoader2;
import unnamed.StringUtil;

public class CsOutsSubESportsFragment extends BaseMatchESportsFragment {

    private CsOutsRcvAdapter rcvAdapter;
    private CsMatchDetailVM csMatchDetailVM;
    /**
     * Stays "" when there are no battle ids or the page index is past the end of the list; that
     * value is still passed to getOuts1 on refresh.
     */
    private String battleId = "";
    /**
     * Read from the arguments under "MATCH_INFO"; a missing parcel is replaced with an empty
     * MatchInfo so later getters have an object to call.
     */
    private MatchInfo matchInfo;

    //HeaderView
    private TextView roundNameTv, mapNameTv, leftCampTv, rightCampTv, leftScoreTv, rightScoreTv;
    private CsAchieveRcvAdapter leftAchieveRcvAdapter, rightAchieveRcvAdapter;
    private CsOutsHalfRcvAdapter halfRcvAdapter;
    private DotaRoundPercentLayout dotaRoundPercentLayout;
    /**
     * Camp of the host side: 1 renders as CT and 2 as T in updateHeaderView. Overwritten by every
     * match result, and read by the achievement adapters to pick colours.
     */
    private int hostCamp = 1;

    //详情数据
    private TextView tv_host_team_name, tv_away_team_name;
    private RecyclerView hostTeamLeftRv, hostTeamRightRv, awayTeamLeftRv, awayTeamRightRv;
    private CsMatchResultTeamAdapterLeft hostTeamLeftAdapter, awayTeamLeftAdapter;
    private CsMatchResultTeamAdapterRight hostTeamRightAdapter, awayTeamRightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // Bundle.getInt returns 0 when the key is absent, so a missing index selects the first
        // battle.
        int pageIndex = bundle.getInt("pageIndex");
        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        List<String> battleIds = matchInfo.getBattleIds();
        if (battleIds == null || battleIds.isEmpty()) {
            return;
        }
        // Example: with ids [a, b, c], index 1 selects b; index 3 keeps the default id.
        if (pageIndex < battleIds.size()) {
            battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected void initVM() {
        csMatchDetailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void bindVM() {
        // Match-level result: drives only the header section (map, round, camps, scores,
        // achievements, halves).
        csMatchDetailVM.getOutsMatchResult.observe(this, new LiveDataObserver<CsOutsMatch>() {
            @Override
            public void onSuccess(CsOutsMatch res) {
                stopRefresh();
                hidePageLoading();
                // A null result shows the empty page and leaves the header as it was.
                if (res == null) {
                    showPageEmpty();
                    return;
                }
                // Stored before updateHeaderView because that method reads the field, not res,
                // when setting the achievement adapters' camps.
                hostCamp = res.getHostCamp();
                updateHeaderView(res);
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
                // Codes 200 and 0 are treated as "no data" and show the empty page. Any other code
                // shows an error page, with the message passed through ErrorMessageFormatter here
                // but shown raw in the player observer below.
                if (code != 200 && code != 0) {
                    showPageError(ErrorMessageFormatter.format(msg));
                } else {
                    showPageEmpty();
                }
            }
        });
        // Player-level result: one entry per team, feeding the pie charts and the per-player
        // tables.
        csMatchDetailVM.getOutsPlayerResult1.observe(this, new LiveDataObserver<List<CsOutsPlayerRes>>() {
            @Override
            public void onSuccess(List<CsOutsPlayerRes> res) {
                stopRefresh();
                hidePageLoading();
                // Needs initRecyclerView to have run. A null or empty list returns early and
                // leaves the previous charts and tables unchanged.
                if (res == null || rcvAdapter == null) return;
                if (res.size() == 0) {
                    return;
                }

                updatePercentLayout(res);
                updateHostAwayTeamUI(res);
            }

            @Override
            public void onFailed(int code, String msg) {
                stopRefresh();
                hidePageLoading();
                if (code != 200 && code != 0) {
                    showPageError(msg);
                } else {
                    showPageEmpty();
                }
            }
        });
    }

    /**
     * 刷新顶部布局View
     */
    private void updatePercentLayout(List<CsOutsPlayerRes> res) {
        // Splits the player list into host and away totals by team id, then feeds four host/away
        // pairs into the pie charts.
        if (dotaRoundPercentLayout == null || res == null) return;
        BattleTotalVO host = null, away = null;
        for (CsOutsPlayerRes player : res) {
            if (player == null) continue;
            // Any entry whose team id differs from the host id counts as away. If several entries
            // match the same side, the last one wins.
            if (StringUtil.isEquals(player.getTeamId(), matchInfo.getHostId())) {
                host = player.getBattleTotalVO();
            } else {
                away = player.getBattleTotalVO();
            }
        }
        // A side with no entry gets a default BattleTotalVO, so the charts are still filled.
        if (host == null) {
            host = new BattleTotalVO();
        }
        if (away == null) {
            away = new BattleTotalVO();
        }

        // 歼灭敌人
        dotaRoundPercentLayout.setPieChart0(new PieInfo(host.getWipeOutCount(), away.getWipeOutCount()));
        // 拆除炸弹
        dotaRoundPercentLayout.setPieChart1(new PieInfo(host.getSuccessfulBombDisposalCount(), away.getSuccessfulBombDisposalCount()));
        // 引爆炸弹
        dotaRoundPercentLayout.setPieChart2(new PieInfo(host.getBombExplosionCount(), away.getBombExplosionCount()));
        // 时间耗尽
        dotaRoundPercentLayout.setPieChart3(new PieInfo(host.getTargetRescuedCount(), away.getTargetRescuedCount()));
    }

    /**
     * 双方队员明细数据
     */
    private void updateHostAwayTeamUI(List<CsOutsPlayerRes> res) {
        //左边 右边一样的数据
        tv_host_team_name.setText(res.get(0).getTeamName() + " 队员数据");
        // Each section has a left and a right adapter, and both get the same list. Clearing first
        // empties the old list before setNewData installs the new one.
        hostTeamLeftAdapter.getData().clear();
        hostTeamLeftAdapter.setNewData(res.get(0).getTotalList());
        hostTeamRightAdapter.getData().clear();
        hostTeamRightAdapter.setNewData(res.get(0).getTotalList());
        // With a single entry, the away section keeps whatever it showed before.
        if (res.size() > 1) {
            tv_away_team_name.setText(res.get(1).getTeamName() + " 队员数据");
            awayTeamLeftAdapter.getData().clear();
            awayTeamLeftAdapter.setNewData(res.get(1).getTotalList());
            awayTeamRightAdapter.getData().clear();
            awayTeamRightAdapter.setNewData(res.get(1).getTotalList());
        }
    }

    /**
     * 更新Header UI
     **/
    private void updateHeaderView(CsOutsMatch res) {
        if (res == null) return;

        // Map名称
        if (!TextUtils.isEmpty(res.getMapName())) {
            mapNameTv.setText("地图 ".concat(res.getMapName()));
        }
        // 轮数
        String roundName = "";
        // Half 1, 2 and 3 map to first half, second half and overtime labels. Any other value
        // leaves the prefix empty.
        if (res.getCurrentHalf() > 0) {
            if (res.getCurrentHalf() == 1) {
                roundName = "上半场";
            } else if (res.getCurrentHalf() == 2) {
                roundName = "下半场";
            } else if (res.getCurrentHalf() == 3) {
                roundName = "加时赛";
            }
        }
        // Example: half 2 and round 18 give getRoundNum(18) = 3, so the label becomes "下半场 第3轮".
        // With half 0 the text starts with a space.
        if (res.getCurrentRound() > 0) {
            roundName = roundName.concat(" 第").concat(String.valueOf(getRoundNum(res.getCurrentRound()))).concat("轮");
        }
        roundNameTv.setText(roundName);

        // 阵营
        if (dotaRoundPercentLayout != null) {
            // The chart layout gets both camps together with the match type from matchInfo.
            dotaRoundPercentLayout.setCamp(matchInfo.getMatchType(), res.getHostCamp(), res.getAwayCamp());
        }

        // Camp 1 gives CT on blue and camp 2 gives T on red. Any other value keeps the last text
        // and background.
        if (res.getHostCamp() == 1) {
            leftCampTv.setText("CT");
            leftCampTv.setBackgroundResource(R.drawable.common_corner_blue_right);
        } else if (res.getHostCamp() == 2) {
            leftCampTv.setText("T");
            leftCampTv.setBackgroundResource(R.drawable.common_corner_red_right);
        }

        if (res.getAwayCamp() == 1) {
            rightCampTv.setText("CT");
            rightCampTv.setBackgroundResource(R.drawable.common_corner_blue_left);
        } else if (res.getAwayCamp() == 2) {
            rightCampTv.setText("T");
            rightCampTv.setBackgroundResource(R.drawable.common_corner_red_left);
        }

        leftScoreTv.setText(res.getHostBattleScore());
        rightScoreTv.setText(res.getAwayBattleScore());

        // 成就
        if (leftAchieveRcvAdapter != null && res.getHostAchieveList() != null) {
            leftAchieveRcvAdapter.setCamp(hostCamp);
            leftAchieveRcvAdapter.getData().clear();
            leftAchieveRcvAdapter.notifyDataSetChanged();
            leftAchieveRcvAdapter.addData(res.getHostAchieveList());
        }
        if (rightAchieveRcvAdapter != null && res.getAwayAchieveList() != null) {
            // The away side is drawn in the opposite camp: host 1 gives 2, and any other host
            // value gives 1.
            if (hostCamp == 1) {
                rightAchieveRcvAdapter.setCamp(2);
            } else {
                rightAchieveRcvAdapter.setCamp(1);
            }
            rightAchieveRcvAdapter.getData().clear();
            rightAchieveRcvAdapter.notifyDataSetChanged();
            rightAchieveRcvAdapter.addData(res.getAwayAchieveList());
        }

        // 半场成就
        if (halfRcvAdapter != null && res.getHalfList() != null) {
            halfRcvAdapter.getData().clear();
            halfRcvAdapter.notifyDataSetChanged();
            halfRcvAdapter.addData(res.getHalfList());
        }
    }

    /**
     * 获取轮次
     *
     * @param orderNum orderNum
     * @return 当前半场内的轮次
     */
    private int getRoundNum(int orderNum) {
        // Turns an overall round number into a round within its half or overtime, with cut points
        // at 15 and 30. Examples: 12 stays 12, 20 becomes 5, 35 becomes 5.
        if (orderNum > 30) {
            return orderNum - 30;
        } else if (orderNum > 15) {
            return orderNum - 15;
        } else {
            return orderNum;
        }
    }

    @Override
    protected void initData() {
        // Also called by the error-page retry, so a retry shows the loading page again before
        // refetching.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initHeaderView, which attaches the header to rcvAdapter.
        initRecyclerView();
        initHeaderView();
    }

    @Override
    protected void setListener() {
        getPlaceholderView().setPageErrorRetryListener(v -> {
            initData();
        });
    }

    private void initHeaderView() {
        // Inflated without a parent and added as a header of the list adapter. Every detail widget
        // below lives in this header.
        View headerView = View.inflate(getContext(), R.layout.match_header_cs_outs_sub, null);
        rcvAdapter.addHeaderView(headerView);

        roundNameTv = headerView.findViewById(R.id.tv_item_round_name);
        mapNameTv = headerView.findViewById(R.id.tv_item_map_name);
        dotaRoundPercentLayout = headerView.findViewById(R.id.circlePercentLayout);

        leftCampTv = headerView.findViewById(R.id.tv_item_camp_left);
        ImageView leftTeamLogo = headerView.findViewById(R.id.iv_left_team_logo);
        TextView leftHostNameTv = headerView.findViewById(R.id.tv_item_left_team_name);
        RecyclerView leftAchieveRcv = headerView.findViewById(R.id.rcv_item_left_achieve);
        leftScoreTv = headerView.findViewById(R.id.tv_item_left_score);

        rightCampTv = headerView.findViewById(R.id.tv_item_camp_right);
        ImageView rightTeamLogo = headerView.findViewById(R.id.iv_right_team_logo);
        TextView rightAwayNameTv = headerView.findViewById(R.id.tv_item_right_team_name);
        RecyclerView rightAchieveRcv = headerView.findViewById(R.id.rcv_item_right_achieve);
        rightScoreTv = headerView.findViewById(R.id.tv_item_right_score);

        // Logo 战队名称
        ImageLoader2.loadImage(getContext(), matchInfo.getHostLogo(), leftTeamLogo);
        leftHostNameTv.setText(matchInfo.getHostName());
        ImageLoader2.loadImage(getContext(), matchInfo.getAwayLogo(), rightTeamLogo);
        rightAwayNameTv.setText(matchInfo.getAwayName());

        // 成就
        leftAchieveRcvAdapter = new CsAchieveRcvAdapter();
        leftAchieveRcv.setAdapter(leftAchieveRcvAdapter);
        // Reverse layout for the host side only, so its achievements line up from the far end
        // while the away list starts from the near end.
        leftAchieveRcv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));

        rightAchieveRcvAdapter = new CsAchieveRcvAdapter();
        rightAchieveRcv.setAdapter(rightAchieveRcvAdapter);
        rightAchieveRcv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        dotaRoundPercentLayout.setTeamInfo(matchInfo.getHostName(), matchInfo.getAwayName());
        // Titles are in the same order as pie charts 0 to 3 in updatePercentLayout.
        dotaRoundPercentLayout.setTitle(new String[]{"歼灭敌人", "拆除炸弹", "引爆炸弹", "时间耗尽"});

        // 半场成就
        RecyclerView halfMatchRcv = headerView.findViewById(R.id.rcv_up_down_half_match);
        // The half adapter gets the MatchInfo passed in the arguments when it is created.
        halfRcvAdapter = new CsOutsHalfRcvAdapter(matchInfo, getContext());
        halfMatchRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        halfMatchRcv.setAdapter(halfRcvAdapter);

        //队伍名称
        tv_host_team_name = headerView.findViewById(R.id.tv_host_team_name_csgo);
        // Each team has a left and a right list. The Left and Right adapter classes render the
        // same player list for one team.
        hostTeamLeftRv = headerView.findViewById(R.id.rcv_host_left);
        hostTeamLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        hostTeamLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        hostTeamLeftRv.setAdapter(hostTeamLeftAdapter);

        hostTeamRightRv = headerView.findViewById(R.id.rcv_host_right);
        hostTeamRightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        hostTeamRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        hostTeamRightRv.setAdapter(hostTeamRightAdapter);


        tv_away_team_name = headerView.findViewById(R.id.tv_away_team_name_csgo);
        awayTeamLeftRv = headerView.findViewById(R.id.rcv_away_left);
        awayTeamLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        awayTeamLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        awayTeamLeftRv.setAdapter(awayTeamLeftAdapter);

        awayTeamRightRv = headerView.findViewById(R.id.rcv_away_right);
        awayTeamRightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        awayTeamRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        awayTeamRightRv.setAdapter(awayTeamRightAdapter);

    }

    private void initRecyclerView() {
        rcvAdapter = new CsOutsRcvAdapter(getBaseActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }

    @Override
    protected void onRefreshData() {
        // Fetches by battle id and match info. Results reach the UI only through the observers
        // registered in bindVM.
        csMatchDetailVM.getOuts1(battleId, matchInfo);
    }

    /**
     * The keys written here must match the ones read in getIntentData.
     */
    public static CsOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        CsOutsSubESportsFragment fragment = new CsOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void observeEvent() {
        // A "COMMON_TIMER_POST_30" event refetches only while the match status equals
        // MatchStatus.MATCHING. When matchInfo is null the status check is skipped.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUpdate) {
                if (matchInfo != null) {
                    if (matchInfo.getStatus() != MatchStatus.MATCHING.code) {
                        return;
                    }
                }
                // Pages that are not resumed skip the refetch; they catch up only on the next
                // event or retry.
                if (isResumed()) {
                    onRefreshData();
                }
            }
        });
    }
}
