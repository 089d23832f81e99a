/*
 * Holds one team's id, logo and name, plus four score strings named first to fourth. Logo and name
 * have setters. The id and the four scores have only getters and stay null until filled from
 * outside.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleScoreBean implements Serializable {
    private String teamId;
    private String teamLogo;
    private String teamName;
    private String first;
    private String second;
    private String third;
    private String fourth;
    public String getTeamId() {
        return teamId;
    }
    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
    public String getTeamName() {
        return teamName;
    }
    public String getFirst() {
        return first;
    }
    public String getSecond() {
        return second;
    }
    public String getThird() {
        return third;
    }
    public String getFourth() {
        return fourth;
    }
}
