package unnamed;

import java.io.Serializable;

/**
 * The author shown above a news item: who, when it was published and whether the user follows them.
 */
public class UserFollowInfo implements Serializable {

    private String userId;
    private String nickname;
    private String avatarUrl;
    private String publishTime;
    private String auditStatus;
    private boolean followed;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public boolean isFollowed() {
        return followed;
    }
}
