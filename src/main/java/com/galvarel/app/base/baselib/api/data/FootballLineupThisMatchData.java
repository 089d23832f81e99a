/*
 * Each line is built once through the five-argument constructor and then only read, because there
 * are no setters. All five values are Strings, including the shirt number and rating, so they are
 * shown as given and are never parsed or checked.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A player's line of a team's line-up table: shirt number, name, position, appearance and rating. */
public class FootballLineupThisMatchData implements Serializable {
    private String shirtNumber;
    private String playerName;
    private String position;
    private String appearance;
    /**
     * Stored as text, so sorting by it compares characters, for example "10.0" sorts before "6.5".
     */
    private String rating;
    public FootballLineupThisMatchData(String shirtNumber, String playerName, String position, String appearance, String rating) {
        this.shirtNumber = shirtNumber;
        this.playerName = playerName;
        this.position = position;
        this.appearance = appearance;
        this.rating = rating;
    }
    public String getShirtNumber() {
        return shirtNumber;
    }
    public String getPlayerName() {
        return playerName;
    }
    public String getPosition() {
        return position;
    }
    public String getAppearance() {
        return appearance;
    }
    public String getRating() {
        return rating;
    }
}
