package com.galvarel.app.match.model;

/**
 * A player's profile and career statistics for the player detail page. The numbers come as the
 * server's text and are formatted by the views; isFollow is 1 when the user follows the player.
 */
public class PlayerDetailInfoData {
    public java.util.List<PlayerDetailMatchRecord> matchRecord;
    public java.util.List<PlayerDetailHeroData> commonHero;
    public java.util.List<PlayerDetailWeaponData> commonWeapon;
    public int isFollow;
    public String playerName;
    public String playerPicUrl;
    public String teamLogo;
    public String countryLogo;
    public String aliasTeam;
    public String fullNameTeam;
    public String position;

    public String kda;
    public String kpr;
    public String dpr;
    public String apr;
    public String rating;
    public String adr;
    public String headShotRate;
    public String mapCount;
    public String mapRate;
    public String roundCount;
    public String pround;
    public String killCount;
    public String killRound;
    public String deathCount;
    public String deathRound;
    public String assistsCount;
    public String assistsRound;
    public String kast;
    public String impact;

    public String win;
    public String lose;
    public String winRate;
    public String warRate;
    public String kills;
    public String death;
    public String assists;
    public String goldPerAvg;
    public String goldPerMin;
    public String damageAvg;
    public String damageMin;
    public String bearDamageAvg;
    public String bearDamageMin;
    public String soldierAvg;
    public String soldierMin;
    public String soldierSelfAvg;
    public String soldierSelfMin;
}
