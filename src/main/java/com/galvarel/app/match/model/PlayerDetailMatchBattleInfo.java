package com.galvarel.app.match.model;

import java.util.List;

import unnamed.ExpandableNode;

/**
 * One battle a player played in a match (a child row of the match in the player's record): the result and the
 * player's statistics, for CS (kd, adr, rating ...) or the MOBA games (hero, kda, level, items).
 */
public class PlayerDetailMatchBattleInfo implements ExpandableNode {
    public String matchId;
    public int matchType;
    public String battleId;
    public boolean win;
    public String kd;
    public String avg;
    public String kpr;
    public String dpr;
    public String adr;
    public String rating;
    public String kda;
    public String heroName;
    public String heroImg;
    public String statKill;
    public String statDeath;
    public String statAssists;
    public String statLevel;
    public String summonerSpellsOneImg;
    public String summonerSpellsTwoImg;
    public List<String> equipmentImgList;
}
