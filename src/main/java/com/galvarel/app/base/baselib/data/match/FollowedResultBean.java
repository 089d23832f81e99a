/*
 * A public-field holder that pairs a match id and a sport type with that match's host and guest
 * event lists.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowedResultBean implements Serializable {
    public com.galvarel.app.base.baselib.data.match.MatchEventBean matchEventBean;
    public int matchId;
    public int sportType;
}
