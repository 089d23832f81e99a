/*
 * Basketball view model built on BaseMatchLibInfoVM. loadBasketballData starts three requests for
 * a match id: schedule, digital stats and info. Each callback wraps its outcome in an ApiResult
 * and publishes it to its own inherited holder: matchPlanBeanList, matchData or matchZiLiao. The
 * shared count field is set to 3 before the requests start, and every callback calls
 * setResultCallBack before it publishes. The two overrides reshape server stat objects for the
 * view, and getBarData instead fills barData with randomly generated bars.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.BaseMatchLibInfoVM;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStat;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfo;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.material.entity.BarChartItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.ApiResult;
import unnamed.NumberUtils;

public class MatchLibInfoBasketballVM extends BaseMatchLibInfoVM {
    public MatchLibInfoBasketballVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests the digital stats for hId and publishes the result to matchData. Failure and
     * success both call setResultCallBack first and then post a fresh ApiResult to the same
     * holder. Observers therefore get errors, carrying the code and message from setError, through
     * matchData as well.
     */
    private void getBasketballSurveyDigital(String hId) {
        onScopeStart(api.getBasketballSurveyDigital(hId, new ApiCallback<SoccerSurveyDigital>(this) {
            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                ApiResult<SoccerSurveyDigital> apiResult = new ApiResult<>();
                apiResult.setError(code, message);
                matchData.setValue(apiResult);
            }

            @Override
            public void onSuccess(SoccerSurveyDigital soccerSurveyDigital) {
                setResultCallBack();
                ApiResult<SoccerSurveyDigital> apiResult = new ApiResult<>();
                apiResult.setData(soccerSurveyDigital);
                matchData.setValue(apiResult);
            }
        }));
    }

    /**
     * Same shape as getBasketballSurveyDigital, except that the SoccerSurveyInfo outcome goes to
     * matchZiLiao.
     */
    private void getBasketballSurveyInfo(String hId) {
        onScopeStart(api.getBasketballSurveyInfo(hId, new ApiCallback<SoccerSurveyInfo>(this) {
            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                ApiResult<SoccerSurveyInfo> apiResult = new ApiResult<>();
                apiResult.setError(code, message);
                matchZiLiao.setValue(apiResult);
            }

            @Override
            public void onSuccess(SoccerSurveyInfo soccerSurveyInfo) {
                setResultCallBack();
                ApiResult<SoccerSurveyInfo> apiResult = new ApiResult<>();
                apiResult.setData(soccerSurveyInfo);
                matchZiLiao.setValue(apiResult);
            }
        }));
    }

    /**
     * Schedule request: the list from onSuccess is wrapped as it arrives, and an error goes
     * through setError. Both outcomes are posted to matchPlanBeanList.
     */
    private void getBasketballSurveySchedule(String hId) {
        onScopeStart(api.getBasketballSurveySchedule(hId, new ApiCallback<List<MatchPlanBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                setResultCallBack();
                ApiResult<List<MatchPlanBean>> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                matchPlanBeanList.setValue(apiResult);
            }

            @Override
            public void onSuccess(List<MatchPlanBean> scheduleBeans) {
                setResultCallBack();
                ApiResult<List<MatchPlanBean>> apiResult = new ApiResult<>();
                apiResult.setData(scheduleBeans);
                matchPlanBeanList.setValue(apiResult);
            }
        }));
    }


    /**
     * Builds three series of random bars and posts them to barData as one successful ApiResult.
     * Each label is a random int from 0 to 99 plus a per-series suffix, and each ratio is a random
     * float in [0, 1). The series types are 0, 1 and 3, the same types handBarStatData produces.
     */
    public void getBarData() {
        ApiResult<List<List<BarChartItem>>> apiResult = new ApiResult<>();
        List<List<BarChartItem>> listList = new ArrayList<>();
        Random random = new Random();

        List<BarChartItem> itemList1 = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            BarChartItem barChartItem = new BarChartItem();
            barChartItem.setLabel(random.nextInt(100) + "");
            barChartItem.setRatio(random.nextFloat());
            barChartItem.setColor(new Point(-348578, -12903));
            barChartItem.setName("第" + (index + 1) + "节");
            barChartItem.setType(0);
            itemList1.add(barChartItem);
        }

        List<BarChartItem> itemList2 = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            BarChartItem barChartItem = new BarChartItem();
            barChartItem.setLabel(random.nextInt(100) + "场");
            barChartItem.setRatio(random.nextFloat());
            barChartItem.setColor(new Point(-1283992, -33411));
            // Names the second series by five-step ranges: index 0 gives 0-5 and index 5 gives
            // 25-30.
            barChartItem.setName((index * 5) + "-" + ((index + 1) * 5));
            barChartItem.setType(1);
            itemList2.add(barChartItem);
        }

        List<BarChartItem> itemList3 = new ArrayList<>();
        for (int index = 0; index < 7; index++) {
            BarChartItem barChartItem = new BarChartItem();
            barChartItem.setLabel(random.nextInt(100) + "%");
            barChartItem.setRatio(random.nextFloat());
            barChartItem.setColor(new Point(-1283992, -33411));
            // The third series has seven bars named n-2n for n = 1..7, so index 0 gives 1-2 and
            // index 6 gives 7-14.
            barChartItem.setName((index + 1) + "-" + ((index + 1) * 2));
            barChartItem.setType(3);
            itemList3.add(barChartItem);
        }

        listList.add(itemList1);
        listList.add(itemList2);
        listList.add(itemList3);
        apiResult.setData(listList);
        barData.setValue(apiResult);
    }

    @Override
    public List<List<BarChartItem>> handBarStatData(MatchLibInfoBarStat data) {
        List<List<BarChartItem>> barList = new ArrayList<>();
        List<BarChartItem> quarterBCI = new ArrayList<>();
        List<MatchLibInfoBarStatItem> quarterItems = data.getQuarter();
        if (quarterItems != null && !quarterItems.isEmpty()) {
            // Values are parsed once up front only to find the maximum; Collections.max cannot
            // throw here because the list was checked to be non-empty.
            List<Float> quarterListNum = new ArrayList<>();
            for (int index = 0; index < quarterItems.size(); index++) {
                quarterListNum.add(NumberUtils.parseFloat(quarterItems.get(index).getValue()));
            }
            float MaxNumQuarter = Collections.max(quarterListNum);
            for (int index = 0; index < quarterItems.size(); index++) {
                MatchLibInfoBarStatItem item = quarterItems.get(index);
                BarChartItem itemBCI = new BarChartItem();
                itemBCI.setLabel(item.getDesc());
                // Example: values 4, 10 and 5 give a maximum of 10 and ratios 0.4, 1.0 and 0.5.
                // When the maximum is zero or negative no ratio is set, which avoids dividing by
                // it, and the bar keeps the ratio BarChartItem starts with.
                if (MaxNumQuarter > 0) {
                    itemBCI.setRatio(NumberUtils.parseFloat(item.getValue()) / MaxNumQuarter);
                }
                // The first four quarter bars take one color pair, and the fifth and any later
                // bars take another.
                itemBCI.setColor(index < 4 ? new Point(-1283992, -33411)
                        : new Point(-9592321, -7291393));
                itemBCI.setName(item.getName());
                itemBCI.setType(0);
                quarterBCI.add(itemBCI);
            }
        }

        List<BarChartItem> gapsBCI = new ArrayList<>();
        List<MatchLibInfoBarStatItem> gapItems = data.getGap();
        if (gapItems != null && !gapItems.isEmpty()) {
            List<Float> gapListNum = new ArrayList<>();
            for (int index = 0; index < gapItems.size(); index++) {
                gapListNum.add(NumberUtils.parseFloat(gapItems.get(index).getValue()));
            }
            // Gap bars are scaled the same way as quarter bars, but all of them share one color
            // pair and type 1.
            float MaxNumGap = Collections.max(gapListNum);
            for (int index = 0; index < gapItems.size(); index++) {
                MatchLibInfoBarStatItem item = gapItems.get(index);
                BarChartItem itemBCI = new BarChartItem();
                itemBCI.setLabel(item.getDesc());
                if (MaxNumGap > 0) {
                    itemBCI.setRatio(NumberUtils.parseFloat(item.getValue()) / MaxNumGap);
                }
                itemBCI.setColor(new Point(-1283992, -33411));
                itemBCI.setName(item.getName());
                itemBCI.setType(1);
                gapsBCI.add(itemBCI);
            }
        }

        List<BarChartItem> winBCI = new ArrayList<>();
        List<MatchLibInfoBarStatItem> winItems = data.getWin();
        if (winItems != null && !winItems.isEmpty()) {
            List<Float> winListNum = new ArrayList<>();
            for (int index = 0; index < winItems.size(); index++) {
                winListNum.add(NumberUtils.parseFloat(winItems.get(index).getValue()));
            }
            // Win bars follow the same scaling, with type 3.
            float MaxNumWin = Collections.max(winListNum);
            for (int index = 0; index < winItems.size(); index++) {
                MatchLibInfoBarStatItem item = winItems.get(index);
                BarChartItem itemBCI = new BarChartItem();
                itemBCI.setLabel(item.getDesc());
                if (MaxNumWin > 0) {
                    itemBCI.setRatio(NumberUtils.parseFloat(item.getValue()) / MaxNumWin);
                }
                itemBCI.setColor(new Point(-1283992, -33411));
                itemBCI.setName(item.getName());
                itemBCI.setType(3);
                winBCI.add(itemBCI);
            }
        }

        // Only non-empty series are appended, in quarter, gap, win order, so the result holds
        // between zero and three lists.
        if (!quarterBCI.isEmpty()) {
            barList.add(quarterBCI);
        }
        if (!gapsBCI.isEmpty()) {
            barList.add(gapsBCI);
        }
        if (!winBCI.isEmpty()) {
            barList.add(winBCI);
        }
        return barList;
    }

    @Override
    public List<MatchLibInfoSeasonTeamStatItem> handSeasonTeamBest(MatchLibInfoSeasonTeamStat data) {
        List<MatchLibInfoSeasonTeamStatItem> seasonTeamList = new ArrayList<>();
        MatchLibInfoSeasonTeamStatItem winRate = data.getWinRate();
        if (winRate != null) {
            winRate.setName("胜率");
            seasonTeamList.add(winRate);
        }

        MatchLibInfoSeasonTeamStatItem attack = data.getAttack();
        if (attack != null) {
            attack.setName("进攻");
            seasonTeamList.add(attack);
        }

        MatchLibInfoSeasonTeamStatItem defend = data.getDefend();
        if (defend != null) {
            defend.setName("防守");
            seasonTeamList.add(defend);
        }
        return seasonTeamList;
    }

    /**
     * Starts the three requests only when isDataLoadFinished returns true; otherwise the call does
     * nothing. count is set to 3, the number of requests that follow, before any of them is
     * issued, since each of their callbacks calls setResultCallBack.
     */
    public void loadBasketballData(String mId) {
        if (isDataLoadFinished()) {
            count = 3;
            // 赛历
            getBasketballSurveySchedule(mId);
            // 数据
            getBasketballSurveyDigital(mId);
            // 资料
            getBasketballSurveyInfo(mId);
        }
    }
}
