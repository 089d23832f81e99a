/*
 * Turns one team's ranking figures into table cells. A per-game column array (DOTA, CSGO, LOL,
 * KOG) picks which numbered columns appear. titles builds header cells that carry their column
 * number, and row builds value cells in the same order with -1. Because both walk the same array,
 * each header lines up with the value beneath it. To change a game's columns, edit only its array.
 */
package com.galvarel.app.match.model;

import com.galvarel.app.base.baselib.data.HeroRankingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One team of a league's team ranking (a row of the ranking table). Rates are percentages (55.5 is 55.5%).
 * The columns are numbered as the ranking sorts them: 0 matches, 1 KDA, 2 win rate, 3 first blood, 4 first tower,
 * 5 first to five kills, 6 first to ten kills, 7 average game time, 8 towers, 9 lanes broken, 10 win rate after
 * five kills first, 11 after ten kills first, 12 dragon control, 13 barons, 14 baron control.
 */
public class CompetitionTeamRankingBean {
    /**
     * Indexed by column number, so its order must follow the numbering in the class comment and in
     * cell's switch.
     */
    private static final String[] TITLES = {"场次", "KDA", "胜率", "一血率", "一塔率", "先五杀率", "先十杀率", "场均时长",
            "场均推塔", "场均破路", "先五杀胜率", "先十杀胜率", "小龙控制率", "场均大龙", "大龙控制率"};
    /**
     * DOTA leaves out column 9 (lanes broken) and columns 12 to 14.
     */
    private static final int[] DOTA = {0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11};
    /**
     * CS shows only three columns: matches, KDA and win rate.
     */
    private static final int[] CSGO = {0, 1, 2};
    /**
     * LOL has every column except 9.
     */
    private static final int[] LOL = {0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14};
    /**
     * KOG keeps column 9 but has none of columns 5, 6 or 10 to 14.
     */
    private static final int[] KOG = {0, 1, 2, 3, 4, 7, 8, 9};

    public String teamName;
    public String teamLogo;
    public int matchCount;
    public float kda;
    public float winRate;
    public float firstBloodRate;
    public float firstTowerRate;
    public float fiveKillRate;
    public float tenKillRate;
    public float ptime;
    public float ptowers;
    public float pbreakLine;
    public float winRateFive;
    public float winRateTen;
    public float drakesControlRate;
    public float pnashors;
    public float nashorsControlRate;

    /**
     * Each header keeps its column number rather than its place in the array. For KOG =
     * {0,1,2,3,4,7,8,9}, the sixth header is column 7, 场均时长, with sortColumn 7.
     */
    private static List<DataItem> titles(int[] columns) {
        List<DataItem> titles = new ArrayList<>();
        for (int column : columns) {
            titles.add(new DataItem(TITLES[column], null, column));
        }
        return titles;
    }

    public static List<DataItem> getDotaTitleList() {
        return titles(DOTA);
    }

    public static List<DataItem> getCsgoTitleList() {
        return titles(CSGO);
    }

    public static List<DataItem> getLolTitleList() {
        return titles(LOL);
    }

    public static List<DataItem> getKogTitleList() {
        return titles(KOG);
    }

    private List<DataItem> row(int[] columns) {
        List<DataItem> row = new ArrayList<>();
        for (int column : columns) {
            // Value cells carry -1 in place of a column number, unlike the headers built from the
            // same array.
            row.add(new DataItem(cell(column), null, -1));
        }
        return row;
    }

    /**
     * Rates are formatted with percent, while KDA and per-game averages use decimal. The match
     * count is printed as is.
     */
    private String cell(int column) {
        switch (column) {
            case 0:
                return String.valueOf(matchCount);
            case 1:
                return HeroRankingBean.decimal(kda);
            case 2:
                return HeroRankingBean.percent(winRate);
            case 3:
                return HeroRankingBean.percent(firstBloodRate);
            case 4:
                return HeroRankingBean.percent(firstTowerRate);
            case 5:
                return HeroRankingBean.percent(fiveKillRate);
            case 6:
                return HeroRankingBean.percent(tenKillRate);
            case 7:
                return HeroRankingBean.decimal(ptime);
            case 8:
                return HeroRankingBean.decimal(ptowers);
            case 9:
                return HeroRankingBean.decimal(pbreakLine);
            case 10:
                return HeroRankingBean.percent(winRateFive);
            case 11:
                return HeroRankingBean.percent(winRateTen);
            case 12:
                return HeroRankingBean.percent(drakesControlRate);
            case 13:
                return HeroRankingBean.decimal(pnashors);
            // Column 14 falls to the default, so any number outside 0 to 13 also shows the baron
            // control rate.
            default:
                return HeroRankingBean.percent(nashorsControlRate);
        }
    }

    public List<DataItem> getDotaRowList() {
        return row(DOTA);
    }

    public List<DataItem> getCsgoRowList() {
        return row(CSGO);
    }

    public List<DataItem> getLolRowList() {
        return row(LOL);
    }

    public List<DataItem> getKogRowList() {
        return row(KOG);
    }

    /** The row's title: the team's name and logo. */
    public DataItem getLeftItem() {
        return new DataItem(teamName, teamLogo, -1);
    }

    /** A cell of the team ranking table. */
    public static class DataItem extends HeroRankingBean.DataItem {
        /**
         * Adds nothing to HeroRankingBean.DataItem beyond giving this table its own cell type.
         */
        public DataItem(String text, String logo, int sortColumn) {
            super(text, logo, sortColumn);
        }
    }
}
