/*
 * Wraps a list of MatchLibSeason entries. The class never assigns the list, so it stays null until
 * it is filled from outside.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibSeasonResponse implements Serializable {
    private List<MatchLibSeason> seasons;
    public List<MatchLibSeason> getSeasons() {
        return seasons;
    }
}
