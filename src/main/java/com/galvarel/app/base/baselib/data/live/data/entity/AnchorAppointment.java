/*
 * Holds one match appointment entry that Gson fills from JSON, using the @SerializedName keys on
 * its fields. Each String getter returns ChannelCodec.text applied to the stored field rather than
 * the field itself, while each setter stores its argument unchanged, so reads always go through
 * that call and writes never do. The single boolean is read and written directly. Nothing here
 * validates or defaults a field, so a missing JSON key leaves its String field null when
 * ChannelCodec.text receives it.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

public class AnchorAppointment {

    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    private String matchDate;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * A missing key leaves this false, the Java default, because nothing here assigns it
     * otherwise.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;


    /**
     * Every String getter below follows this pattern, so a caller comparing a getter result
     * against the value once passed to the matching setter is comparing against
     * ChannelCodec.text's output, not the raw stored value.
     */
    public String getGuestTeamLogo() {
        return ChannelCodec.text(guestTeamLogo);
    }

    public String getGuestTeamName() {
        return ChannelCodec.text(guestTeamName);
    }

    public String getHostTeamLogo() {
        return ChannelCodec.text(hostTeamLogo);
    }

    public String getHostTeamName() {
        return ChannelCodec.text(hostTeamName);
    }

    public String getMatchDate() {
        return ChannelCodec.text(matchDate);
    }

    public String getMatchId() {
        return ChannelCodec.text(matchId);
    }

    public String getMatchTime() {
        return ChannelCodec.text(matchTime);
    }

    public String getOrderId() {
        return ChannelCodec.text(orderId);
    }

    public String getSportId() {
        return ChannelCodec.text(sportId);
    }

    public String getStatus() {
        return ChannelCodec.text(status);
    }

    public String getStatusCode() {
        return ChannelCodec.text(statusCode);
    }

    public String getTournamentName() {
        return ChannelCodec.text(tournamentName);
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    /**
     * Setters store raw values and do not call ChannelCodec, so the transform runs again on every
     * read instead of once at write time.
     */
    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }


}
