/*
 * Pairs a tab label with the season id string it selects. Both fields are read-only here and null
 * unless they are filled from outside.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibTeamTabSelect implements Serializable {
    private String seasonIdArray;
    private String selectName;
    public String getSeasonIdArray() {
        return seasonIdArray;
    }
    public String getSelectName() {
        return selectName;
    }
}
