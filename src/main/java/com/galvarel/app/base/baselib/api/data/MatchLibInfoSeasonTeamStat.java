/*
 * Holds three season comparisons: attack, defend and win rate. Each is a
 * MatchLibInfoSeasonTeamStatItem naming two teams with their logos and descriptions. Getters only,
 * so a comparison missing from the data reads as null.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibInfoSeasonTeamStat implements Serializable {
    /**
     * All three share one item type, so code that handles one handles all three.
     */
    private com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem attack;
    private com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem defend;
    private com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem winRate;
    public com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem getAttack() {
        return attack;
    }
    public com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem getDefend() {
        return defend;
    }
    public com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem getWinRate() {
        return winRate;
    }
}
