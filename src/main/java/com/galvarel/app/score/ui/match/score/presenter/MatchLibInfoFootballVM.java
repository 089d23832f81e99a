/*
 * Football view model that supplies the two BaseMatchLibInfoVM hooks and a random bar generator.
 * handBarStatData turns the goal-time, goal, corner and hot-point series into four bar lists, each
 * scaled by the maximum that getMaxValue finds in it. handSeasonTeamBest gathers the named
 * win-rate, attack and defend items. getBarData posts four random series of the same types, 0, 1,
 * 3 and 4, to the inherited barData.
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
import com.galvarel.app.base.material.entity.BarChartItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.ApiResult;
import unnamed.NumberUtils;

public class MatchLibInfoFootballVM extends BaseMatchLibInfoVM {
    public MatchLibInfoFootballVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Null items are skipped, and 0 is returned when no value remains. Every caller checks
     * isEmpty first. Each value is parsed with
     * NumberUtils.parseFloat before the comparison.
     */
    private float getMaxValue(List<MatchLibInfoBarStatItem> items) {
        List<Float> listNum = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            MatchLibInfoBarStatItem item = items.get(index);
            if (item != null) {
                listNum.add(NumberUtils.parseFloat(item.getValue()));
            }
        }
        // Example: values 2, 7 and 3 return 7. A list holding only nulls returns 0, which makes
        // callers skip setting ratios.
        return listNum.isEmpty() ? 0f : Collections.max(listNum);
    }

    /**
     * Builds four random series and posts them to barData as one successful ApiResult. Labels are
     * random ints from 0 to 99 with a unit suffix, and ratios are random floats in [0, 1).
     */
    public void getBarData() {
        ApiResult<List<List<BarChartItem>>> apiResult = new ApiResult<>();
        List<List<BarChartItem>> listList = new ArrayList<>();
        Random random = new Random();

        List<BarChartItem> itemList1 = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            BarChartItem barChartItem = new BarChartItem();
            barChartItem.setLabel(random.nextInt(100) + "球");
            barChartItem.setRatio(random.nextFloat());
            barChartItem.setColor(new Point(-348578, -12903));
            // Names are fifteen-minute ranges: index 0 gives 0′-15′ and index 5 gives 75′-90′.
            barChartItem.setName(index * 15 + "′-" + (index + 1) * 15 + "′");
            barChartItem.setType(0);
            itemList1.add(barChartItem);
        }

        List<BarChartItem> itemList2 = new ArrayList<>();
        for (int index = 0; index < 7; index++) {
            BarChartItem barChartItem = new BarChartItem();
            barChartItem.setLabel(random.nextInt(100) + "场");
            barChartItem.setRatio(random.nextFloat());
            // Seven bars named 0球 to 6球; the first four use one color pair and the last three use
            // another.
            barChartItem.setColor(index < 4 ? new Point(-1283992, -33411) : new Point(-10235769, -7610201));
            barChartItem.setName(index + "球");
            barChartItem.setType(1);
            itemList2.add(barChartItem);
        }

        List<BarChartItem> itemList3 = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            BarChartItem barChartItem = new BarChartItem();
            barChartItem.setLabel(random.nextInt(100) + "场");
            barChartItem.setRatio(random.nextFloat());
            barChartItem.setColor(index < 3 ? new Point(-1283992, -33411) : new Point(-10235769, -7610201));
            // Names run from 7个 for index 0 to 12个 for index 5.
            barChartItem.setName((index + 7) + "个");
            barChartItem.setType(3);
            itemList3.add(barChartItem);
        }

        List<BarChartItem> itemList4 = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            BarChartItem barChartItem = new BarChartItem();
            barChartItem.setLabel(random.nextInt(100) + "场");
            barChartItem.setRatio(random.nextFloat());
            barChartItem.setColor(index < 4 ? new Point(-1283992, -33411) :
                    (index < 6 ? new Point(-10235769, -7610201) : new Point(-9592321, -7291393)));
            barChartItem.setName("1-0");
            barChartItem.setType(4);
            itemList4.add(barChartItem);
        }

        listList.add(itemList1);
        listList.add(itemList2);
        listList.add(itemList3);
        listList.add(itemList4);
        apiResult.setData(listList);
        barData.setValue(apiResult);
    }

    @Override
    public List<List<BarChartItem>> handBarStatData(MatchLibInfoBarStat data) {
        List<List<BarChartItem>> barList = new ArrayList<>();
        List<BarChartItem> goalTimeBCI = new ArrayList<>();
        List<MatchLibInfoBarStatItem> goalTimeItems = data.getGoalTime();
        if (goalTimeItems != null && !goalTimeItems.isEmpty()) {
            // Each ratio is the parsed value divided by the series maximum, and no ratio is set
            // when that maximum is 0 or less. Example: values 3, 6 and 0 give ratios 0.5, 1.0 and
            // 0.
            float MaxNumGoalTime = getMaxValue(goalTimeItems);
            for (int index = 0; index < goalTimeItems.size(); index++) {
                MatchLibInfoBarStatItem item = goalTimeItems.get(index);
                // Null entries are skipped here and in the goal series, so these two lists can be
                // shorter than their input.
                if (item != null) {
                    BarChartItem itemBCI = new BarChartItem();
                    itemBCI.setLabel(item.getDesc());
                    if (MaxNumGoalTime > 0) {
                        itemBCI.setRatio(NumberUtils.parseFloat(item.getValue()) / MaxNumGoalTime);
                    }
                    itemBCI.setColor(new Point(-348578, -12903));
                    itemBCI.setName(item.getName());
                    itemBCI.setType(0);
                    goalTimeBCI.add(itemBCI);
                }
            }
        }

        List<BarChartItem> shootsBCI = new ArrayList<>();
        List<MatchLibInfoBarStatItem> shootItems = data.getGoal();
        if (shootItems != null && !shootItems.isEmpty()) {
            float MaxNumShoot = getMaxValue(shootItems);
            for (int index = 0; index < shootItems.size(); index++) {
                MatchLibInfoBarStatItem item = shootItems.get(index);
                if (item != null) {
                    BarChartItem itemBCI = new BarChartItem();
                    itemBCI.setLabel(item.getDesc());
                    if (MaxNumShoot > 0) {
                        itemBCI.setRatio(NumberUtils.parseFloat(item.getValue()) / MaxNumShoot);
                    }
                    // Color follows the entry's position in the input, nulls included. The fifth
                    // entry switches to the second pair even when an earlier entry was skipped.
                    itemBCI.setColor(index < 4 ? new Point(-1283992, -33411)
                            : new Point(-10235769, -7610201));
                    itemBCI.setName(item.getName());
                    itemBCI.setType(1);
                    shootsBCI.add(itemBCI);
                }
            }
        }

        List<BarChartItem> cornersBCI = new ArrayList<>();
        List<MatchLibInfoBarStatItem> cornerItems = data.getCorner();
        if (cornerItems != null && !cornerItems.isEmpty()) {
            // Unlike the two series above, every corner entry becomes a bar. The first three take
            // the first color pair and the rest take the second.
            float MaxNumCorner = getMaxValue(cornerItems);
            for (int index = 0; index < cornerItems.size(); index++) {
                MatchLibInfoBarStatItem item = cornerItems.get(index);
                BarChartItem itemBCI = new BarChartItem();
                itemBCI.setLabel(item.getDesc());
                if (MaxNumCorner > 0) {
                    itemBCI.setRatio(NumberUtils.parseFloat(item.getValue()) / MaxNumCorner);
                }
                itemBCI.setColor(index < 3 ? new Point(-1283992, -33411)
                        : new Point(-10235769, -7610201));
                itemBCI.setName(item.getName());
                itemBCI.setType(3);
                cornersBCI.add(itemBCI);
            }
        }

        List<BarChartItem> areasBCI = new ArrayList<>();
        List<MatchLibInfoBarStatItem> areaItems = data.getHotPoint();
        if (areaItems != null && !areaItems.isEmpty()) {
            float MaxNumHotPoint = getMaxValue(areaItems);
            for (int index = 0; index < areaItems.size(); index++) {
                MatchLibInfoBarStatItem item = areaItems.get(index);
                BarChartItem itemBCI = new BarChartItem();
                itemBCI.setLabel(item.getDesc());
                if (MaxNumHotPoint > 0) {
                    itemBCI.setRatio(NumberUtils.parseFloat(item.getValue()) / MaxNumHotPoint);
                }
                // Hot-point colors step through three pairs: indexes 0 to 3, then 4 and 5, then 6
                // and beyond.
                itemBCI.setColor(index < 4 ? new Point(-1283992, -33411)
                        : (index < 6 ? new Point(-10235769, -7610201) : new Point(-9592321, -7291393)));
                itemBCI.setName(item.getName());
                itemBCI.setType(4);
                areasBCI.add(itemBCI);
            }
        }

        barList.add(goalTimeBCI);
        barList.add(shootsBCI);
        barList.add(cornersBCI);
        barList.add(areasBCI);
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
}
