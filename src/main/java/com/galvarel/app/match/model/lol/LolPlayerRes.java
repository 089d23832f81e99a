/*
 * A mutable holder for one position code and the home and away player lists. Its setters let a
 * caller build it field by field, and each list is stored exactly as passed in.
 */
package com.galvarel.app.match.model.lol;

import java.util.List;

/**
 * The players of both teams at one position (the position code PositionEnum names).
 */
public class LolPlayerRes {
    private int position;
    private List<LolPlayer> home;
    private List<LolPlayer> away;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<LolPlayer> getHome() {
        return home;
    }

    public void setHome(List<LolPlayer> home) {
        this.home = home;
    }

    public List<LolPlayer> getAway() {
        return away;
    }

    public void setAway(List<LolPlayer> away) {
        this.away = away;
    }
}
