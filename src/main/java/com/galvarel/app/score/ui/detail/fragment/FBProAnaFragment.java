/*
 * Drives a football match analysis tab with five sections: goal time distribution, trend, hot
 * correct score (a top table and a bottom table), goal totals drawn as two pie charts, and goals
 * per match. The match comes in through the fragment arguments, is read in initVM and is handed to
 * FBProAnaVM. initView must have built the selectors before initData runs, because loadData reads
 * each selector to choose a "10" or "20" match count. The view model answers through five LiveData
 * streams, which observeEvent routes to the onSuccess/onFail methods; these hide the loaders and
 * fill the section's adapter. A selector click reloads one section, while pull-to-refresh and
 * error retry reset every selector and reload everything.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;
import com.galvarel.app.base.baselib.api.entity.BaseGoalInfo;
import com.galvarel.app.base.baselib.api.entity.Bodan;
import com.galvarel.app.base.baselib.api.entity.Distribution;
import com.galvarel.app.base.baselib.api.entity.GoalInfo;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.Trend;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.common.widget.SelectorView;
import com.galvarel.app.base.common.widget.TableList;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.FBProAnaVM;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.MatchDetailParams;
import unnamed.StatisticsManager;
import unnamed.DensityUtils;
import unnamed.MatchDetailNavigator;
import unnamed.GoalNumAdapter;
import unnamed.HotScoreAdapter;
import unnamed.HotScoreTopAdapter;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.RefreshListener;
import unnamed.RefreshLayout;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.TimeAdapter;
import unnamed.TrendAdapter;
import unnamed.ColorResolver;

/**
 * Inherits placeholderView, smartRefreshLayout, ivDataDetail, mContext and the loader helpers used
 * throughout this class.
 */
public class FBProAnaFragment extends BaseAnaSubFragment {

    /**
     * Issues every request of this tab and exposes the LiveData streams watched in observeEvent.
     */
    private FBProAnaVM fbProAnaVM;

    /**
     * Supplies the team names for the table headers and the league and season ids for the detail
     * link; it is never null after initVM.
     */
    private MatchTeamInfo matchTeamInfo;

    //时间分布统计
    private TextView titleTime;
    private TableList tableTime;
    /**
     * Match-count switch for the time section; index 0 means "10" matches and any other index
     * means "20".
     */
    private Selector selectorTImeNum;
    private SelectorView selectorTimeSameTeam;
    private TimeAdapter adapterTime;

    //盘路走势
    private TextView titleTrend;
    private TableList tableTrend;
    private Selector selectorTrend;
    private SelectorView selectorTrendSameTeam;
    private TrendAdapter adapterTrend;

    //热门波胆统计
    private TextView titleBodan;
    private Selector selectorBodan;
    private SelectorView selectorBobanSameTeam;
    private TableList tableHosScoreTop;
    private TableList tableHosScore;
    private HotScoreTopAdapter adapterHosScoreTop;
    private HotScoreAdapter adapterHosScore;

    //入球总数统计
    private PieChart pieChartGoalSumHost;
    private TextView tvGoalSumProHost;
    private TextView tvGoalSumHost;
    private PieChart pieChartGoalSumGuest;
    private TextView tvGoalSumProGuest;
    private TextView tvGoalSumGuest;

    //进球数统计
    private TextView titleNum;
    private Selector selectorNum;
    private SelectorView selectorNumberSameTeam;
    private TableList tableNum;
    private GoalNumAdapter adapterNum;

