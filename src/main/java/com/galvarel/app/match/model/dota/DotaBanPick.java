/*
 * Read-only record of a team id, a hero image string and an int type, with getters only.
 */
package com.galvarel.app.match.model.dota;

public class DotaBanPick {
    private String teamId;
    private String heroImg;
    private int type;


    public String getTeamId() {
        return teamId;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public int getType() {
        return type;
    }
}
