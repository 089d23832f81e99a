/*
 * A raw text-feed event whose public fields are read and written directly: content, event id, goal
 * type, occur and over times, a scores string, status name, team and type id. There are no getters
 * and no checks.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchPhraseEventBean implements Serializable {
    public String content;
    public int eventId;
    public int goalType;
    public int occurTime;
    public long overTime;
    public String scores;
    public String statusName;
    public int team;
    public String typeId;
}
