/*
 * One user shown in the follow and fans lists: profile fields that are only read here, plus three
 * values a caller can change afterwards, the fan count, the follow flag and the mutual flag.
 */
package unnamed;

/** One user of the follow/fans lists, with the follow state both ways. */
public class FollowItem {
    private long userId;
    private String nickName;
    private String avatarUrl;
    private int fansCount;
    private int postCount;
    private boolean anchor;
    private boolean writer;
    /** Whether the signed-in user follows this one (read as isFollowed and isFollowedByMe). */
    private boolean followed;
    private boolean followingMe;
    private boolean mutual;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isWriter() {
        return writer;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isFollowedByMe() {
        return followed;
    }

    /**
     * Changing followed leaves fansCount and mutual as they are; a caller flipping the follow
     * state must set those itself if they should change.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowingMe() {
        return followingMe;
    }

    public void setMutual(boolean mutual) {
        this.mutual = mutual;
    }
}
