/*
 * Holds one CS map entry: the map name, a team name and an int type code, all read-only.
 */
package com.galvarel.app.match.model.cs;

public class CsMap {
    private String mapName;
    private String teamName;
    private int type;


    public String getMapName() {
        return mapName;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getType() {
        return type;
    }
}
