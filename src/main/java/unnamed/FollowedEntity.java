/*
 * A serializable record of one followed match: match id, sport type and league id as text, plus
 * its owner, a user id for signed-in records or a device id otherwise. FollowedStore compares
 * these fields as text, treating null like the empty string, so numeric ids are stored as their
 * decimal text.
 */
package unnamed;

import java.io.Serializable;

/** One followed match, kept for a signed-in user (userId) or for this device (deviceId). */
public class FollowedEntity implements Serializable {
    private String matchId;
    private String sportType;
    private String userId;
    private String deviceId;
    private String leagueId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }
}
