/*
 * Shows a football season summary page: info counts and percentages, two ring charts, paged bar
 * graphs and a team stat list, all filled from a view model keyed by seasonId. The seasonId
 * arrives through the fragment arguments and is replaced when a season-select event comes in on
 * the event bus; each load or reload calls loadData with it. The info, bar and team observers each
 * clear their section first, then record a status of -1, 0 or 1 and call showPageStatus.
 * showPageStatus combines the three statuses into one page-level error or empty view once the view
 * model reports loading finished.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.baselib.api.data.MatchLibInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.base.material.entity.BarChartItem;
import com.galvarel.app.base.material.widget.MatchLibGraphView;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.adapter.FootballTeamAnalysisAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

/**
 * Pull-to-refresh, the error retry and season-select events all reload through the same
 * loadData(seasonId) call, so every path shows the same season.
 */
public class MatchLibInfoFootballFragment extends BaseRefreshFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private MatchLibInfoFootballVM mPresenter;

    /**
     * Read from the MATCH_SEASON_ID argument in getIntentData and overwritten by season-select
     * events, so later refreshes load the newly selected season.
     */
    private String seasonId;
    /**
     * Each of these three statuses uses -1 for a failed or null result, 0 for success with no
     * data, and 1 for data shown; showPageStatus reads all three together.
     */
    private int infoDataStatus;
    private int barDataStatus;
    private int bestStatus;


    private ViewGroup layoutInfo;
    private TextView tv0101;
    private TextView tv0102;
    private TextView tv0103;
    private MultTextView mt02;
    private TextView tvWin;
    private TextView tvDraw;
    private TextView tvLose;
    private TextView tvRefreshTime;

    private ImageView ivDataDesc;
    private TextView tvHandicapUpper;
    private TextView tvHandicapDown;
    private TextView tvHandicapDraw;

    private TextView tvTotalBig;
    private TextView tvTotalSmall;
    private TextView tvTotalDraw;

    private PieChart pieChart01;
    private View ivChart02Bg;
    private PieChart pieChart02;

    private TextView tvTeamSeason;
    private FootballTeamAnalysisAdapter teamAnalysisAdapter;

    private TextView tvAnalysisType;
    private ViewGroup layoutAnalysisMore;
    /**
     * Remembers the selected bar-graph page so a reload of bar data reopens on that same page and
     * shows its title.
     */
    private int currentIndex = 0;
    private ViewGroup layoutBarTitle;
    private MatchLibGraphView<List<BarChartItem>> graphBar;

    /**
     * The argument key written here must match the one read back in getIntentData, or seasonId
     * stays null.
     */
    public static MatchLibInfoFootballFragment newInstance(String seasonId){
        Bundle bundle=new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        MatchLibInfoFootballFragment fragment = new MatchLibInfoFootballFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_info_football;
    }

    @Override
    protected void initView() {
        // These two titles get their text from StringChartEncrypt constants instead of layout
        // text; the null checks let a layout without these views still load.
        TextView tv1 = findView(R.id.tv_rang_qiu_fen_bu);
        TextView tv2 = findView(R.id.tv_size_distribution);
        if (tv1 != null){
            tv1.setText(StringChartEncrypt.rang_qiu_fen_bu);
        }
        if (tv2 != null){
            tv2.setText(StringChartEncrypt.size_distribution);
        }

        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        layoutInfo = findView(R.id.layout_info);
        tv0101 = findView(R.id.tv_01_01);
        tv0102 = findView(R.id.tv_01_02);
        tv0103 = findView(R.id.tv_01_03);
        mt02 = findView(R.id.mt_tv_02);
        tvWin = findView(R.id.tv_win);
        tvDraw = findView(R.id.tv_draw);
        tvLose = findView(R.id.tv_lose);
        tvRefreshTime = findView(R.id.tv_refresh_time);
        ivDataDesc = findView(R.id.iv_data_desc);
        tvHandicapUpper = findView(R.id.tv_handicap_upper);
        tvHandicapDown = findView(R.id.tv_handicap_down);
        tvHandicapDraw = findView(R.id.tv_handicap_draw);

        tvTotalBig = findView(R.id.tv_total_big);
        tvTotalSmall = findView(R.id.tv_total_small);
        tvTotalDraw = findView(R.id.tv_total_draw);

        tvAnalysisType = findView(R.id.tv_analysis_type);
        layoutAnalysisMore = findView(R.id.ll_analysis_more);
        layoutBarTitle = findView(R.id.layout_bar_title);
        graphBar = findView(R.id.layout_bar);

        pieChart01 = findView(R.id.pie_chart_01);
        ivChart02Bg = findView(R.id.iv_chart_02_bg);
        pieChart02 = findView(R.id.pie_chart_02);
        // Both rings get the same settings before any data arrives, so clearInfoData and
        // showInfoData only need to set colours and data.
        intPieChat(pieChart01);
        intPieChat(pieChart02);

        tvTeamSeason = findView(R.id.tv_team_season);
        RecyclerView rvData = findView(R.id.rv_team_analysis);
        // Draws a vertical divider between team rows using the bg_rv_divider_e9eaeb_1 drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getResources().getDrawable(R.drawable.bg_rv_divider_e9eaeb_1));
        rvData.addItemDecoration(divider);
        teamAnalysisAdapter = new FootballTeamAnalysisAdapter(new ArrayList<>());
        rvData.setAdapter(teamAnalysisAdapter);
        initRefreshView();
    }

    /**
     * Sets start angle -90, ring width from dp_12 and show-zero-part on; a null chart is skipped
     * so a layout without one does not crash.
     */
    private void intPieChat(PieChart pieChart) {
        if (pieChart == null){
            return;
        }
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setStartAngle(-90);
        pieChart.setRingWidth((int) ResourceUtils.getDimension(R.dimen.dp_12));
    }


    @Override
    protected void getIntentData() {
        // With no arguments seasonId stays null and is passed to loadData as is.
        if (getArguments()==null){
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
    }

    @Override
    protected void initData() {
        // Relies on mPresenter, so initVM must have run before this and before bindEvent.
        showPageLoading();
        mPresenter.loadData(seasonId);
    }

    @Override
    protected void bindEvent() {
        // Retry shows the loading page again and reloads the current seasonId.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            mPresenter.loadData(seasonId);
        });
        layoutAnalysisMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivDataDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToastMsgLong("数据统计均以bet365"+ StringChartEncrypt.chu_pan+ "为准，让\n球输赢参照主队。");
            }
        });
        graphBar.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the page index keeps later bar-data reloads on the page the user chose.
                currentIndex = position;
                setBarStatTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPresenter.infoData.observe(this, new Observer<ApiResult<MatchLibInfo>>() {
            @Override
            public void onChanged(ApiResult<MatchLibInfo> result) {
                // Starts at -1 and is only raised after checks pass: a null or failed result stays
                // -1, success with null data becomes 0, and success with data becomes 1 and fills
                // the section.
                infoDataStatus = -1;
                clearInfoData();
                if (result != null && result.isSuccess()){
                    infoDataStatus = 0;
                    if (result.getData() != null){
                        infoDataStatus = 1;
                        layoutInfo.setVisibility(View.VISIBLE);
                        showInfoData(result.getData());
                    }
                }
                showPageStatus();
            }
        });
        mPresenter.barData.observe(this, new Observer<ApiResult<List<List<BarChartItem>>>>() {
            @Override
            public void onChanged(ApiResult<List<List<BarChartItem>>> listApiResult) {
                // Clearing first means a failed reload leaves an empty graph rather than the
                // previous season's bars; an empty outer list counts as 0 and keeps the title and
                // graph untouched.
                barDataStatus = -1;
                clearBarData();
                if (listApiResult != null && listApiResult.isSuccess()){
                    barDataStatus = 0;
                    if (listApiResult.getData() != null) {
                        if (listApiResult.getData().isEmpty()){
                            barDataStatus = 0;
                        }else {
                            barDataStatus = 1;
                            layoutBarTitle.setVisibility(View.VISIBLE);
                            graphBar.setVisibility(View.VISIBLE);
                            // Passes the remembered page so the graph and setBarStatTitle agree
                            // after a reload; for example, if page 2 was selected, the
                            // corner-count title is shown again.
                            graphBar.showData(listApiResult.getData(), currentIndex);
                            setBarStatTitle(currentIndex);
                        }
                    }
                }
                showPageStatus();
            }
        });
        mPresenter.seasonTeamData.observe(this, new Observer<ApiResult<List<MatchLibInfoSeasonTeamStatItem>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchLibInfoSeasonTeamStatItem>> listApiResult) {
                // The try block still lets showPageStatus run if clearing or filling the list
                // throws; in that case bestStatus keeps whatever value it had reached.
                bestStatus = -1;
                try {
                    clearTeamStat();
                    if (listApiResult != null && listApiResult.isSuccess()){
                        bestStatus = 0;
                        if (listApiResult.getData() != null && !listApiResult.getData().isEmpty()){
                            bestStatus = 1;
                            tvTeamSeason.setVisibility(View.VISIBLE);
                            showSeasonTeamStat(listApiResult.getData());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                showPageStatus();
            }
        });

        // A season-select event replaces seasonId and reloads all sections; a null season is
        // ignored and no loading page is shown for this path.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, season -> {
            Log.d("打印赛季选择器消息分发", "收到消息4");
            if (season != null){
                this.seasonId = season.getSeasonId();
                mPresenter.loadData(seasonId);
            }
        });
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibInfoFootballVM.class);
    }

    @Override
    protected void onRefreshData() {
        mPresenter.loadData(seasonId);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Resets every info view to its label with an empty coloured part, so a failed or empty result
     * shows no stale numbers.
     */
    private void clearInfoData() {
        tv0101.setText("");
        tv0102.setText("");
        tv0103.setText("");
        mt02.setTexts("已赛", "进球", "场均进球");
        tvWin.setText(getColorStr("主胜 ", "", 0xFFFF0505));
        tvDraw.setText(getColorStr("平局 ", "", 0xFF009900));
        tvLose.setText(getColorStr("客胜 ", "", 0xFF4185FF));
        tvHandicapUpper.setText(getColorStr("赢盘", "", 0xFFFF5D5D));
        tvHandicapDown.setText(getColorStr("输盘", "", 0xFF6DA1FF));
        tvHandicapDraw.setText(getColorStr("走盘", "", 0xFF63D087));
        tvTotalBig.setText(getColorStr("大球", "", 0xFFFF5D5D));
        tvTotalSmall.setText(getColorStr("小球", "", 0xFF6DA1FF));
        tvTotalDraw.setText(getColorStr("走盘", "", 0xFF63D087));
        // Three colour triples for the cleared state, against six in showInfoData, where white gap
        // entries sit between the coloured ones.
        int[][] arrColors = new int[][]{{255,  93,  93},{ 109,  161,  255}, {  99,  208,  135}};
        List<PieChartBean> dataList01 = new ArrayList<>();
        pieChart01.setArrColorRgb(arrColors);
        // Null data clears both rings; the second ring's background is hidden until showInfoData
        // finds data.
        pieChart01.setData(null, null);
        pieChart02.setArrColorRgb(arrColors);
        pieChart02.setData(null, null);
        ivChart02Bg.setVisibility(View.INVISIBLE);
    }

    private void clearBarData() {
        // An empty list with index -1 resets the bar graph; showData is later called with
        // currentIndex when real data arrives.
        graphBar.showData(new ArrayList<>(), -1);
    }

    private void clearTeamStat() {
        teamAnalysisAdapter.setNewData(new ArrayList<>());
    }

    private SpannableString getColorStr(String prefix, String data, int color){
        // Only the data part after the prefix is coloured. For example, prefix of length 3 and
        // data "45%" colour chars 3 to 6; empty data gives start equal to end and no visible
        // colour.
        int start = prefix.length();
        int end = (prefix+data).length();
        SpannableString spannable = new SpannableString(prefix+data);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Fills the labels with coloured percentages, then builds each ring as six entries in the
     * order part, gap, part, gap, part, gap.
     */
    private void showInfoData(MatchLibInfo data) {
        tv0101.setText(data.getTotalNum());
        tv0102.setText(data.getGoalNum());
        tv0103.setText(data.getAvgGoal());
        mt02.setTexts("已赛", "进球", "场均进球");

        tvWin.setText(getColorStr("主胜 ", data.getHomeWinPercent(), 0xFFFF0505));
        tvDraw.setText(getColorStr("平局 ", data.getDrawPercent(), 0xFF009900));
        tvLose.setText(getColorStr("客胜 ", data.getGuestWinPercent(), 0xFF4185FF));

        tvHandicapUpper.setText(getColorStr("赢盘", data.getOverAsiaPercent(), 0xFFFF5D5D));
        tvHandicapDown.setText(getColorStr("输盘", data.getUnderAsiaPercent(), 0xFF6DA1FF));
        tvHandicapDraw.setText(getColorStr("走盘", data.getDrawAsiaPercent(), 0xFF63D087));

        tvTotalBig.setText(getColorStr("大球", data.getOverDxPercent(), 0xFFFF5D5D));
        tvTotalSmall.setText(getColorStr("小球", data.getUnderDxPercent(), 0xFF6DA1FF));
        tvTotalDraw.setText(getColorStr("走盘", data.getDrawDxPercent(), 0xFF63D087));
        // Six triples placed so each coloured triple sits at the same index as a data part and
        // each white triple at the same index as a gap entry.
        int[][] arrColors = new int[][]{{255,  93,  93}, {255,  255,  255}, { 109,  161,  255}, {255,  255,  255},  {  99,  208,  135},  {255,  255,  255}};

        List<PieChartBean> dataList01 = new ArrayList<>();
        // Counts are parsed with NumberUtils.toFloat and summed. For example, over 6, under 3 and
        // draw 1 give all 10 and a gap of 10*2/360, about 0.056, so the list becomes 6, 0.056, 3,
        // 0.056, 1, 0.056.
        float all =NumberUtils.toFloat(data.getOverAsiaNum()) + NumberUtils.toFloat(data.getUnderAsiaNum()) + NumberUtils.toFloat(data.getDrawAsiaNum());
        // white gap segment of about 2 degrees between parts
        float value = all*2f/360;
        // The first part has no gap before it; its leading gap is the closing gap added after the
        // draw part.
        dataList01.add(new PieChartBean(NumberUtils.toFloat(data.getOverAsiaNum()), ""));
        // A gap only has width before a part that is greater than zero; otherwise it is zero.
        if (NumberUtils.toFloat(data.getUnderAsiaNum())>0){
            dataList01.add(new PieChartBean(value, ""));
        }else {
            dataList01.add(new PieChartBean(0f, ""));
        }
        dataList01.add(new PieChartBean(NumberUtils.toFloat(data.getUnderAsiaNum()),""));
        if (NumberUtils.toFloat(data.getDrawAsiaNum())>0){
            dataList01.add(new PieChartBean(value,""));
        }else {
            dataList01.add(new PieChartBean(0f, ""));
        }
        dataList01.add(new PieChartBean(NumberUtils.toFloat(data.getDrawAsiaNum()),""));
        // This last gap sits between the draw part and the first part, closing the ring. It only
        // has width when draw is greater than zero.
        if (NumberUtils.toFloat(data.getDrawAsiaNum())>0){
            dataList01.add(new PieChartBean(value,""));
        }else {
            dataList01.add(new PieChartBean(0f, ""));
        }
        pieChart01.setArrColorRgb(arrColors);
        pieChart01.setData(dataList01, null);
        boolean hasChart01 = ((NumberUtils.toFloat(data.getOverAsiaNum())>0)||(NumberUtils.toFloat(data.getUnderAsiaNum())>0)||(NumberUtils.toFloat(data.getDrawAsiaNum())>0));

        List<PieChartBean> dataList02 = new ArrayList<>();
        // The second ring repeats the first ring's part-and-gap layout with the over, under and
        // draw total counts; with all three at zero every entry, gaps included, is zero.
        float all02 =NumberUtils.toFloat(data.getOverDxNum()) + NumberUtils.toFloat(data.getUnderDxNum()) + NumberUtils.toFloat(data.getDrawDxNum());
        float value02 = all02*2f/360;
        dataList02.add(new PieChartBean(NumberUtils.toFloat(data.getOverDxNum()), ""));
        if (NumberUtils.toFloat(data.getUnderDxNum())>0){
            dataList02.add(new PieChartBean(value02, ""));
        }else {
            dataList02.add(new PieChartBean(0f, ""));
        }
        dataList02.add(new PieChartBean(NumberUtils.toFloat(data.getUnderDxNum()),""));
        if (NumberUtils.toFloat(data.getDrawDxNum())>0){
            dataList02.add(new PieChartBean(value02,""));
        }else {
            dataList02.add(new PieChartBean(0f, ""));
        }
        dataList02.add(new PieChartBean(NumberUtils.toFloat(data.getDrawDxNum()),""));
        if (NumberUtils.toFloat(data.getDrawDxNum())>0){
            dataList02.add(new PieChartBean(value02,""));
        }else {
            dataList02.add(new PieChartBean(0f, ""));
        }
        pieChart02.setArrColorRgb(arrColors);
        pieChart02.setData(dataList02, null);
        boolean hasChart02= ((NumberUtils.toFloat(data.getOverDxNum())>0)||(NumberUtils.toFloat(data.getUnderDxNum())>0)||(NumberUtils.toFloat(data.getDrawDxNum())>0));

        // The background behind the second ring is shown only when at least one of its three
        // counts is above zero.
        ivChart02Bg.setVisibility(hasChart02?View.VISIBLE:View.INVISIBLE);

    }

    /**
     * Loading views are hidden on every call, but refresh is stopped and page error or empty
     * states are chosen only after the view model says all loads have finished.
     */
    private void showPageStatus() {
        hidePageLoading();
        hideDialogLoading();
        if (mPresenter.isDataLoadFinished()){
            stopRefresh();

            // Error needs all three sections at -1 and empty needs all three at 0; any mixed
            // result, such as info 1 with bars -1, leaves the page content visible.
            if (infoDataStatus == -1 && barDataStatus == -1 && bestStatus == -1){
                showPageError("");
            }else if (infoDataStatus == 0 && barDataStatus == 0 && bestStatus == 0){
                showPageEmpty("");
            }
        }
    }

    private void showSeasonTeamStat(List<MatchLibInfoSeasonTeamStatItem> data) {
        // Replaces the adapter list with the received items.
        teamAnalysisAdapter.setNewData(data);
    }

    /**
     * 切换标题
     */
    private void setBarStatTitle(int position) {
        // Pages 0 to 3 each map to a fixed title; any other position sets an empty title.
        String title = "";
        if (position == 0){
            title = "进球时间分布";
        }else if (position == 1){
            title = "进球数分布";
        }else if (position == 2){
            title = "角球数分布";
        }else if (position == 3){
            title = "热门比分";
        }
        tvAnalysisType.setText(title);
    }

}
