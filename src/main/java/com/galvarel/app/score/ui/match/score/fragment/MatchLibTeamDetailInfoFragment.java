/*
 * Renders a team's info tab: a horizontal schedule strip, three outcome pies with host and away
 * average comparisons, a team profile with honors, and a transfer or lineup section. The view
 * model is taken from the hosting activity. initData fires its requests, and the LiveData
 * observers registered in bindEvent write each result into the header view. That header is
 * inflated in initHeaderView and attached to matchLibFootballAdapter. sportId picks between two
 * sets of requests, labels and sections: the sportId 2 branch uses the basketball-named calls.
 * initHeaderView reads vm.baseInfo, so initVM must run before initView and bindEvent.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.CommonSurveyDigitalOddStat;
import com.galvarel.app.base.baselib.api.data.FootballHostAwayValueBean;
import com.galvarel.app.base.baselib.api.data.HistoryHonor;
import com.galvarel.app.base.baselib.api.data.LineupPlayer;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.PlayerTransferShort;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigitalAvgStat;
import com.galvarel.app.base.baselib.api.data.TeamBasketSurveyInfo;
import com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.FootballMatchArcView;
import com.galvarel.app.score.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.galvarel.app.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibFootballAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import unnamed.AppointmentLoginDialog;
import unnamed.ApiResult;
import unnamed.HttpCallback;
import unnamed.ImageLoader2;
import unnamed.ItemEventListener;
import unnamed.LiveRoomNavigator;
import unnamed.ResourceUtils;
import unnamed.UserManager;
import unnamed.ViewClickListener;

/**
 * getPlaceholderView and getSmartRefreshLayout hand the placeholder and refresh layout found in
 * initView to the base class. getLayoutId supplies the root layout.
 */
