/*
 * A search result for a competition: its name and its season, sport and tournament ids as strings,
 * plus tintName, which a caller sets afterwards.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchSearch implements Serializable {
    private String cnName;
    private String seasonId;
    private String sportId;
    private String tournamentId;
    /**
     * A CharSequence can hold styled text as well as a plain String; it is null until setTintName
     * is called.
     */
    private CharSequence tintName;
    public String getCnName() {
        return cnName;
    }
    public String getSeasonId() {
        return seasonId;
    }
    public String getSportId() {
        return sportId;
    }
    public String getTournamentId() {
        return tournamentId;
    }
    public CharSequence getTintName() {
        return tintName;
    }
    public void setTintName(CharSequence tintName) {
        this.tintName = tintName;
    }
}
