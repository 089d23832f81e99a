/*
 * The fields fall into two groups. Kill, death, assists and gold, plus hostFlag, camp, win,
 * expandSub and itemType, have setters. The rest have getters only: hero, names, level, per-minute
 * rates, spells, kda, soldier counts, participation, hero damage, bear, and the rune and equipment
 * lists. The settable group is enough to build a header with new and fill it by hand, while
 * content rows keep their received values. Each field that is never set stays null, false or 0.
 */
package com.galvarel.app.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import unnamed.CsItemType;

/**
 * A player's row of a DOTA/LOL battle (as the server sends it, a content row) or a team's header
 * row (CsItemType.HEADER) with the team's totals; expandSub opens the row's details.
 */
public class DotaOutsPlayer implements MultiItemEntity {
    /**
     * Starts as CONTENT; setItemType(CsItemType.HEADER) makes the same class a team header row.
     */
    private int itemType = CsItemType.CONTENT;
    private boolean hostFlag;
    /**
     * camp is an int with a setter, and no value is checked, so it holds whatever side code it is
     * given.
     */
    private int camp;
    private boolean win;
    /**
     * expandSub defaults to false, so rows start collapsed; setExpandSub changes only this field,
     * and redrawing the row is up to the caller.
     */
    private boolean expandSub;
    /**
     * These four stats are Strings with setters, so a header can hold totals written as text;
     * nothing here adds numbers, so any sum must be parsed and computed elsewhere.
     */
    private String statKill;
    private String statDeath;
    private String statAssists;
    private String statGold;
    private String heroImg;
    private String playerCnName;
    private String playerEnName;
    private String statLevel;
    private String statXpPerMin;
    private String statGoldPerMin;
    private String summonerSpellsOneImg;
    private String summonerSpellsTwoImg;
    /**
     * kda is a String kept as received; it is not computed from statKill, statDeath and
     * statAssists, so setting those never updates it.
     */
    private String kda;
    private String statKillSoldier;
    private String statKillSelfSoldier;
    private String participationRate;
    private String statHeroDamage;
    private String bear;
    /**
     * Neither list has a setter, and both are null until filled, so check before iterating.
     */
    private List<PlayerRune> playerRuneList;
    private List<String> equipmentImgList;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public boolean isExpandSub() {
        return expandSub;
    }

    public void setExpandSub(boolean expandSub) {
        this.expandSub = expandSub;
    }

    public String getStatKill() {
        return statKill;
    }

    public void setStatKill(String statKill) {
        this.statKill = statKill;
    }

    public String getStatDeath() {
        return statDeath;
    }

    public void setStatDeath(String statDeath) {
        this.statDeath = statDeath;
    }

    public String getStatAssists() {
        return statAssists;
    }

    public void setStatAssists(String statAssists) {
        this.statAssists = statAssists;
    }

    public String getStatGold() {
        return statGold;
    }

    public void setStatGold(String statGold) {
        this.statGold = statGold;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public String getStatLevel() {
        return statLevel;
    }

    public String getStatXpPerMin() {
        return statXpPerMin;
    }

    public String getStatGoldPerMin() {
        return statGoldPerMin;
    }

    public String getSummonerSpellsOneImg() {
        return summonerSpellsOneImg;
    }

    public String getSummonerSpellsTwoImg() {
        return summonerSpellsTwoImg;
    }

    public String getKda() {
        return kda;
    }

    public String getStatKillSoldier() {
        return statKillSoldier;
    }

    public String getStatKillSelfSoldier() {
        return statKillSelfSoldier;
    }

    public String getParticipationRate() {
        return participationRate;
    }

    public String getStatHeroDamage() {
        return statHeroDamage;
    }

    public String getBear() {
        return bear;
    }

    public List<PlayerRune> getPlayerRuneList() {
        return playerRuneList;
    }

    public List<String> getEquipmentImgList() {
        return equipmentImgList;
    }
}