public class MatchLibTeamDetailInfoFragment extends BaseRefreshIntervalFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView rv_football;
    private MatchLibFootballAdapter matchLibFootballAdapter;
    /**
     * Filled by newInstance and again by getIntentData from the arguments. It is sent with every
     * view model request.
     */
    private int teamId;
    private FootballMatchHeadAdapter matchHeadAdapter;
    private RecyclerView rv_match_list;
    private LinearLayout ll_team_data;
    private LinearLayout ll_showhistory;
    private LinearLayout ll_history_empty;
    private LinearLayout ll_histrotyhonor;
    private TextView tv_had_finish_match_num;
    private TextView tv_match_total_num;
    private FootballMatchArcView pie_chart_host;
    private TextView tv_win_rate_host;
    private TextView tv_host_win_num;
    private FootballMatchArcView pie_chart_away;
    private TextView tv_win_rate_away;
    private TextView tv_away_win_num;
    private FootballMatchArcView pie_chart_big_ball;
    private TextView tv_win_rate_big_ball;
    private TextView tv_big_ball_win_num;
    private RecyclerView rv_host_away_data_statistics;
    private TextView tv_empty;
    private FootballHostAwayTongJiAdapter tongJiAdapter;
    /**
     * Comes from the arguments or a season-select event, but initData overwrites it with the
     * activity's season id before each load.
     */
    private String seasonId;
    /**
     * The same instance the activity holds, so this tab observes LiveData that the activity and
     * other tabs may also drive.
     */
    private MatchLibTeamDetailVM vm;
    /**
     * Compared against 1 and 2 throughout. Labels and sections use the sportId 2 branch only for
     * 2, while loadPlayerTranfer requests nothing for values other than 1 or 2.
     */
    private int sportId;
    /**
     * Last lineup size from baskballPlayersSize. The players observer clears tv_zhtotal and then
     * writes this back, so the size shows whichever response arrives first.
     */
    private String lineupSizeText = "";


    private ImageView iv_match_data_arrow_back;
    /**
     * Inflated once in initHeaderView. The observers use it for tv_1 and it is attached as the
     * football adapter's header.
     */
    View headView;
    /**
     * Set by updateZiLiaoUI and passed to the history dialog. It stays null until the first survey
     * info response.
     */
    List<HistoryHonor> historyhonor;

    /**
     * A pull to refresh reruns the whole load, including the schedule, stats, profile and transfer
     * requests.
     */
    @Override
    protected void onRefreshData() {

        initData();
    }

    @Override
    protected void initData() {
        // The cast requires this fragment to live in MatchLibTeamDetailActivity, otherwise a
        // ClassCastException is thrown.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        // These calls return nothing here. Each result arrives through one of the view model
        // LiveData fields that bindEvent observes.
        vm.schedule(teamId, seasonId, sportId);
        vm.digital(teamId, seasonId, sportId);
        vm.info(teamId, seasonId, sportId);
        vm.getBaweInfo(teamId, sportId);
        // The lineup size request goes out only for sportId 2. Its value ends up in
        // lineupSizeText.
        if (sportId == 2) {
            vm.getBasketBall_Survery_PlayerLineupSize(teamId, seasonId, sportId);
        }


        // 请求转会记录
        MatchLibTeamSeason season = ((MatchLibTeamDetailActivity) getActivity()).getSelectSeason();
        // With no selected season no transfer or lineup request is made, and that section keeps
        // what it showed before.
        if (season != null) {
            loadPlayerTranfer(season.getYear());
        }
    }

    /**
     * Public so the activity can reload this section for another year. Only the sportId 1 branch
     * uses year; the sportId 2 branch requests the lineup by the seasonId field instead.
     */
    public void loadPlayerTranfer(String year) {

        if (sportId == 1) {
            vm.getPlayerTransferShort(teamId, year, sportId);
        } else if (sportId == 2) {
            vm.getBasketBall_Survery_PlayerLineup(teamId, seasonId, sportId);
        }
    }

    @Override
    public void initVM() {
        // It must run before initView, because initHeaderView reads vm.baseInfo and bindEvent
        // observes vm fields.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        rv_football = (RecyclerView) findView(R.id.rv_football);
        // It must come before initHeaderView, which attaches the header to the adapter created
        // here.
        initRecycleView();
        initHeaderView();
        // Called with null, it fills the comparison list with dash placeholder rows before any
        // stats arrive. tongJiAdapter from initHeaderView must already exist.
        updateHostAwayTongJIUI(null);
    }

    private void initHeaderView() {
        // Inflated against rv_football without attaching, so it takes the RecyclerView's layout
        // params and is added only through setHeaderView at the end of this method.
        this.headView = LayoutInflater.from(getActivity()).inflate(R.layout.match_lib_team_detail_info_body,
                rv_football, false);
        rv_match_list = headView.findViewById(R.id.rv_match_list);
        ll_team_data = headView.findViewById(R.id.ll_team_data);
        ll_showhistory = headView.findViewById(R.id.ll_showhistory);
        ll_history_empty = headView.findViewById(R.id.ll_history_empty);
        ll_histrotyhonor = headView.findViewById(R.id.ll_histrotyhonor);
        ((TextView) headView.findViewById(R.id.tv_spf)).setText(StringChartEncrypt.sheng_ping_fu);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the schedule shows as a side-scrolling strip of match cards.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_match_list.setLayoutManager(mLayoutManager);
        matchHeadAdapter = new FootballMatchHeadAdapter(getContext(), new ItemEventListener<MatchPlanBean>() {

            @Override
            public void onItemChildClick(BaseQuickAdapter mAdapter, View view, int position) {
                // Only the reservation button's clicks are handled; other child clicks are
                // ignored.
                if (R.id.tvReservation == view.getId()) {

                    Object bean = mAdapter.getData().get(position);
                    // The adapter data is read untyped, so anything that is not a MatchPlanBean is
                    // dropped.
                    if (!(bean instanceof MatchPlanBean))
                        return;

                    MatchPlanBean planBean = (MatchPlanBean) bean;
                    boolean isAppointment = planBean.isUserIsAppointment();
                    // Only status 1 can start a reservation. Every other status is forwarded as a
                    // plain item click.
                    if (1 == planBean.getStatus()) {
                        if (!isAppointment) {
                            //表示点击没有注册

                            TextView tv = ((TextView) view);
                            String status = tv.getText().toString();
                            // The button's current label decides the branch. After a successful
                            // booking the label reads "已预约", so the same row falls through to the
                            // item click path.
                            if ("预约".equals(status)) {
                                appointmentAction(planBean, view);
                                return;
                            }
                        }

                        // If the adapter has no item-click listener registered, the click is
                        // dropped silently.
                        if (mAdapter.getOnItemClickListener() == null) {
                            return;
                        }
                        mAdapter.getOnItemClickListener().onItemClick(mAdapter, view, position);
                    } else {
                        if (mAdapter.getOnItemClickListener() == null) {
                            return;
                        }
                        mAdapter.getOnItemClickListener().onItemClick(mAdapter, view, position);
                    }
                }
            }

            @Override
            public void onItemClick(MatchPlanBean item, int position) {
                // A tapped match opens its live room by match id and sport type, with "直播" as the
                // label.
                if (item != null)
                    LiveRoomNavigator.navigateToLive(getActivity(), item.getMatchId(), item.getSportType(), "直播");
            }
        });
        rv_match_list.setAdapter(matchHeadAdapter);

        tv_had_finish_match_num = headView.findViewById(R.id.tv_had_finish_match_num);
        tv_match_total_num = headView.findViewById(R.id.tv_match_total_num);

        // Both counters switch the activity's pager to index 1.
        tv_had_finish_match_num.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ((MatchLibTeamDetailActivity) getActivity()).containerVp.setCurrentItem(1);
            }
        });
        tv_match_total_num.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ((MatchLibTeamDetailActivity) getActivity()).containerVp.setCurrentItem(1);
            }
        });
        pie_chart_host = headView.findViewById(R.id.pie_chart_host);
        tv_win_rate_host = headView.findViewById(R.id.tv_win_rate_host);
        tv_host_win_num = headView.findViewById(R.id.tv_host_win_num);

        pie_chart_away = headView.findViewById(R.id.pie_chart_away);
        tv_win_rate_away = headView.findViewById(R.id.tv_win_rate_away);
        tv_away_win_num = headView.findViewById(R.id.tv_away_win_num);

        pie_chart_big_ball = headView.findViewById(R.id.pie_chart_big_ball);
        tv_win_rate_big_ball = headView.findViewById(R.id.tv_win_rate_big_ball);
        tv_big_ball_win_num = headView.findViewById(R.id.tv_big_ball_win_num);


        rv_host_away_data_statistics = headView.findViewById(R.id.rv_host_away_data_statistics);
        tv_empty = headView.findViewById(R.id.tv_empty);
        // Hidden at creation. Each update path in this fragment also sets it to GONE.
        tv_empty.setVisibility(View.GONE);
        rv_host_away_data_statistics.setLayoutManager(new LinearLayoutManager(getContext()));
        tongJiAdapter = new FootballHostAwayTongJiAdapter();
        rv_host_away_data_statistics.setAdapter(tongJiAdapter);
        headView.findViewById(R.id.tv_showhistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the list from the last survey info response, or null if none has
                // arrived yet.
                MatchLibTeamDetailInfoHistoryDialog dialog = new MatchLibTeamDetailInfoHistoryDialog(historyhonor);
                dialog.show(getFragmentManager(), "dialog");
            }
        });
        matchLibFootballAdapter.setHeaderView(headView);

        // For sportId 2 the honors block is hidden, the section title becomes "球队阵容" and the
        // basketball profile block replaces the football one. Any other value gets the transfer
        // title and the football block.
        if (sportId == 2) {
            ll_histrotyhonor.setVisibility(View.GONE);
            ((TextView) headView.findViewById(R.id.tv_zhuanghui)).setText("球队阵容");
            headView.findViewById(R.id.ll_zlfooterball).setVisibility(View.GONE);
            headView.findViewById(R.id.ll_zlballbasket).setVisibility(View.VISIBLE);
        } else {
            ((TextView) headView.findViewById(R.id.tv_zhuanghui)).setText("转会记录");
            headView.findViewById(R.id.ll_zlballbasket).setVisibility(View.GONE);
            headView.findViewById(R.id.ll_zlfooterball).setVisibility(View.VISIBLE);
        }
        // Covers a base info response that arrived before this view existed. Later updates go
        // through the baseInfo observer in bindEvent.
        if (vm.baseInfo != null && vm.baseInfo.getData() != null) {
            ((TextView) headView.findViewById(R.id.tv_1)).setText(vm.baseInfo.getData().getCnName());
        }
        ((TextView) headView.findViewById(R.id.tv_rq)).setText("让球");
        // sportId 2 replaces all three column headers, including the StringChartEncrypt text set
        // earlier.
        if (sportId == 2) {
            ((TextView) headView.findViewById(R.id.tv_spf)).setText("胜负");
            ((TextView) headView.findViewById(R.id.tv_rq)).setText(StringChartEncrypt.rang_fen);
            ((TextView) headView.findViewById(R.id.tv_jqs)).setText("总分");
        }
    }

    @Override
    protected void bindEvent() {
        // A retry from the error placeholder reruns the full load.
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });
        // A season selection from elsewhere reloads this tab; null events are ignored. initData
        // then reads the season id from the activity again.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, mt -> {
            if (mt == null)
                return;
            seasonId = mt.getSeasonId();
            initData();
        });

        vm.matchPlan.observe(this, new Observer<ApiResult<List<MatchPlanBean>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchPlanBean>> mt) {
                showPageStatus();
                // A null or empty schedule clears the list and hides the row, then returns early.
                // So the check below only sees a non-empty list and always shows the row.
                if (mt == null || mt.getData() == null || mt.getData().size() <= 0) {
                    matchHeadAdapter.setNewData(new ArrayList<>());
                    rv_match_list.setVisibility(View.GONE);
                    return;
                }
                // Replaces the adapter content; it does not append to it.
                matchHeadAdapter.setNewData(mt.getData());

                if (mt.getData() == null || mt.getData().size() == 0) {
                    rv_match_list.setVisibility(View.GONE);
                } else {
                    rv_match_list.setVisibility(View.VISIBLE);

                }
            }
        });

        vm.soccerSurveryDigital.observe(this, new Observer<ApiResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(ApiResult<SoccerSurveyDigital> mt) {
                showPageStatus();
                // A null result resets the comparison rows to placeholders. The three pies keep
                // their previous values because updateMatchDataUI is not called.
                if (mt == null) {
                    tv_empty.setVisibility(View.GONE);
                    updateHostAwayTongJIUI(null);
                    return;
                }
                tv_empty.setVisibility(View.GONE);
                // A result with null data still reaches both updaters. The pies then show "-%" and
                // the comparison list shows placeholders.
                updateMatchDataUI(mt.getData());
                updateHostAwayTongJIUI(mt);
            }
        });

        vm.soccerSurveryInfo.observe(this, mt -> {
            showPageStatus();
            // An empty result leaves the profile and honors as they were.
            if (mt == null || mt.getData() == null) {
                return;
            }
            updateZiLiaoUI(mt.getData());
        });

        vm.teamBasketSurveyInfo.observe(this, mt -> {
            // updateZiLiaoUIBasketBall returns early when the data is null.
            updateZiLiaoUIBasketBall(mt.getData());
        });

        vm.playerTransferShort.observe(this, mt -> {
            ((TextView) findView(R.id.tv_zhtotal)).setText("");
            if (mt == null || mt.getData() == null || mt.getData().getList() == null || mt.getData().getList().size() == 0) {
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.VISIBLE);
                // Opens the transfer screen with the team id, logo and sportId, but only once base
                // info has data. It returns 0, which both callers ignore.
                Function0<Integer> f = () -> {
                    if (vm.baseInfo == null || vm.baseInfo.getData() == null) {
                        return 0;
                    }
                    ARouter.getInstance().build("/SCORE/MatchLibTeamDetailTransferActivity")//
                            .withSerializable("teamId", teamId)//
                            .withSerializable("logo", vm.baseInfo.getData().getLogoUrl())//
                            .withSerializable("sportId", sportId)//
                            .navigation(mContext);
                    return 0;
                };

                findView(R.id.iv_go_transfer_detail).setOnClickListener(v -> {
                    f.invoke();
                });

                findView(R.id.placeholder).setOnClickListener(v -> {
                    f.invoke();
                });
                return;
            }

            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.VISIBLE);
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.GONE);

            LinearLayout ll_team_player = (LinearLayout) ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1);
            List<PlayerTransferShort> list = mt.getData().getList();
            // The number of row views in the layout sets the limit. With three rows and five
            // transfers only the first three show, and with one transfer rows two and three are
            // hidden.
            for (int i = 0; i < ll_team_player.getChildCount(); ++i) {
                LinearLayout llChild = (LinearLayout) ll_team_player.getChildAt(i);
                if (list.size() > i) {
                    llChild.setVisibility(View.VISIBLE);

                    PlayerTransferShort item = list.get(i);
                    String feeStr = "";
                    if (!TextUtils.isEmpty(item.getPlayerPicUrl())) {
                        ImageLoader2.load(getContext(), item.getPlayerPicUrl(), ((ImageView) llChild.getChildAt(0)));
                    }

                    // Images load only for non-empty URLs. A reused row otherwise keeps its
                    // previous picture.
                    if (!TextUtils.isEmpty(item.getTransferTeamLogoUrl())) {
                        ImageLoader2.load(getContext(), item.getTransferTeamLogoUrl(), ((ImageView) ((LinearLayout) llChild.getChildAt(3)).getChildAt(1)));
                    }

                    TextView tv_come_back = (TextView) ((LinearLayout) llChild.getChildAt(3)).getChildAt(0);
                    String comeString = "";
                    // With a null fee, feeStr stays empty and the direction label keeps its old
                    // text. Type 1 shows red with "来自", any other type green with "去往".
                    if (item.getTransferFee() != null) {
                        if (item.getTransferType() == 1) {
                            // 转入用红色
                            feeStr = "<font color=#ff4949>" + String.format("%.1f", Math.abs(item.getTransferFee().floatValue())) + item.getTransferFeeUnit() + "</font>";
                            comeString = "来自";
                        } else {
                            // 转出用绿色
                            feeStr = "<font color=#009900>" + String.format("%.1f", Math.abs(item.getTransferFee().floatValue())) + item.getTransferFeeUnit() + "</font>";
                            comeString = "去往";
                        }
                        tv_come_back.setText(comeString);
                    }
                    ((TextView) llChild.getChildAt(2)).setText(Html.fromHtml(feeStr));

                    ((TextView) llChild.getChildAt(1)).setText(item.getPlayerCnName());

                } else {
                    llChild.setVisibility(View.GONE);
                }
            }

            // A fee of 45.67, unit U and 8 players gives "45.7U/8人"; a null fee or null player
            // count becomes "-".
            String team_num_strng = mt.getData().getTransferFee() == null ? "-" : String.format("%.1f", mt.getData().getTransferFee());
            String team_num_size = mt.getData().getPlayerNum() == null ? "-" : String.valueOf(mt.getData().getPlayerNum());
            ((TextView) findView(R.id.tv_zhtotal)).setText(team_num_strng + mt.getData().getTransferFeeUnit() + "/" + team_num_size + "人");
            findView(R.id.tv_zhtotal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This click also requires a non-empty logo URL, which the empty-state handler
                    // above does not check.
                    if (vm.baseInfo == null || vm.baseInfo.getData() == null || TextUtils.isEmpty(vm.baseInfo.getData().getLogoUrl()))
                        return;

                    ARouter.getInstance().build("/SCORE/MatchLibTeamDetailTransferActivity")//
                            .withSerializable("teamId", teamId)//
                            .withSerializable("logo", vm.baseInfo.getData().getLogoUrl())//
                            .withSerializable("sportId", sportId)//
                            .navigation(mContext);
                }
            });

        });

        vm.baskballPlayers.observe(this, mt -> {
            // For sportId 2 the arrow and total open pager index 3 instead of the transfer screen.
            findView(R.id.iv_go_transfer_detail).setOnClickListener(v -> {
                ((MatchLibTeamDetailActivity) getActivity()).containerVp.setCurrentItem(3);
            });
            ((TextView) findView(R.id.tv_zhtotal)).setText("");
            // An empty lineup shows the empty state with "暂无数据" and leaves the total cleared.
            if (mt == null || mt.getData() == null || mt.getData().size() == 0) {
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.VISIBLE);
                ((TextView) findView(R.id.tv_place_holder_empty)).setText("暂无数据");
                return;
            }

            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.GONE);
            ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.VISIBLE);

            LinearLayout ll_team_player = (LinearLayout) ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1);
            List<LineupPlayer> list = mt.getData();
            // Rows past the list end become INVISIBLE rather than GONE, so the block keeps its
            // height.
            for (int i = 0; i < ll_team_player.getChildCount(); ++i) {
                LinearLayout llChild = (LinearLayout) ll_team_player.getChildAt(i);
                if (list.size() > i) {
                    llChild.setVisibility(View.VISIBLE);

                    LineupPlayer item = list.get(i);
                    ImageLoader2.load(getContext(),//
                            item.getPicUrl(), ((ImageView) llChild.getChildAt(0)));
                    ((LinearLayout) llChild.getChildAt(3)).getChildAt(1).setVisibility(View.GONE);
                    TextView tv_come_back = (TextView) ((LinearLayout) llChild.getChildAt(3)).getChildAt(0);
                    // For example, rank 5 gives "联盟第5".
                    String comeString = "联盟第" + item.getRank();
                    tv_come_back.setText(comeString);

                    // 技术统计类型对应的单位
                    String typeUnit = "";
                    // Only these four ids get a unit. Any other typeId leaves the unit empty, so a
                    // value of 7 shows just "7". With typeId 2121 and value 25 the row reads
                    // "25得分".
                    switch (item.getTypeId()) {
                        case 2121:
                            typeUnit = "得分";
                            break;
                        case 2131:
                            typeUnit = "篮板";
                            break;
                        case 2141:
                            typeUnit = "助攻";
                            break;
                        case 2144:
                            typeUnit = "盖帽";
                            break;
                    }

                    String feeStr = "<font color=#ff4949>" + item.getTypeValue() + typeUnit + "</font>";
                    ((TextView) llChild.getChildAt(2)).setText(Html.fromHtml(feeStr));
                    ((TextView) llChild.getChildAt(1)).setText(item.getName());
                } else {
                    llChild.setVisibility(View.INVISIBLE);
                }
            }

            ((TextView) findView(R.id.tv_zhtotal)).setText(lineupSizeText);
            findView(R.id.tv_zhtotal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MatchLibTeamDetailActivity) getActivity()).containerVp.setCurrentItem(3);
                }
            });

        });

        vm.baskballPlayersSize.observe(this, mt -> {
            // Stored so the players observer can restore it after clearing tv_zhtotal.
            lineupSizeText = String.valueOf(mt.getData());
            ((TextView) findView(R.id.tv_zhtotal)).setText(lineupSizeText);
        });

        vm.baseInfo.observe(this, mt -> {
            // Keeps the header title in step with later base info updates.
            if (mt.getData() != null)
                ((TextView) headView.findViewById(R.id.tv_1)).setText(mt.getData().getCnName());
        });
    }

    private void updateZiLiaoUIBasketBall(TeamBasketSurveyInfo data) {
        if (data == null)
            return;

        // The helper writes value plus suffix into the TextView with that id. "1990" and "年" give
        // "1990年"; an empty value with "年" gives "-年"; both empty give "". It returns 0, which is
        // unused.
        Function3<Integer, String, String, Integer> f = new Function3<Integer, String, String, Integer>() {
            @Override
            public Integer invoke(Integer id, String s, String s2) {
                ((TextView) findView(id)).setText(
                        TextUtils.isEmpty(s) ? (!TextUtils.isEmpty(s2) ? "-" + s2 : "") : s + s2);
                return 0;
            }
        };

        f.invoke(R.id.tv_zlb1, data.getCoachCnName(), "");
        f.invoke(R.id.tv_zlb2, data.getEstablishYear(), "年");
        f.invoke(R.id.tv_zlb3, data.getCityCnName(), "");
        // An empty stadium name becomes "" here. The text is never empty after the capacity is
        // added, so the helper always appends "人": capacity 18000 gives "/18000人" and a null
        // capacity gives "/-人".
        String stadiumInfo =
                (TextUtils.isEmpty(data.getStadiumCnName()) ? "" : data.getStadiumCnName());
        stadiumInfo += data.getStadiumCapacity() == null ? "/-" : "/" + data.getStadiumCapacity();
        f.invoke(R.id.tv_zlb4, stadiumInfo, "人");

        // Concatenating with "" means the helper never sees an empty value, so the suffix is
        // always added.
        f.invoke(R.id.tv_zlb5, data.getPlayerNum() + "", "人");

        int aveAge = data.getAvgAge();
        f.invoke(R.id.tv_zlb6, aveAge + "", "岁");

        int height = data.getAvgHeight();
        f.invoke(R.id.tv_zlb7, height + "", "cm");

        int wight = data.getAvgWeight();
        f.invoke(R.id.tv_zlb8, wight + "", "kg");

    }

    private void updateZiLiaoUI(TeamSoccerSurveyInfo data) {
        if (data == null)
            return;

        //历史荣誉
        historyhonor = data.getHistoryhonor();
        // With no honors, the empty view replaces both the team data block and the show-history
        // link.
        if (historyhonor == null || historyhonor.size() == 0) {
            ll_history_empty.setVisibility(View.VISIBLE);
            ll_team_data.setVisibility(View.GONE);
            ll_showhistory.setVisibility(View.GONE);
        } else {
            // The first child of ll_histrotyhonor holds a fixed set of rows. Each row has a logo,
            // a tournament name and a title count, for example 3 titles giving "冠军-3次". Rows
            // beyond the list size are hidden.
            LinearLayout ll_honor_list = (LinearLayout) ll_histrotyhonor.getChildAt(0);
            for (int i = 0; i < ll_honor_list.getChildCount(); ++i) {
                LinearLayout on = (LinearLayout) ll_honor_list.getChildAt(i);
                if (historyhonor.size() <= i) {
                    on.setVisibility(View.GONE);
                } else {
                    on.setVisibility(View.VISIBLE);
                    HistoryHonor item = historyhonor.get(i);
                    ImageLoader2.load(getContext(), item.getTournamentLogo(), ((ImageView) (on.getChildAt(0))));
                    ((TextView) on.getChildAt(1)).setText(item.getTournamentName());
                    ((TextView) on.getChildAt(2)).setText("冠军-" + item.getTimes() + "次");
                }
            }
        }


        Function3<Integer, String, String, Integer> f = new Function3<Integer, String, String, Integer>() {
            @Override
            public Integer invoke(Integer id, String s, String s2) {
                ((TextView) findView(id)).setText(
                        TextUtils.isEmpty(s) ? (!TextUtils.isEmpty(s2) ? "-" + s2 : "") : s + s2);
                return 0;
            }
        };

        f.invoke(R.id.tv_zl1, data.getCoachcnname(), "");
        f.invoke(R.id.tv_zl2, data.getEstablishyear(), "年");
        f.invoke(R.id.tv_zl3, data.getCitycnname(), "");
        // The soccer profile uses "-" for a missing stadium name. An empty name with capacity
        // 60000 therefore gives "-/60000人".
        String stadiumInfo =
                (TextUtils.isEmpty(data.getStadiumcnname()) ? "-" : data.getStadiumcnname());
        stadiumInfo += data.getStadiumcapacity() == null ? "/-" : "/" + data.getStadiumcapacity();
        f.invoke(R.id.tv_zl4, stadiumInfo, "人");

        // A world rank of 0 skips the write, and tv_zl5 keeps its previous text.
        if (data.getWorldrank() != 0)
            f.invoke(R.id.tv_zl5, "第" + data.getWorldrank() + "名", "");

        String inComeValue = data.getTransferincomevalueunit();
        // A null unit or the literal text "null" from the response both count as no unit.
        if (inComeValue == null || inComeValue.equals("null")) {
            inComeValue = "";
        }

        String outComeValue = data.getTransferoutcomevalueunit();
        if (outComeValue == null || outComeValue.equals("null")) {
            outComeValue = "";
        }
        // Outgoing value in green, a grey slash, then incoming value in red. Out 12.5 and in 3
        // with no units render "12.5/3.0".
        String comStr = "<font color=#009900>" + String.format("%.1f", data.getTransferoutcomevalue()) + outComeValue + "</font>";
        comStr += "<font color=#959db0>/</font>";
        comStr += "<font color=#ff4949>" + String.format("%.1f", data.getTransferincomevalue()) + inComeValue + "</font>";
        ((TextView) findView(R.id.tv_zl6)).setText(Html.fromHtml(comStr));

        f.invoke(R.id.tv_zl7, data.getPlayernum() + "", "人");

        // The team value is shown with one decimal followed by its unit text.
        f.invoke(R.id.tv_zl8, "" + String.format("%.1f", Double.valueOf(data.getTeamvalue())), data.getTeamvalueunit());

        if (data.getMostmatchesplayed() != null) {
            String playerName = TextUtils.isEmpty(data.getMostmatchesplayed().getPlayername()) ? "-" : data.getMostmatchesplayed().getPlayername();
            // A count of 0 shows "-". The unit falls back to "场", "球" or "次" in the three blocks.
            String eventNum = data.getMostmatchesplayed().getEventnum() == 0 ? "-" : data.getMostmatchesplayed().getEventnum() + "";
            String unit = TextUtils.isEmpty(data.getMostmatchesplayed().getEventnumunit()) ? "场" : data.getMostmatchesplayed().getEventnumunit();
            f.invoke(R.id.tv_zl9, playerName + "/" + eventNum, unit);
        } else {
            // With no stat object the helper gets an empty value and a non-empty suffix, so it
            // prefixes "-" and shows "--/-场". The next two blocks show "--/-球" and "--/-次" in the
            // same way.
            f.invoke(R.id.tv_zl9, "", "-/-场");
        }

        if (data.getMostgoalplayed() != null) {
            String playerName = TextUtils.isEmpty(data.getMostgoalplayed().getPlayername()) ? "-" : data.getMostgoalplayed().getPlayername();
            String eventNum = data.getMostgoalplayed().getEventnum() == 0 ? "-" : data.getMostgoalplayed().getEventnum() + "";
            String unit = TextUtils.isEmpty(data.getMostgoalplayed().getEventnumunit()) ? "球" : data.getMostgoalplayed().getEventnumunit();
            f.invoke(R.id.tv_zl10, playerName + "/" + eventNum, unit);
        } else {
            f.invoke(R.id.tv_zl10, "", "-/-球");
        }

        if (data.getMostassistplayed() != null) {
            String playerName = TextUtils.isEmpty(data.getMostassistplayed().getPlayername()) ? "-" : data.getMostassistplayed().getPlayername();
            String eventNum = data.getMostassistplayed().getEventnum() == 0 ? "-" : data.getMostassistplayed().getEventnum() + "";
            String unit = TextUtils.isEmpty(data.getMostassistplayed().getEventnumunit()) ? "次" : data.getMostassistplayed().getEventnumunit();
            f.invoke(R.id.tv_zl11, playerName + "/" + eventNum, unit);
        } else {
            f.invoke(R.id.tv_zl11, "", "-/-次");
        }
    }

    private void updateMatchDataUI(SoccerSurveyDigital data) {
        // Null data only resets the three rate texts; the pies and the finished count keep their
        // previous values.
        if (data == null) {
            tv_win_rate_host.setText("-%");
            tv_win_rate_away.setText("-%");
            tv_win_rate_big_ball.setText("-%");
        } else {
            tv_had_finish_match_num.setText("已赛" + data.finishNum);

            // Three odds groups feed three pies: outcome, handicap and over/under. Each pie uses
            // the same selection rules.
            CommonSurveyDigitalOddStat global = data.euroOddStat;
            CommonSurveyDigitalOddStat asia = data.asiaOddStat;
            CommonSurveyDigitalOddStat bs = data.dxOddStat;


            //胜平负
            String winStr;
            int color;
            float percent;
            int highLight = 0;
            int color_red = R.color.color_ff5d5d;
            ResourceUtils.getColor(color_red);

            // The three percents are summed and truncated. For example, 50.5 + 20.3 + 29.2 gives
            // 100.
            int total = (int) (global.winPercent + global.drawPercent + global.losePercent);
            // The largest count wins, with ties going to win and then draw. Win 5, draw 5, lose 2
            // picks win. Win 2, draw 4, lose 4 picks draw. Win 1, draw 2, lose 5 picks lose.
            // highLight is 0 for win, 2 for draw and 1 for lose.
            if (global.winNum >= global.loseNum && global.winNum >= global.drawNum) {
                winStr = "胜" + global.winNum + "场";
                color = ResourceUtils.getColor(color_red);
                percent = global.winPercent;
                highLight = 0;
            } else if (global.drawNum >= global.loseNum && global.winNum <= global.drawNum) {
                winStr = "平" + global.drawNum + "场";
                color = ResourceUtils.getColor(R.color.color_66e58d);
                percent = global.drawPercent;
                highLight = 2;
            } else {
                winStr = "负" + global.loseNum + "场";
                percent = global.losePercent;
                color = ResourceUtils.getColor(R.color.color_647aef);
                highLight = 1;
            }

            SpannableString spannableString = new SpannableString(winStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Colors the first two characters. In "胜12场" that is "胜1", and in "胜5场" it is "胜5".
            // The text is always at least three characters long.
            spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_host_win_num.setText(spannableString);
            int v = (int) percent;
            // The float is printed as is: 55.5 shows "55.5%" and 60 shows "60.0%".
            tv_win_rate_host.setText(percent + "%");

            pie_chart_host.setRightColor(color);
            // The rest slice is the truncated difference and the highlighted slice the truncated
            // percent. Total 100 with percent 55.5 gives 44 and 55.
            pie_chart_host.setValuesWithHighlight((int) (total - percent), v, highLight);


            //亚盘
            total = (int) (asia.winPercent + asia.drawPercent + asia.losePercent);
            if (asia.winNum >= asia.loseNum && asia.winNum >= asia.drawNum) {
                winStr = "赢" + asia.winNum + "场";
                color = ResourceUtils.getColor(color_red);
                percent = asia.winPercent;
                highLight = 0;
            } else if (asia.drawNum >= asia.loseNum && asia.winNum <= asia.drawNum) {
                winStr = "走" + asia.drawNum + "场";
                color = ResourceUtils.getColor(R.color.color_66e58d);
                percent = asia.drawPercent;
                highLight = 2;
            } else {
                winStr = "输" + asia.loseNum + "场";
                color = ResourceUtils.getColor(R.color.color_647aef);
                percent = asia.losePercent;
                highLight = 1;
            }

            spannableString = new SpannableString(winStr);
            colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_away_win_num.setText(spannableString);
            pie_chart_away.setRightColor(color);
            tv_win_rate_away.setText(percent + "%");

            pie_chart_away.setValuesWithHighlight((int) (total - percent), (int) percent, highLight);


            //大小
            total = (int) (bs.winPercent + bs.drawPercent + bs.losePercent);
            if (bs.winNum >= bs.loseNum && bs.winNum >= bs.drawNum) {
                winStr = "大" + bs.winNum + "场";
                color = ResourceUtils.getColor(color_red);
                percent = bs.winPercent;
                highLight = 0;
            } else if (bs.drawNum >= bs.loseNum && bs.winNum <= bs.drawNum) {
                winStr = "走" + bs.drawNum + "场";
                color = ResourceUtils.getColor(R.color.color_66e58d);
                percent = bs.drawPercent;
                highLight = 2;
            } else {
                winStr = "小" + bs.loseNum + "场";
                color = ResourceUtils.getColor(R.color.color_647aef);
                percent = bs.losePercent;
                highLight = 1;
            }

            spannableString = new SpannableString(winStr);
            colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_big_ball_win_num.setText(spannableString);
            tv_win_rate_big_ball.setText(percent + "%");
            pie_chart_big_ball.setRightColor(color);

            pie_chart_big_ball.setValuesWithHighlight((int) (total - percent), (int) percent, highLight);
        }
    }


    /**
     * Fills six comparison rows. Null input or null data gives dash placeholders; otherwise the
     * rows come from the host and guest averages.
     */
    private void updateHostAwayTongJIUI(ApiResult<SoccerSurveyDigital> mt) {

        try {
            List<FootballHostAwayValueBean> beans = new ArrayList<>();
            // color1 is the bar track. color2 and color4 are the solid host and away colors, and
            // color3 and color5 the same colors with alpha 0x4c (76 of 255) for the side that does
            // not lead.
            int color1 = Color.parseColor("#f2f4f9");
            int color2 = Color.parseColor("#ff5d5d");
            int color3 = Color.parseColor("#4cff5d5d");

            int color4 = Color.parseColor("#647aef");
            int color5 = Color.parseColor("#4c647aef");
            if (mt == null || mt.getData() == null) {
                tv_empty.setVisibility(View.GONE);
                // sportId 1 gets the football placeholder labels; any other value gets the
                // basketball ones.
                if (sportId == 1) {


                    beans.add(new FootballHostAwayValueBean(0, "-", "进球", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "角球", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "黄牌", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "红牌", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "射门", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "射正", 0, "-", color1
                            , color1, color1));
                } else {


                    beans.add(new FootballHostAwayValueBean(0, "-", "得分", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "篮板", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "助攻", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "盖帽", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "抢断", 0, "-", color1
                            , color1, color1));
                    beans.add(new FootballHostAwayValueBean(0, "-", "失误", 0, "-", color1
                            , color1, color1));
                }

                tongJiAdapter.setNewData(beans);
                return;
            }
            tv_empty.setVisibility(View.GONE);
            SoccerSurveyDigitalAvgStat host = mt.getData().hostAvgStat;
            SoccerSurveyDigitalAvgStat away = mt.getData().guestAvgStat;

            if (sportId == 2) {
                // The sportId 2 rows use the three-argument bean constructor, so no ratios, colors
                // or formatted text are passed from here.
                beans.add(new FootballHostAwayValueBean((float) host.point, "得分", (float) away.point));
                beans.add(new FootballHostAwayValueBean((float) host.rebound, "篮板", (float) away.rebound));
                beans.add(new FootballHostAwayValueBean((float) host.assist, "助攻", (float) away.assist));
                beans.add(new FootballHostAwayValueBean(host.blocks, "盖帽", away.blocks));
                beans.add(new FootballHostAwayValueBean(host.steals, "抢断", away.steals));
                beans.add(new FootballHostAwayValueBean(host.turnovers, "失误", away.turnovers));

            } else {
                float ratio_host;
                float ratio_away;
                int host_color;
                int away_color;
                // The higher side gets ratio 1 and a solid color, and the other side gets value
                // divided by leader and a translucent color. Host 2.0 and away 1.5 give host 1 in
                // solid color2 and away 0.75 in color5. Equal values give 1 and 1, both
                // translucent.
                if (host.goal > away.goal) {
                    ratio_host = 1;
                    ratio_away = away.goal / host.goal;
                    host_color = color2;
                    away_color = color5;
                } else {

                    if (host.goal == away.goal) {
                        ratio_host = 1;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color5;
                    } else {
                        ratio_host = host.goal / away.goal;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color4;
                    }

                }

                // The numbers shown are the raw averages with two decimals, so 1.5 shows "1.50".
                beans.add(new FootballHostAwayValueBean(ratio_host, toTwoDecimalPlaces(host.goal), "进球", ratio_away, toTwoDecimalPlaces(away.goal),
                        color1, host_color, away_color));


                if (host.cornerKicks > away.cornerKicks) {
                    ratio_host = 1;
                    ratio_away = away.cornerKicks / host.cornerKicks;
                    host_color = color2;
                    away_color = color5;
                } else {

                    if (host.cornerKicks == away.cornerKicks) {
                        ratio_host = 1;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color5;
                    } else {
                        ratio_host = host.cornerKicks / away.cornerKicks;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color4;
                    }

                }
                beans.add(new FootballHostAwayValueBean(ratio_host, toTwoDecimalPlaces(host.cornerKicks), "角球", ratio_away, toTwoDecimalPlaces(away.cornerKicks),
                        color1, host_color, away_color));

                if (host.yellow > away.yellow) {
                    ratio_host = 1;
                    ratio_away = away.yellow / host.yellow;
                    host_color = color2;
                    away_color = color5;
                } else {

                    if (host.yellow == away.yellow) {
                        ratio_host = 1;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color5;
                    } else {
                        ratio_host = host.yellow / away.yellow;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color4;
                    }

                }
                beans.add(new FootballHostAwayValueBean(ratio_host, toTwoDecimalPlaces(host.yellow), "黄牌", ratio_away, toTwoDecimalPlaces(away.yellow),
                        color1, host_color, away_color));


                if (host.red > away.red) {
                    ratio_host = 1;
                    ratio_away = away.red / host.red;
                    host_color = color2;
                    away_color = color5;
                } else {

                    if (host.red == away.red) {
                        ratio_host = 1;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color5;
                    } else {
                        ratio_host = host.red / away.red;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color4;
                    }

                }
                beans.add(new FootballHostAwayValueBean(ratio_host, toTwoDecimalPlaces(host.red), "红牌", ratio_away, toTwoDecimalPlaces(away.red),
                        color1, host_color, away_color));

                // Five more stats follow the same leader rules as goals: corner kicks, yellow
                // cards, red cards, goal kicks and shots on goal.
                if (host.goalKicks > away.goalKicks) {
                    ratio_host = 1;
                    ratio_away = away.goalKicks / host.goalKicks;
                    host_color = color2;
                    away_color = color5;
                } else {

                    if (host.goalKicks == away.goalKicks) {
                        ratio_host = 1;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color5;
                    } else {
                        ratio_host = host.goalKicks / away.goalKicks;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color4;
                    }

                }
                beans.add(new FootballHostAwayValueBean(ratio_host, toTwoDecimalPlaces(host.goalKicks), "射门", ratio_away, "" + toTwoDecimalPlaces(away.goalKicks),
                        color1, host_color, away_color));


                if (host.shotsOnGoal > away.shotsOnGoal) {
                    ratio_host = 1;
                    ratio_away = away.shotsOnGoal / host.shotsOnGoal;
                    host_color = color2;
                    away_color = color5;
                } else {

                    if (host.shotsOnGoal == away.shotsOnGoal) {
                        ratio_host = 1;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color5;
                    } else {
                        ratio_host = host.shotsOnGoal / away.shotsOnGoal;
                        ratio_away = 1;
                        host_color = color3;
                        away_color = color4;
                    }

                }
                beans.add(new FootballHostAwayValueBean(ratio_host, toTwoDecimalPlaces(host.shotsOnGoal), "射正", ratio_away, toTwoDecimalPlaces(away.shotsOnGoal),
                        color1, host_color, away_color));

            }
            tongJiAdapter.setNewData(beans);
        } catch (Exception e) {
            Log.d("打印报错", e.getMessage());
        }
    }

    /**
     * Always two decimals: 3.456 gives "3.46".
     */
    private String toTwoDecimalPlaces(float v) {
        return toTwoDecimalPlaces(v, 2);
    }

    private String toTwoDecimalPlaces(float v, int n) {
        // Builds the format from n, so n = 2 gives "%.2f". Uses the default locale.
        return String.format("%." + n + "f", v);
    }


    private void initRecycleView() {
        rv_football.setLayoutManager(new LinearLayoutManager(getContext()));
        matchLibFootballAdapter = new MatchLibFootballAdapter(getContext());
        rv_football.setAdapter(matchLibFootballAdapter);
    }

    private void showPageStatus() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_info_football_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Reads back the ids that newInstance wrote to the arguments, so they survive recreation.
     * initData then takes the season id from the activity.
     */
    @Override
    protected void getIntentData() {
        // Without arguments the fields keep whatever newInstance set or their defaults.
        if (getArguments() == null)
            return;
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        teamId = getArguments().getInt("teamId");
        sportId = getArguments().getInt("sportId");
    }

    /**
     * teamId and sportId are set here as fields and in the arguments.
     */
    public static MatchLibTeamDetailInfoFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailInfoFragment f = new MatchLibTeamDetailInfoFragment();
        f.teamId = teamId;
        f.seasonId = seasonId;
        f.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("MATCH_SEASON_ID", seasonId);
        args.putInt("sportId", sportId);
        // These keys must match the ones getIntentData reads back.
        f.setArguments(args);
        return f;
    }

    /**
     * 预约接口
     */
    private void appointmentAction(MatchPlanBean planBean, View view) {
        //判断是否登录
        if (!UserManager.isLogin()) {
            // A logged-out user gets the login prompt. Confirming dismisses it and opens the login
            // screen, and the reservation is not sent from here.
            AppointmentLoginDialog dialog = new AppointmentLoginDialog(getActivity());
            dialog.setListener(new AppointmentLoginDialog.LoginDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    appointmentLogin();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        postAppointment(view, planBean);
    }

    private void appointmentLogin() {
        // Opens the login route with the appointment flag, started for a result with request code
        // 3000 on the activity.
        ARouter.getInstance().
                build("/USER/LoginRegisterActivity").
                withBoolean("appointment", true).
                navigation(getActivity(), 3000);
    }

    /**
     * Toast: 成功提示
     */
    private void postAppointment(View view, MatchPlanBean bean) {
        // The button stays disabled while the request is in flight. onSuccess and onFailed enable
        // it again.
        view.setEnabled(false);
        // The flag is read before the request, and onSuccess uses this captured value. The toast,
        // the new flag and the button style all come from it, not from the bean after the change.
        boolean isAppointment = bean.isUserIsAppointment();
        vm.postAppointment(isAppointment, "" + bean.getMatchId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                view.setEnabled(true);
                showToastMsgShort(isAppointment ? "取消成功" : "预约成功");
                // After the flag flips, the button shows "已预约" with grey text and the un-reserve
                // background, or "预约" with white text and the reserve background.
                bean.setUserIsAppointment(!isAppointment);
                ((TextView) view).setText(!isAppointment ? "已预约" : "预约");
                ((TextView) view).setTextColor(!isAppointment ? Color.parseColor("#b6bccb") : 0XFFFFFFFF);
                ((TextView) view).setBackgroundResource(!isAppointment ? R.drawable.ic_anchor_un_yuyue3 : R.drawable.ic_anchor_yuyue3);

                // The new state is broadcast on LiveEventBus so other screens showing this match
                // can update their button.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", bean.getMatchId());//比赛ID
                intent.putExtra("key_appointment_match_state", bean.isUserIsAppointment());//是否预约
                intent.putExtra("key_appointment_match_sport_type", bean.getSportType());
                // This put uses the same key as the line above and replaces it. The broadcast
                // therefore carries the team's sport type.
                intent.putExtra("key_appointment_match_sport_type", sportId);
                //发送EventBus
                LiveEventBus
                        .get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class)
                        .post(intent);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // A failure re-enables the button and shows the server message only when it is
                // non-empty; the bean and label stay unchanged.
                if (!TextUtils.isEmpty(msg)) {
                    showToastMsgShort(msg);
                }
            }
        });
    }
}
