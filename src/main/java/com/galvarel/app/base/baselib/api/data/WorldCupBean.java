/*
 * Serializable, read-only league entry: an int id, a name and an int sport type. The ints read 0
 * when unassigned, which a caller cannot tell apart from a real 0.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorldCupBean implements Serializable {
    private int leagueId;
    private String leagueName;
    private int sportType;
    public int getLeagueId() {
        return leagueId;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public int getSportType() {
        return sportType;
    }
}
