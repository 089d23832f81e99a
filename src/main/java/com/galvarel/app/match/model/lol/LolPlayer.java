/*
 * A read-only record of one player's identity, picture URL, rate figures, whole-number totals,
 * damage, gold and soldier figures, and win-loss counts. Only getters are declared, so every value
 * is set by code outside these methods.
 */
package com.galvarel.app.match.model.lol;

/**
 * A LOL player's profile and career statistics, compared side by side with the other team's
 * player at the same position.
 */
public class LolPlayer {
    private long playerId;
    private int status;
    private String playerName;
    private String playerPicUrl;
    private String alias;
    private String fullName;
    private String country;
    private String division;
    /**
     * kpr, dpr and apr are doubles, while kills, death and assists are ints, so the rates keep
     * fractions and the totals are whole counts.
     */
    private double kpr;
    private double dpr;
    private double apr;
    private int kills;
    private int death;
    private int assists;
    private double damageRate;
    /**
     * damage and bearDamage are long totals, unlike their double Avg and Min companions, so large
     * sums are not bounded by the int range.
     */
    private long damage;
    private double damageAvg;
    private double damageMin;
    private long bearDamage;
    private double bearDamageAvg;
    private double bearDamageMin;
    private double soldierAvg;
    private double soldierMin;
    private double goldPer;
    private double goldPerAvg;
    private double goldPerMin;
    private double warRate;
    /**
     * win, lose and games are stored separately; nothing here keeps games equal to win plus lose,
     * so a caller must not assume they agree.
     */
    private int win;
    private int lose;
    private int games;

    public long getPlayerId() {
        return playerId;
    }

    public int getStatus() {
        return status;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getAlias() {
        return alias;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCountry() {
        return country;
    }

    public String getDivision() {
        return division;
    }

    public double getKpr() {
        return kpr;
    }

    public double getDpr() {
        return dpr;
    }

    public double getApr() {
        return apr;
    }

    public int getKills() {
        return kills;
    }

    public int getDeath() {
        return death;
    }

    public int getAssists() {
        return assists;
    }

    public double getDamageRate() {
        return damageRate;
    }

    public long getDamage() {
        return damage;
    }

    public double getDamageAvg() {
        return damageAvg;
    }

    public double getDamageMin() {
        return damageMin;
    }

    public long getBearDamage() {
        return bearDamage;
    }

    public double getBearDamageAvg() {
        return bearDamageAvg;
    }

    public double getBearDamageMin() {
        return bearDamageMin;
    }

    public double getSoldierAvg() {
        return soldierAvg;
    }

    public double getSoldierMin() {
        return soldierMin;
    }

    public double getGoldPer() {
        return goldPer;
    }

    public double getGoldPerAvg() {
        return goldPerAvg;
    }

    public double getGoldPerMin() {
        return goldPerMin;
    }

    public double getWarRate() {
        return warRate;
    }

    public int getWin() {
        return win;
    }

    public int getLose() {
        return lose;
    }

    public int getGames() {
        return games;
    }
}
