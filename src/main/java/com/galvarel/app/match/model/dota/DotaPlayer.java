/*
 * Read-only record of one player's name, picture, an int side and twenty-two double metrics. Every
 * field has a getter and none has a setter, so an instance keeps its values once created.
 */
package com.galvarel.app.match.model.dota;

/**
 * A DOTA player's statistics, compared with the other team's player at the same position; side 1
 * is the host team.
 */
public class DotaPlayer {
    /**
     * side is an int with no range check; compare it with the value that marks the host instead of
     * treating it as a boolean.
     */
    private int side;
    private String playerName;
    private String playerPicUrl;
    /**
     * Every metric is a double, so counts such as activeNum or jungleNum can hold fractions. A
     * missing metric reads 0.0, which cannot be told apart from a real zero.
     */
    private double kpr;
    private double dpr;
    private double xpm;
    private double gpm;
    private double soldier;
    private double selfSoldier;
    /**
     * kda is a double here, while DotaOutsPlayer keeps kda as a String, so convert when moving a
     * value between them.
     */
    private double kda;
    private double goldPer;
    private double goldDamageRate;
    private double soldierGoldPer;
    private double growthScore;
    private double warScore;
    private double pushOnsScore;
    private double aliveScore;
    private double damageScore;
    private double warRate;
    private double activeNum;
    private double teamBearDamageRate;
    private double battleDamage;
    private double jungleNum;
    private double prop;
    private double clearEyes;

    public int getSide() {
        return side;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public double getKpr() {
        return kpr;
    }

    public double getDpr() {
        return dpr;
    }

    public double getXpm() {
        return xpm;
    }

    public double getGpm() {
        return gpm;
    }

    public double getSoldier() {
        return soldier;
    }

    public double getSelfSoldier() {
        return selfSoldier;
    }

    public double getKda() {
        return kda;
    }

    public double getGoldPer() {
        return goldPer;
    }

    public double getGoldDamageRate() {
        return goldDamageRate;
    }

    public double getSoldierGoldPer() {
        return soldierGoldPer;
    }

    public double getGrowthScore() {
        return growthScore;
    }

    public double getWarScore() {
        return warScore;
    }

    public double getPushOnsScore() {
        return pushOnsScore;
    }

    public double getAliveScore() {
        return aliveScore;
    }

    public double getDamageScore() {
        return damageScore;
    }

    public double getWarRate() {
        return warRate;
    }

    public double getActiveNum() {
        return activeNum;
    }

    public double getTeamBearDamageRate() {
        return teamBearDamageRate;
    }

    public double getBattleDamage() {
        return battleDamage;
    }

    public double getJungleNum() {
        return jungleNum;
    }

    public double getProp() {
        return prop;
    }

    public double getClearEyes() {
        return clearEyes;
    }
}
