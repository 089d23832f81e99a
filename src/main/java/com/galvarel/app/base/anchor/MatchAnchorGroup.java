/*
 * Groups a match's anchors by type: matchList holds MatchLiveAnchor entries and otherMatchList
 * holds AnchorInfo entries, along with a matchStatus String.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchAnchorGroup implements Serializable {
    private List<com.galvarel.app.base.anchor.MatchLiveAnchor> matchList;
    /**
     * matchStatus has only a getter. The two lists each have a setter and can be replaced.
     */
    private String matchStatus;
    private List<com.galvarel.app.base.anchor.AnchorInfo> otherMatchList;
    public List<com.galvarel.app.base.anchor.MatchLiveAnchor> getMatchList() {
        return matchList;
    }
    public String getMatchStatus() {
        return matchStatus;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getOtherMatchList() {
        return otherMatchList;
    }
    public void setMatchList(List<com.galvarel.app.base.anchor.MatchLiveAnchor> matchList) {
        this.matchList = matchList;
    }
    public void setOtherMatchList(List<com.galvarel.app.base.anchor.AnchorInfo> otherMatchList) {
        this.otherMatchList = otherMatchList;
    }
}