    /**
     * Stores the match as a Serializable under the "data" key so that initVM can read it back from
     * the fragment arguments.
     */
    public static FBProAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {

        Bundle args = new Bundle();

        FBProAnaFragment fragment = new FBProAnaFragment();
        args.putSerializable("data", matchTeamInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {

        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        // A missing match becomes an empty MatchTeamInfo, so initView and the click handler can
        // call its getters without a null check.
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }

        fbProAnaVM = getViewModel(FBProAnaVM.class);
        // The view model gets the match before any load call, since loadData passes only the count
        // and two flags.
        fbProAnaVM.setInfo(matchTeamInfo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fb_pro_ana_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Makes the shared placeholder transparent on every call before returning it.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The full-page loader is shown here but not on pull-to-refresh, which calls loadData
        // directly.
        showPageLoading();
        loadData();
    }

    private void loadData() {
        // Requests all four data sets with both flags false and takes each count from its
        // selector; for example, selectorTrend at index 1 sends "20" to getTrends. Goal totals and
        // the goals-per-match table both come from the getGoalNum result.
        fbProAnaVM.getDistribution(selectorTImeNum.getCurrentSelected() == 0 ? "10" : "20", false, false);
        fbProAnaVM.getGoalNum(selectorNum.getCurrentSelected() == 0 ? "10" : "20", false, false);
        fbProAnaVM.getTrends(selectorTrend.getCurrentSelected() == 0 ? "10" : "20", false, false);
        fbProAnaVM.getHotScoreList(selectorBodan.getCurrentSelected() == 0 ? "10" : "20", false, false);
    }

    @Override
    protected void initView() {
        super.initView();

        // Shows the detail icon whose click is handled in bindEvent.
        ivDataDetail.setVisibility(View.VISIBLE);

        titleTime = findView(R.id.title_time).findViewById(R.id.tv_title_name);
        tableTime = findView(R.id.table_time);
        selectorTimeSameTeam = findView(R.id.title_time).findViewById(R.id.selector_same_team);
        selectorTImeNum = findView(R.id.title_time).findViewById(R.id.switch_num);

        // Every count selector starts at index 0, so the first load asks for 10 matches.
        selectorTImeNum.addTextItems(R.layout.item_selector_ana_switch_fb, "10场", "20场");
        selectorTImeNum.setSelectItem(0);

        titleTime.setText(ResourceUtils.getString(R.string.score_statistics_time));
        adapterTime = new TimeAdapter();
        tableTime.setAdapter(adapterTime);

        titleTrend = findView(R.id.title_trend).findViewById(R.id.tv_title_name);
        selectorTrend = findView(R.id.title_trend).findViewById(R.id.switch_num);
        selectorTrendSameTeam = findView(R.id.title_trend).findViewById(R.id.selector_same_team);
        tableTrend = findView(R.id.table_trend);
        // The title comes from a StringChartEncrypt constant rather than from a string resource.
        titleTrend.setText(StringChartEncrypt.score_pan_lu_big_small);
        selectorTrend.addTextItems(R.layout.item_selector_ana_switch_fb, "10场", "20场");
        selectorTrend.setSelectItem(0);
        // The trend, hot score and goal count adapters each get both team names once, here at
        // construction.
        adapterTrend = new TrendAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        tableTrend.setAdapter(adapterTrend);

        titleBodan = findView(R.id.title_bodan).findViewById(R.id.tv_title_name);
        selectorBodan = findView(R.id.title_bodan).findViewById(R.id.switch_num);
        selectorBobanSameTeam = findView(R.id.title_bodan).findViewById(R.id.selector_same_team);
        // Header row above the hot score tables, labelled with the host and guest names.
        RelativeLayout hotScoreHeaderLayout = findView(R.id.rl_hot_score_header_layout);
        ((TextView) hotScoreHeaderLayout.findViewById(R.id.tv_goal_host_name)).setText(matchTeamInfo.getHostTeamName());
        ((TextView) hotScoreHeaderLayout.findViewById(R.id.tv_goal_guest_name)).setText(matchTeamInfo.getGuestTeamName());
        tableHosScoreTop = findView(R.id.table_hot_score_top);
        tableHosScore = findView(R.id.table_hot_score);

        titleBodan.setText(ResourceUtils.getString(R.string.score_hot_gate_statistics));

        selectorBodan.addTextItems(R.layout.item_selector_ana_switch_fb, "10场", "20场");
        selectorBodan.setSelectItem(0);

        adapterHosScoreTop = new HotScoreTopAdapter();
        tableHosScoreTop.setAdapter(adapterHosScoreTop);
        adapterHosScore = new HotScoreAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        tableHosScore.setAdapter(adapterHosScore);

        // Both goal total blocks use the same child ids, so the chart and the tv_00/tv_01 texts
        // are looked up inside each block's root. tv_00 later gets the scored/conceded line and
        // tv_01 gets the total.
        pieChartGoalSumHost = findView(R.id.layout_host_sum_goal).findViewById(R.id.pie_chart);
        setPieChart(pieChartGoalSumHost);
        tvGoalSumProHost = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_01);
        tvGoalSumHost = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_00);

        pieChartGoalSumGuest = findView(R.id.layout_guest_sum_goal).findViewById(R.id.pie_chart);
        setPieChart(pieChartGoalSumGuest);
        tvGoalSumProGuest = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_01);
        tvGoalSumGuest = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_00);

        // A separate header row over the goal count table repeats the two team names.
        RelativeLayout allGoalHeaderLayout = findView(R.id.rl_all_goal_header_layout);
        ((TextView) allGoalHeaderLayout.findViewById(R.id.tv_goal_host_name)).setText(matchTeamInfo.getHostTeamName());
        ((TextView) allGoalHeaderLayout.findViewById(R.id.tv_goal_guest_name)).setText(matchTeamInfo.getGuestTeamName());

        titleNum = findView(R.id.title_goal_num).findViewById(R.id.tv_title_name);
        selectorNum = findView(R.id.title_goal_num).findViewById(R.id.switch_num);
        selectorNumberSameTeam = findView(R.id.title_goal_num).findViewById(R.id.selector_same_team);
        tableNum = findView(R.id.table_goal_num);

        titleNum.setText(ResourceUtils.getString(R.string.score_in_ball_statistics));
        // These labels differ from the other selectors, but the index still maps 0 to "10" and 1
        // to "20".
        selectorNum.addTextItems(R.layout.item_selector_ana_switch_fb, "近10场", "近20场");
        selectorNum.setSelectItem(0);
        adapterNum = new GoalNumAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        tableNum.setAdapter(adapterNum);
    }

    @Override
    protected void bindEvent() {
        ivDataDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MatchDetailNavigator with 1 and this match's league and season ids, then
                // sets the StatisticsManager timestamp to 0.
                MatchDetailNavigator.open(getActivity(), new MatchDetailParams(1, matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
                StatisticsManager.getInstance().setTimestamp(0L);
            }
        });
        // Retry sets every count selector back to index 0 and clears every same-team toggle
        // through the NoAction setter. It then calls initData, so the full-page loader shows while
        // loadData requests the 10-match defaults.
        placeholderView.setPageErrorRetryListener(v -> {
                    selectorTImeNum.setSelectItemNoAction(0);
                    selectorTimeSameTeam.setSelected(false);
                    selectorNum.setSelectItemNoAction(0);
                    selectorNumberSameTeam.setSelected(false);
                    selectorBodan.setSelectItemNoAction(0);
                    selectorBobanSameTeam.setSelected(false);
                    selectorTrend.setSelectItemNoAction(0);
                    selectorTrendSameTeam.setSelected(false);
                    initData();
                }
        );

        // Does the same reset as retry but calls loadData directly, because the refresh header
        // already shows progress. Only the time callbacks call finishRefresh, so the header closes
        // when the time request answers.
        smartRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                selectorTImeNum.setSelectItemNoAction(0);
                selectorTimeSameTeam.setSelected(false);
                selectorNum.setSelectItemNoAction(0);
                selectorNumberSameTeam.setSelected(false);
                selectorBodan.setSelectItemNoAction(0);
                selectorBobanSameTeam.setSelected(false);
                selectorTrend.setSelectItemNoAction(0);
                selectorTrendSameTeam.setSelected(false);
                loadData();
            }
        });
        // Each selector or toggle handler logs a click, shows the dialog loader and reloads only
        // its own section with the current count and toggle state.
        selectorTImeNum.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                // Here the toggle state goes in the third argument with false second, while the
                // goal, trend and hot score handlers pass it second and false third.
                fbProAnaVM.getDistribution(position == 0 ? "10" : "20", false, selectorTimeSameTeam.isSelected());
            }
        });
        selectorTimeSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                // Reads the count from the selector, so flipping the toggle keeps the chosen 10 or
                // 20.
                fbProAnaVM.getDistribution(selectorTImeNum.getCurrentSelected() == 0 ? "10" : "20", false, selected);
            }
        });
        selectorNum.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                fbProAnaVM.getGoalNum(position == 0 ? "10" : "20", selectorNumberSameTeam.isSelected(), false);
            }
        });
        selectorNumberSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                fbProAnaVM.getGoalNum(selectorNum.getCurrentSelected() == 0 ? "10" : "20", selected, false);
            }
        });
        selectorTrend.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                fbProAnaVM.getTrends(position == 0 ? "10" : "20", selectorTrendSameTeam.isSelected(), false);
            }
        });
        selectorTrendSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                fbProAnaVM.getTrends(selectorTrend.getCurrentSelected() == 0 ? "10" : "20", selected, false);
            }
        });
        selectorBodan.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                fbProAnaVM.getHotScoreList(position == 0 ? "10" : "20", selectorBobanSameTeam.isSelected(), false);
            }
        });
        selectorBobanSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                fbProAnaVM.getHotScoreList(selectorBodan.getCurrentSelected() == 0 ? "10" : "20",
                        selected, false);
            }
        });
    }

    /**
     * 总进球图形化设置
     */
    private void setPieChart(PieChart pie) {
        // Turns off the chart's loading and debug states and keeps zero-valued parts, such as the
        // 0 and 0 that onFailNum draws.
        pie.setLoading(false);
        pie.setDebug(false);
        pie.setShowZeroPart(true);
        pie.setBackColor(ColorResolver.getColor(getContext(), com.galvarel.app.score.R.color.skin_bg_FFFFFF_181920));
        // The ring width is 10dp, converted to pixels for the current screen density.
        int ringWidth = DensityUtil.dip2px(mContext, 10);
        pie.setRingWidth(ringWidth);
    }

    /**
     * 绘制总进球数据
     */
    private void drawGoalTopLayout(TextView textView, TextView tvTotalDesc, PieChart pieChart, String goalInput, String goalOut) {
        // Builds a two-part ring from goals scored (goalInput) and conceded (goalOut), then two
        // text blocks. For "12" and "8", the first text reads 进12, four spaces, 失8, and the second
        // reads 20 above the total label.
        List<PieChartBean> pieChartBeanList = new ArrayList<>();
        PieChartBean pieChartBeanInput = new PieChartBean(NumberUtils.toFloat(goalInput), "");
        PieChartBean pieChartBeanOut = new PieChartBean(NumberUtils.toFloat(goalOut), "");
        // Conceded is added first and scored second, the same order as the two colour rows below;
        // in the text, 进 is red and 失 is blue.
        pieChartBeanList.add(pieChartBeanOut);
        pieChartBeanList.add(pieChartBeanInput);

        // Each row is an RGB triple passed to setArrColorRgb.
        int[][] color = {
                {65, 133, 255}, {255, 96, 96},
        };

        pieChart.setArrColorRgb(color);
        pieChart.setData(pieChartBeanList, null);

        SpannableStringBuilder punchDestLine = new SpannableStringBuilder();
        punchDestLine.append(SpanUtils.colored("进" + goalInput, 0xFFFF4343))
                .append("    ")
                .append(SpanUtils.colored("失" + goalOut, 0xFF4185FF));
        textView.setText(punchDestLine);

        // The total is the integer sum of both inputs, parsed separately from the float values
        // used for the chart.
        int totalGoal = NumberUtils.toInt(goalInput) + NumberUtils.toInt(goalOut);
        SpannableStringBuilder punchDestLine2 = new SpannableStringBuilder();
        // The number sits on the first line, and the total label goes on a second line, sized at
        // 8dp converted to pixels.
        punchDestLine2.append(SpanUtils.colored(totalGoal + "", 0xFFF26161))
                .append("\n")
                .append(SpanUtils.sized("" + ResourceUtils.getString(R.string.score_total_in_ball), DensityUtils.dp2px(8)));
        tvTotalDesc.setText(punchDestLine2);
    }

    @Override
    protected void observeEvent() {
        // Each LiveDataObserver splits a result into onSuccess and onFailed with a code and
        // message, and each pair calls the matching section method below.
        fbProAnaVM.successTimeLiveData.observe(this, new LiveDataObserver<List<Distribution>>(){

            @Override
            public void onSuccess(List<Distribution> data) {
                onSuccessTime(data);
            }

            @Override
            public void onFailed(int code, String message) {
                onFailTime(code, message);
            }
        });
        fbProAnaVM.successNumLiveData.observe(this, new LiveDataObserver<BaseGoalInfo>(){

            @Override
            public void onSuccess(BaseGoalInfo data) {
                onSuccessNum(data);
            }

            @Override
            public void onFailed(int code, String message) {
                onFailNum(code, message);
            }
        });
        fbProAnaVM.successTrendLiveData.observe(this, new LiveDataObserver<List<Trend>>(){

            @Override
            public void onSuccess(List<Trend> data) {
                onSuccessTrend(data);
            }

            @Override
            public void onFailed(int code, String message) {
                onFailTrend(code, message);
            }
        });

        fbProAnaVM.successHotScoreTopLiveData.observe(this, new LiveDataObserver<List<List<Bodan>>>(){

            @Override
            public void onSuccess(List<List<Bodan>> data) {
                onSuccessHotScoreTop(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // When getTag() yields an ArrayList, it is cast to rows of Bodan and shown as
                // fallback rows; otherwise only the offline error is handled and the table keeps
                // its rows.
                if (getTag() != null && getTag() instanceof ArrayList) {
                    List<List<Bodan>> data = (List<List<Bodan>>) getTag();
                    onFailHotScoreTop(code, message, data);
                } else {
                    onFailHotScoreTop(code, message);
                }
            }
        });

        fbProAnaVM.successHotScoreBottomLiveData.observe(this, new LiveDataObserver<List<HotScoreBottomData>>(){

            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                onSuccessHotScoreBottom(data);
            }

            @Override
            public void onFailed(int code, String message) {
                onFailHotScoreBottom(code, message);
            }
        });

    }

    @Override
    protected void processClick(View view) {

    }


    /**
     * 时间分布统计成功
     */
    public void onSuccessTime(List<Distribution> list) {
        // Both the dialog and page loaders are hidden, since this result may answer either a
        // selector click or the first load.
        hideDialogLoading();
        hidePageLoading();
        smartRefreshLayout.finishRefresh();
        adapterTime.setData(list);
    }

    public void onFailTime(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        smartRefreshLayout.finishRefresh();
        // An offline failure replaces the page with the error view, whose retry reloads every
        // section; when online, only this section is emptied.
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        } else {
            adapterTime.setData(new ArrayList<>());
        }
    }

    /**
     * 进球数统计成功
     */
    public void onSuccessNum(BaseGoalInfo baseGoalInfo) {
        hideDialogLoading();
        hidePageLoading();
        // One response fills both pie blocks and the goal count table, with host values going to
        // the host block and guest values to the guest block.
        drawGoalTopLayout(tvGoalSumHost, tvGoalSumProHost, pieChartGoalSumHost, baseGoalInfo.getHostScoreTotal(), baseGoalInfo.getHostLostScoreTotal());
        drawGoalTopLayout(tvGoalSumGuest, tvGoalSumProGuest, pieChartGoalSumGuest, baseGoalInfo.getGuestScoreTotal(), baseGoalInfo.getGuestLostScoreTotal());
        adapterNum.setData(baseGoalInfo.getGoalStatRateVOS());
    }

    public void onFailNum(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        } else {
            // An online failure draws both rings with 0 scored and 0 conceded, giving a total of
            // 0, and empties the table.
            drawGoalTopLayout(tvGoalSumHost, tvGoalSumProHost, pieChartGoalSumHost, "0", "0");
            drawGoalTopLayout(tvGoalSumGuest, tvGoalSumProGuest, pieChartGoalSumGuest, "0", "0");
            adapterNum.setData(new ArrayList<>());
        }
    }

    /**
     * 盘路走势成功
     */
    public void onSuccessTrend(List<Trend> list) {
        hideDialogLoading();
        hidePageLoading();
        // Unlike the time section, this does not finish the pull-to-refresh header.
        adapterTrend.setData(list);
    }

    public void onFailTrend(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        } else {
            adapterTrend.setData(new ArrayList<>());
        }
    }

    /**
     * 热门波胆统计成功
     */
    public void onSuccessHotScoreTop(List<List<Bodan>> list) {
        hideDialogLoading();
        hidePageLoading();
        adapterHosScoreTop.setData(list);
    }

    /**
     * An online failure shows the given rows instead of emptying the table.
     */
    public void onFailHotScoreTop(int errCode, String msg, List<List<Bodan>> initDataList) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        } else {
            adapterHosScoreTop.setData(initDataList);
        }
    }

    /**
     * When online, nothing is cleared, so the previous top rows remain.
     */
    public void onFailHotScoreTop(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

    /**
     * 热门波胆底部表格成功
     */
    public void onSuccessHotScoreBottom(List<HotScoreBottomData> list) {
        hideDialogLoading();
        hidePageLoading();
        // Fills the bottom hot score table, whose adapter got the team names in initView.
        adapterHosScore.setData(list);
    }

    public void onFailHotScoreBottom(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        } else {
            adapterHosScore.setData(new ArrayList<>());
        }
    }

    /**
     * 角球统计相关 成功
     */
    public void onSuccessCorner(List<GoalInfo> list) {
        hideDialogLoading();
        hidePageLoading();
    }

    /**
     * Follows the same offline rule as the other sections, with no table to clear when online.
     */
    public void onFailCorner(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

}
