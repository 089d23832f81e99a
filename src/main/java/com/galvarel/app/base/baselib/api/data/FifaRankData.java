/*
 * Holds one ranking row: team id, name and logo, rank and rankChange, point and prePoint, with
 * every number a nullable Integer.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FifaRankData implements Serializable {
    public Integer point;
    public Integer prePoint;
    public Integer rank;
    public Integer rankChange;
    public Integer teamId;
    public String teamLogo;
    public String teamName;
}
