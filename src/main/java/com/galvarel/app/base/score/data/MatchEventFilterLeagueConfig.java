/*
 * Binds a league filter config to a sport type, both fixed by the only constructor and read
 * through getters.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchEventFilterLeagueConfig implements Serializable {
    private com.galvarel.app.base.baselib.data.match.MatchFilterConfig macthFilterConfig;
    private int sportType;
    public MatchEventFilterLeagueConfig(com.galvarel.app.base.baselib.data.match.MatchFilterConfig macthFilterConfig, int sportType) {
        this.macthFilterConfig = macthFilterConfig;
        this.sportType = sportType;
    }
    public com.galvarel.app.base.baselib.data.match.MatchFilterConfig getMacthFilterConfig() {
        return macthFilterConfig;
    }
    public int getSportType() {
        return sportType;
    }
    /**
     * Holds just a read-only status. It is a separate type from the baselib MatchFilterConfig that
     * the field above uses, so the two are not interchangeable.
     */
    public static class MacthFilterConfig implements Serializable {
        private int status;
        public int getStatus() {
            return status;
        }
    }
}
