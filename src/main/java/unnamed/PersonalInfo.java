/*
 * Holds a profile head's fields. Most fields have only a getter, and four have setters: userId,
 * postCount, replyCount and followed. Absent numbers read 0 and absent flags read false. With no
 * serialVersionUID declared, Java serialization derives one from the class shape, so adding or
 * removing a field changes it.
 */
package unnamed;

import java.io.Serializable;

/**
 * A user's home page head: who they are (names, icons, role and kinds of author), what they have
 * published, collected and commented, and whether the signed-in user follows them.
 */
public class PersonalInfo implements Serializable {

    /**
     * Three separate ids. None is derived from another, so each must be filled on its own.
     */
    private String id;
    private String userId;
    private String anchorId;
    private String nickname;
    private String avatarUrl;
    private String headUrl;
    private String levelIcon;
    private String verifyIcon;
    /**
     * These int codes are kept raw, and an unset code reads 0, the same as a real 0 code.
     */
    private int role;
    private int userType;
    private int expertType;
    private int authStatus;
    private int materialStatus;
    /**
     * The flag fields are ints rather than booleans, so callers compare them against numbers.
     */
    private int infoZoneFlag;
    private int materialFlag;
    private int materialAnchorFlag;
    private int specialAnchorFlag;
    /**
     * A missing count reads 0, not unknown, and only postCount and replyCount can be changed here.
     */
    private int postCount;
    private int replyCount;
    private int collectionCount;
    private int commentCount;
    private int footprintCount;
    private int historyCount;
    private int publishCount;
    private int videoCount;
    private int dynamicCount;
    private int headlineCount;
    private int infoZoneCount;
    private int materialCount;
    private int fanCount;
    private int followCount;
    /**
     * A missing flag reads false, so an unset followed reads as not followed.
     */
    private boolean anchor;
    private boolean followed;
    private boolean popularAnchor;
    private boolean authenticated;
    private boolean realNameVerified;

    public String getId() {
        return id;
    }

    /**
     * The only id with a setter. id and anchorId cannot be changed through this class.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getVerifyIcon() {
        return verifyIcon;
    }

    public int getRole() {
        return role;
    }

    public int getUserType() {
        return userType;
    }

    public int getExpertType() {
        return expertType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public int getMaterialStatus() {
        return materialStatus;
    }

    public int getInfoZoneFlag() {
        return infoZoneFlag;
    }

    public int getMaterialFlag() {
        return materialFlag;
    }

    public int getMaterialAnchorFlag() {
        return materialAnchorFlag;
    }

    public int getSpecialAnchorFlag() {
        return specialAnchorFlag;
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * Replaces the count outright and does not add to it, so callers must pass the new total.
     */
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFootprintCount() {
        return footprintCount;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getHeadlineCount() {
        return headlineCount;
    }

    public int getInfoZoneCount() {
        return infoZoneCount;
    }

    public int getMaterialCount() {
        return materialCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isPopularAnchor() {
        return popularAnchor;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isRealNameVerified() {
        return realNameVerified;
    }

    /**
     * Changes only this object, so the page can show a new follow state without reloading the
     * head.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Reads the same fanCount field as getFanCount, so the two always agree.
     */
    public int getFansCount() {
        return fanCount;
    }
}
