package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorHotInfoItem implements Serializable {
    private List<com.galvarel.app.base.anchor.ChildAnchor> childAnchors;
    private com.galvarel.app.base.anchor.AnchorHotInfoItem.CurrentAnchor currentAnchor;
    private String guestTeamLogo;
    private String guestTeamName;
    private String guestTeamScore;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamScore;
    private String leagueLogo;
    private String leagueName;
    public List<com.galvarel.app.base.anchor.ChildAnchor> getChildAnchors() {
        return childAnchors;
    }
    public com.galvarel.app.base.anchor.AnchorHotInfoItem.CurrentAnchor getCurrentAnchor() {
        return currentAnchor;
    }
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getGuestTeamScore() {
        return guestTeamScore;
    }
    public String getHostTeamLogo() {
        return hostTeamLogo;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getHostTeamScore() {
        return hostTeamScore;
    }
    public String getLeagueLogo() {
        return leagueLogo;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public static class CurrentAnchor implements Serializable {
        private String headImageUrl;
        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }
}
