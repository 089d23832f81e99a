package unnamed;

import java.io.Serializable;

/**
 * Which tips a material screen shows (a user's, a match's or an anchor's), and what a tip detail
 * opens: the tip id, the user, the match and sport, the list type and tab, and where the screen
 * was opened from (a fragment id, an activity hash code, a tag, the float window flag).
 */
public class MaterialParams implements Serializable {

    private String id;
    private String userId;
    private String uid;
    private String matchId;
    private String matchType;
    private String matchTime;
    private String sportType;
    private String anchorId;
    private String anchorUserId;
    private int type;
    private int tabType;
    private int index;
    private int fragmentId;
    private int activityHashCode;
    private Object tag;
    private boolean showFloatWindow;

    public MaterialParams() {
    }

    public MaterialParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getIndex() {
        return index;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public int getActivityHashCode() {
        return activityHashCode;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isShowFloatWindow() {
        return showFloatWindow;
    }
}
