/*
 * Holds three LeaguePoint lists named all, host and guest, a LeagueCup list named cupAll, and a
 * tournament's name and logo URL as strings. All six fields are read-only here and stay null until
 * filled from outside, so a caller must check each list before showing it.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeaguePointGroup implements Serializable {
    /**
     * all, host and guest share the LeaguePoint type. cupAll instead holds LeagueCup, whose stat
     * entries are untyped Objects.
     */
    private List<com.galvarel.app.base.baselib.api.entity.LeaguePoint> all;
    private List<com.galvarel.app.base.baselib.api.entity.LeagueCup> cupAll;
    private List<com.galvarel.app.base.baselib.api.entity.LeaguePoint> guest;
    private List<com.galvarel.app.base.baselib.api.entity.LeaguePoint> host;
    private String tournamentCnName;
    private String tournamentLogoUrl;
    public List<com.galvarel.app.base.baselib.api.entity.LeaguePoint> getAll() {
        return all;
    }
    public List<com.galvarel.app.base.baselib.api.entity.LeagueCup> getCupAll() {
        return cupAll;
    }
    public List<com.galvarel.app.base.baselib.api.entity.LeaguePoint> getGuest() {
        return guest;
    }
    public List<com.galvarel.app.base.baselib.api.entity.LeaguePoint> getHost() {
        return host;
    }
    public String getTournamentCnName() {
        return tournamentCnName;
    }
    public String getTournamentLogoUrl() {
        return tournamentLogoUrl;
    }
}
