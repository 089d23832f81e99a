/*
 * Holds one match line for a basketball player: both team names, full-time and half-time scores as
 * strings, the match id and time, the player's playerTime and points.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketBallPlayerMatch implements Serializable {
    public String awayTeamHalfTimeScore;
    public String awayTeamName;
    public String awayTeamScore;
    public String homeTeamHalfTimeScore;
    public String homeTeamName;
    public String homeTeamScore;
    public int matchId;
    public long matchTime;
    public String playerTime;
    public int points;
}
