/*
 * Describes one live group as a tree node: an id, a name, a tournament id and child groups of the
 * same type, nesting to any depth. A leaf may have a null or an empty children list, so code
 * walking the tree must check for both.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorGroup implements Serializable {
    private ArrayList<com.galvarel.app.base.baselib.data.live.data.entity.AnchorGroup> children;
    private String liveGroupId;
    private String liveGroupName;
    private String tournamentId;
    public ArrayList<com.galvarel.app.base.baselib.data.live.data.entity.AnchorGroup> getChildren() {
        return children;
    }
    public String getLiveGroupId() {
        return liveGroupId;
    }
    public String getLiveGroupName() {
        return liveGroupName;
    }
    public String getTournamentId() {
        return tournamentId;
    }
}
