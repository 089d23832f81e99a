/*
 * Describes one match inside MaterialPublishReqBody.matchList: league, teams, time and status, the
 * chosen prediction and its odds, plus a nested MaterialPublishReqMatchOdd holding win, draw,
 * lose, handicap and play type. Its fields match the per-match part of MaterialPublishReq one for
 * one, with matchOdd standing where that class has prophecyOddsRequest. Moving data between the
 * two forms is therefore a field-by-field copy. Every String getter goes through
 * ChannelCodec.nonNull, but getMatchOdd does not.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class MaterialPublishReqMatch {
    /**
     * bothOdds and bothPredictionResult form a second prediction-and-odds pair alongside odds and
     * predictionResult. The class stores both pairs without relating them.
     */
    private String bothOdds;
    private String bothPredictionResult;
    private String guestTeamName;
    private String handicap;
    private String hostTeamName;
    private String labels;
    private String leagueId;
    private String leagueName;
    private String matchId;
    /**
     * playType and handicap exist both here and inside matchOdd. They are set separately, and
     * nothing keeps them equal.
     */
    private MaterialPublishReqMatchOdd matchOdd;
    private String matchStatus;
    /**
     * matchTime and matchStatus stay as text, and no parsing happens here.
     */
    private String matchTime;
    private String odds;
    private String playType;
    private String predictionResult;
    private String sportId;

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

    public String getMatchId() {
        return ChannelCodec.nonNull(matchId);
    }

    /**
     * Null until setMatchOdd is called, since the field is returned as stored.
     */
    public MaterialPublishReqMatchOdd getMatchOdd() {
        return matchOdd;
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

    public String getPlayType() {
        return ChannelCodec.nonNull(playType);
    }

    public String getPredictionResult() {
        return ChannelCodec.nonNull(predictionResult);
    }

    public String getSportId() {
        return ChannelCodec.nonNull(sportId);
    }

    /**
     * Setters only assign, so an empty or malformed value passes through unchanged into the
     * request.
     */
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

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchOdd(MaterialPublishReqMatchOdd matchOdd) {
        this.matchOdd = matchOdd;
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

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPredictionResult(String predictionResult) {
        this.predictionResult = predictionResult;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
