/*
 * Flat request for publishing a prediction on one match. Its String fields are exactly the author
 * and payment fields of MaterialPublishReqBody (authorName, levelLabel, payType, price, reason,
 * title, userId) merged with the per-match fields of MaterialPublishReqMatch. The match's odds
 * object appears here as prophecyOddsRequest instead of matchOdd. A single-match publish therefore
 * fits in one object, whereas MaterialPublishReqBody carries a list of matches. Every String
 * getter goes through ChannelCodec.nonNull, and the nested odds getter returns its field as
 * stored.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class MaterialPublishReq {
    private String authorName;
    /**
     * bothOdds and bothPredictionResult sit beside odds and predictionResult as a second, separate
     * pair. Nothing in this class links the two pairs or checks them against each other.
     */
    private String bothOdds;
    private String bothPredictionResult;
    private String guestTeamName;
    private String handicap;
    private String hostTeamName;
    private String labels;
    /**
     * leagueId and leagueName are stored separately, so changing one does not update the other.
     */
    private String leagueId;
    private String leagueName;
    private String levelLabel;
    private String matchId;
    private String matchStatus;
    /**
     * matchTime and matchStatus are kept as plain Strings, and no date parsing or status check
     * happens in this class.
     */
    private String matchTime;
    private String odds;
    private String payType;
    private String playType;
    private String predictionResult;
    private String price;
    /**
     * Carries win, draw, lose, handicap and play type for the match. Its handicap and play type
     * can differ from the top-level handicap and playType, since each is set independently.
     */
    private MaterialPublishReqMatchOdd prophecyOddsRequest;
    private String reason;
    private String sportId;
    private String title;
    private String userId;

    public String getAuthorName() {
        return ChannelCodec.nonNull(authorName);
    }

    public String getBothOdds() {
        return ChannelCodec.nonNull(bothOdds);
    }

    public String getBothPredictionResult() {
        return ChannelCodec.nonNull(bothPredictionResult);
    }

    public String getGuestTeamName() {
        return ChannelCodec.nonNull(guestTeamName);
    }

    public String getHandicap() {
        return ChannelCodec.nonNull(handicap);
    }

    public String getHostTeamName() {
        return ChannelCodec.nonNull(hostTeamName);
    }

    public String getLabels() {
        return ChannelCodec.nonNull(labels);
    }

    public String getLeagueId() {
        return ChannelCodec.nonNull(leagueId);
    }

    public String getLeagueName() {
        return ChannelCodec.nonNull(leagueName);
    }

    public String getLevelLabel() {
        return ChannelCodec.nonNull(levelLabel);
    }

    public String getMatchId() {
        return ChannelCodec.nonNull(matchId);
    }

    public String getMatchStatus() {
        return ChannelCodec.nonNull(matchStatus);
    }

    public String getMatchTime() {
        return ChannelCodec.nonNull(matchTime);
    }

    public String getOdds() {
        return ChannelCodec.nonNull(odds);
    }

    public String getPayType() {
        return ChannelCodec.nonNull(payType);
    }

    public String getPlayType() {
        return ChannelCodec.nonNull(playType);
    }

    public String getPredictionResult() {
        return ChannelCodec.nonNull(predictionResult);
    }

    public String getPrice() {
        return ChannelCodec.nonNull(price);
    }

    public MaterialPublishReqMatchOdd getProphecyOddsRequest() {
        // Returned without nonNull, so this is null unless setProphecyOddsRequest was called.
        // Callers must check it before reading its odds.
        return prophecyOddsRequest;
    }

    public String getReason() {
        return ChannelCodec.nonNull(reason);
    }

    public String getSportId() {
        return ChannelCodec.nonNull(sportId);
    }

    public String getTitle() {
        return ChannelCodec.nonNull(title);
    }

    public String getUserId() {
        return ChannelCodec.nonNull(userId);
    }

    /**
     * Setters only assign. None of them validates or trims its value, or checks that matchId,
     * sportId and leagueId belong together.
     */
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBothOdds(String bothOdds) {
        this.bothOdds = bothOdds;
    }

    public void setBothPredictionResult(String bothPredictionResult) {
        this.bothPredictionResult = bothPredictionResult;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPredictionResult(String predictionResult) {
        this.predictionResult = predictionResult;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProphecyOddsRequest(MaterialPublishReqMatchOdd prophecyOddsRequest) {
        this.prophecyOddsRequest = prophecyOddsRequest;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
