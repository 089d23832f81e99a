/*
 * One named comparison between a first and a second team, giving each team a name, logo and
 * description string. Only name has a setter, so a caller can relabel the comparison while the
 * team data stays as loaded.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibInfoSeasonTeamStatItem implements Serializable {
    private String name;
    /**
     * The second* fields mirror teamName, teamLogo and teamDesc for the other team.
     */
    private String secondTeamDesc;
    private String secondTeamLogo;
    private String secondTeamName;
    private String teamDesc;
    private String teamLogo;
    private String teamName;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSecondTeamDesc() {
        return secondTeamDesc;
    }
    public String getSecondTeamLogo() {
        return secondTeamLogo;
    }
    public String getSecondTeamName() {
        return secondTeamName;
    }
    public String getTeamDesc() {
        return teamDesc;
    }
    public String getTeamLogo() {
        return teamLogo;
    }
    public String getTeamName() {
        return teamName;
    }
}
