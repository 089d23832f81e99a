package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballPlayerListBean implements Serializable {
    public String coachName;
    public String coachPic;
    /** The team's players with their season's appearances and rating. */
    public List<FootballLineupThisMatchData> playerList;
}
