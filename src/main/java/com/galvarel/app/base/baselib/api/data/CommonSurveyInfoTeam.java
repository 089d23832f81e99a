/*
 * Holds a team's id, name and championNum count, and a teamLogo list of untyped Object entries.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonSurveyInfoTeam implements Serializable {
    public int championNum;
    public String teamId;
    public List<Object> teamLogo;
    public String teamName;
}
