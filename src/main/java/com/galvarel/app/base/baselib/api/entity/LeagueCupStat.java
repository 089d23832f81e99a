/*
 * Holds one team's row of league or cup standings as a mutable record that can also serve as a
 * list item through MatchItem2. Values arrive through the setters or through direct field writes
 * from the same package, and every getter returns the stored value unchanged, with no defaults,
 * parsing or checks. itemType is whatever a caller last set, and getItemType reports it for
 * MatchItem2.
 */
package com.galvarel.app.base.baselib.api.entity;

import unnamed.MatchItem2;

public class LeagueCupStat implements MatchItem2 {

    /**
     * Fields have no access modifier, so code in this package can read and write them without the
     * accessors; numeric fields start at 0 and String fields at null until set.
     */
    int drawNum;
    float drawRate;
    String enName;
    String gameBehind;

    /**
     * Rates and averages are floats stored as given, and nothing here computes them from the
     * counts, so they can disagree with winNum, drawNum or totalNum if a caller sets them
     * separately.
     */
    float goalAvg;
    int goalDifferential;
    int goals;
    int id;
    int itemType;

    /**
     * leagueId and the promotion fields are plain values with no lookup; a promotionId of 0 cannot
     * be told apart from one that was never set.
     */
    int leagueId;
    int loseGoals;
    int loseNum;
    float loseRate;
    float lostPointsPerGame;

    float pointsPerGame;
    String promotionCnName;
    String promotionEnName;
    int promotionId;
    int rank;

    /**
     * streak and gameBehind are Strings, so unlike the int counts they may be null when absent.
     */
    int recentTenLose;
    int recentTenWin;
    int score;
    String streak;
    int teamId;

    /**
     * teamLogo and teamName are returned as stored, null included, so callers that display them
     * must handle null themselves.
     */
    String teamLogo;
    String teamName;
    int totalNum;
    int winNum;
    float winRate;

    public int getDrawNum() {
        return drawNum;
    }

    public float getDrawRate() {
        return drawRate;
    }

    public String getEnName() {
        return enName;
    }

    public String getGameBehind() {
        return gameBehind;
    }

    public float getGoalAvg() {
        return goalAvg;
    }

    public int getGoalDifferential() {
        return goalDifferential;
    }

    public int getGoals() {
        return goals;
    }

    public int getId() {
        return id;
    }

    /**
     * Required by MatchItem2; returns the stored itemType, which is 0 unless setItemType was
     * called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public int getLoseGoals() {
        return loseGoals;
    }

    public int getLoseNum() {
        return loseNum;
    }

    public float getLoseRate() {
        return loseRate;
    }

    public float getLostPointsPerGame() {
        return lostPointsPerGame;
    }

    public float getPointsPerGame() {
        return pointsPerGame;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public String getPromotionEnName() {
        return promotionEnName;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public int getRank() {
        return rank;
    }

    public int getRecentTenLose() {
        return recentTenLose;
    }

    public int getRecentTenWin() {
        return recentTenWin;
    }

    public int getScore() {
        return score;
    }

    /**
     * Returns null rather than an empty string when no streak was set.
     */
    public String getStreak() {
        return streak;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public float getWinRate() {
        return winRate;
    }

    public void setDrawNum(int drawNum) {
        this.drawNum = drawNum;
    }

    public void setDrawRate(float drawRate) {
        this.drawRate = drawRate;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setGameBehind(String gameBehind) {
        this.gameBehind = gameBehind;
    }

    public void setGoalAvg(float goalAvg) {
        this.goalAvg = goalAvg;
    }

    public void setGoalDifferential(int goalDifferential) {
        this.goalDifferential = goalDifferential;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Changing itemType changes what getItemType reports on the next call; nothing here notifies
     * any listener.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setLoseGoals(int loseGoals) {
        this.loseGoals = loseGoals;
    }

    public void setLoseNum(int loseNum) {
        this.loseNum = loseNum;
    }

    public void setLoseRate(float loseRate) {
        this.loseRate = loseRate;
    }

    public void setLostPointsPerGame(float lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    public void setPointsPerGame(float pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public void setPromotionCnName(String promotionCnName) {
        this.promotionCnName = promotionCnName;
    }

    public void setPromotionEnName(String promotionEnName) {
        this.promotionEnName = promotionEnName;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecentTenLose(int recentTenLose) {
        this.recentTenLose = recentTenLose;
    }

    public void setRecentTenWin(int recentTenWin) {
        this.recentTenWin = recentTenWin;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStreak(String streak) {
        this.streak = streak;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    /**
     * Stores the rate as given, with no range check, so negatives or values above 1 or 100 are
     * kept.
     */
    public void setWinRate(float winRate) {
        this.winRate = winRate;
    }
}
