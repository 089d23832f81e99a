package com.galvarel.app.base.common.data.bean;

/** A football match's referee: the name and the team's logo. */
public class FootballJudgeInfo {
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
