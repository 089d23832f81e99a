/*
 * Holds a followed user's profile, counts and state as one row of a multi-type list. getItemType
 * hands itemType to the list adapter, which picks the row's layout from it. Only the follow flag
 * and the follow count can be changed once the item is filled.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One followed user (anchor, author or expert) of the user's follow lists. */
public class AttentionItemData implements MultiItemEntity {
    private String userId;
    private String nickname;
    private String avatar;
    private String avatarUrl;
    private String anchorLevelIcon;
    private String type;
    /**
     * The row kind the MultiItemEntity adapter reads through getItemType; it has no setter here,
     * and when left unset it is 0.
     */
    private int itemType;
    private boolean followed;
    /**
     * Kept as text, like fansCount, articleNum and noticeNum, while the win, hit and miss counts
     * are ints.
     */
    private String followCount;
    private String fansCount;
    private String articleNum;
    private String noticeNum;
    private String onlineStatus;
    private int winCount;
    private int hitCount;
    private int missCount;
    private int notificationCount;
    private String platformCode;
    private String labelTag;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAnchorLevelIcon() {
        return anchorLevelIcon;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * One of only two setters: with setFollowCount it lets a row flip its follow state and count
     * in place.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getArticleNum() {
        return articleNum;
    }

    public String getNoticeNum() {
        return noticeNum;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getMissCount() {
        return missCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getLabelTag() {
        return labelTag;
    }
}
