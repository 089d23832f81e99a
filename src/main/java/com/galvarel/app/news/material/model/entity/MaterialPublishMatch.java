/*
 * Identifies a match chosen for publishing by match ID and sport ID, with optional host and guest
 * team ranks. It implements Serializable, and every setter returns this so calls can be chained,
 * e.g. new MaterialPublishMatch().setMatchId(id).setSportId(sport).
 */
package com.galvarel.app.news.material.model.entity;

import java.io.Serializable;

import unnamed.ChannelCodec;

public class MaterialPublishMatch implements Serializable {
    private String guestTeamRank;
    private String hostTeamRank;

    private String matchId;
    private String sportId;


    public MaterialPublishMatch() {
    }

    public MaterialPublishMatch(String matchId, String sportId) {
        this.matchId = matchId;
        this.sportId = sportId;
    }

    /**
     * Unlike the ID getters, the rank getters return the raw field. They give null when no rank
     * was set, including after the two-argument constructor.
     */
    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getMatchId() {
        return ChannelCodec.nonNull(matchId);
    }

    public String getSportId() {
        return ChannelCodec.nonNull(sportId);
    }

    public MaterialPublishMatch setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
        return this;
    }

    public MaterialPublishMatch setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
        return this;
    }

    public MaterialPublishMatch setMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public MaterialPublishMatch setSportId(String sportId) {
        this.sportId = sportId;
        return this;
    }
}
