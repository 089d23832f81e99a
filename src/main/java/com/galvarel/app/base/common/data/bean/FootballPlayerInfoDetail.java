package com.galvarel.app.base.common.data.bean;

/** A football player's figures in the current match: the name and the team's logo. */
public class FootballPlayerInfoDetail {
    private String name;
    private String teamLogo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
}
