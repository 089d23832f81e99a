package com.galvarel.app.match.model;

import com.galvarel.app.base.baselib.data.HeroRankingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One player of a league's player ranking (a row of the ranking table). Rates are percentages (55.5 is 55.5%).
 * The columns are numbered as the ranking sorts them: 0 KDA (CS: rating), 1 matches, 2 kill participation,
 * 3 kills, 4 assists, 5 deaths (CS: per round), 6 gold per minute, 7 damage per minute (CS: per round),
 * 8 experience per minute, 9 last hits, 10 last hits of enemy creeps, 11 denies, 12 KAST.
 */
public class CompetitionPlayerRankingBean {
    private static final String[] TITLES = {"KDA", "场次", "参团率", "场均击杀", "场均助攻", "场均死亡", "分均经济",
            "分均伤害", "分均经验", "场均补刀", "正补", "反补", "KAST"};
    private static final String[] CSGO_TITLES = {"Rating", "场次", "参团率", "KPR", "APR", "DPR", "", "ADR", "", "", "",
            "", "KAST"};
    /** Player positions (LOL): 1 to 5; 0 stands for all of them. */
    private static final String[] POSITIONS = {"全部位置", "上单", "打野", "中单", "ADC", "辅助"};
    private static final int[] DOTA = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private static final int[] CSGO = {0, 1, 3, 4, 5, 7, 12};
    private static final int[] LOL = {0, 1, 2, 3, 4, 5, 6, 7, 9};
    private static final int[] KOG = {0, 1, 2, 3, 4, 5, 6, 7};

    public String playerName;
    public String playerLogo;
    public int position;
    public float kda;
    public int matchCount;
    public float warRate;
    public float kpr;
    public float apr;
    public float dpr;
    public float gpm;
    public float pminHarm;
    public float xpm;
    public float killSoldier;
    public float pfrontKillSoldier;
    public float poppoSiteKillSoldier;
    public float kast;

    public int getPosition() {
        return position;
    }

    /** The name of a position (0: all positions); an unknown one has none. */
    public static String getPositionName(int position) {
        return position >= 0 && position < POSITIONS.length ? POSITIONS[position] : "";
    }

    private static List<DataItem> titles(String[] names, int[] columns) {
        List<DataItem> titles = new ArrayList<>();
        for (int column : columns) {
            titles.add(new DataItem(names[column], null, column));
        }
        return titles;
    }

    public static List<DataItem> getDotaTitleList() {
        return titles(TITLES, DOTA);
    }

    public static List<DataItem> getCsgoTitleList() {
        return titles(CSGO_TITLES, CSGO);
    }

    public static List<DataItem> getLolTitleList() {
        return titles(TITLES, LOL);
    }

    public static List<DataItem> getKogTitleList() {
        return titles(TITLES, KOG);
    }

    private List<DataItem> row(int[] columns) {
        List<DataItem> row = new ArrayList<>();
        for (int column : columns) {
            row.add(new DataItem(cell(column), null, -1));
        }
        return row;
    }

    private String cell(int column) {
        switch (column) {
            case 0:
                return HeroRankingBean.decimal(kda);
            case 1:
                return String.valueOf(matchCount);
            case 2:
                return HeroRankingBean.percent(warRate);
            case 3:
                return HeroRankingBean.decimal(kpr);
            case 4:
                return HeroRankingBean.decimal(apr);
            case 5:
                return HeroRankingBean.decimal(dpr);
            case 6:
                return HeroRankingBean.decimal(gpm);
            case 7:
                return HeroRankingBean.decimal(pminHarm);
            case 8:
                return HeroRankingBean.decimal(xpm);
            case 9:
                return HeroRankingBean.decimal(killSoldier);
            case 10:
                return HeroRankingBean.decimal(pfrontKillSoldier);
            case 11:
                return HeroRankingBean.decimal(poppoSiteKillSoldier);
            default:
                return HeroRankingBean.percent(kast);
        }
    }

    public List<DataItem> getOotaRowList() {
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

    /** The row's title: the player's name and picture, with the position in front when withPosition (LOL). */
    public DataItem getLeftItem(boolean withPosition) {
        String text = withPosition && position > 0 && position < POSITIONS.length
                ? POSITIONS[position] + " " + playerName : playerName;
        return new DataItem(text, playerLogo, -1);
    }

    /** A cell of the player ranking table. */
    public static class DataItem extends HeroRankingBean.DataItem {
        public DataItem(String text, String logo, int sortColumn) {
            super(text, logo, sortColumn);
        }
    }
}
