/*
 * A season id and its display name, both strings, exposed only through getters.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibSeason implements Serializable {
    private String seasonId;
    private String seasonName;
    public String getSeasonId() {
        return seasonId;
    }
    public String getSeasonName() {
        return seasonName;
    }
}
