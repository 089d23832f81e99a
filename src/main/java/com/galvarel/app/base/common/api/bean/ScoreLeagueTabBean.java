package com.galvarel.app.base.common.api.bean;

import java.io.Serializable;

/** A league tab of the score screen (the leagues the backend puts beside the sports). */
public class ScoreLeagueTabBean implements Serializable {
    public int leagueId;
    public String name;
    public int sportType;
}
