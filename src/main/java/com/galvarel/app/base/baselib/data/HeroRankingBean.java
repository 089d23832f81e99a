package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One hero of a league's hero ranking (a row of the ranking table). Rates are percentages (55.5 is 55.5%).
 * The table's columns are numbered as the ranking sorts them: 0 matches, 1 win rate, 2 pick rate, 3 bans,
 * 4 ban rate, 5 KDA, 6 first blood, 7 first tower, 8 first to five kills, 9 first to ten kills.
 */
public class HeroRankingBean implements Serializable {
    private static final String[] TITLES = {"场次", "胜率", "出场率", "禁用", "禁用率", "KDA", "一血率", "一塔率", "先五杀率", "先十杀率"};

    public String heroName;
    public String heroLogo;
    public int matchCount;
    public float winRate;
    public float useRate;
    public int banCount;
    public float banRate;
    public float kda;
    public float firstBloodRate;
    public float firstTowerRate;
    public float fiveKillRate;
    public float tenKillRate;

    /** The columns shown: KOG has no first-to-five/ten kills; withBan keeps the two ban columns. */
    private static int[] columns(boolean isKog, boolean withBan) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            if ((isKog && i >= 8) || (!withBan && (i == 3 || i == 4))) {
                continue;
            }
            list.add(i);
        }
        int[] columns = new int[list.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = list.get(i);
        }
        return columns;
    }

    /** The column titles, each sortable by its column number. */
    public static List<DataItem> getTitleList(boolean isKog, boolean withBan) {
        List<DataItem> titles = new ArrayList<>();
        for (int column : columns(isKog, withBan)) {
            titles.add(new DataItem(TITLES[column], null, column));
        }
        return titles;
    }

    /** This hero's cells, in the columns of getTitleList with the same arguments. */
    public List<DataItem> getRowList(boolean isKog, boolean withBan) {
        List<DataItem> row = new ArrayList<>();
        for (int column : columns(isKog, withBan)) {
            row.add(new DataItem(cell(column), null, -1));
        }
        return row;
    }

    private String cell(int column) {
        switch (column) {
            case 0:
                return String.valueOf(matchCount);
            case 1:
                return percent(winRate);
            case 2:
                return percent(useRate);
            case 3:
                return String.valueOf(banCount);
            case 4:
                return percent(banRate);
            case 5:
                return decimal(kda);
            case 6:
                return percent(firstBloodRate);
            case 7:
                return percent(firstTowerRate);
            case 8:
                return percent(fiveKillRate);
            default:
                return percent(tenKillRate);
        }
    }

    /** The row's title: the hero's name and picture. */
    public DataItem getLeftItem() {
        return new DataItem(heroName, heroLogo, -1);
    }

    /** 3.456 -> "3.5", 3.0 -> "3". */
    public static String decimal(float value) {
        String text = String.format(Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static String percent(float value) {
        return decimal(value) + "%";
    }

    /**
     * One cell of a ranking table: its text, a picture (row titles) and, for a column title, the column number that
     * a tap sorts by (-1: not sortable).
     */
    public static class DataItem implements Serializable {
        public String text;
        public String logo;
        public int sortColumn;

        public DataItem(String text, String logo, int sortColumn) {
            this.text = text;
            this.logo = logo;
            this.sortColumn = sortColumn;
        }
    }
}
