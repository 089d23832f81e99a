package unnamed;

import java.io.Serializable;

/**
 * The author of a news item.
 */
public class UserBean implements Serializable {

    private long userId;
    private String nickname;
    private String avatarUrl;

    public long getUserId() {
        return userId;
    }
}
