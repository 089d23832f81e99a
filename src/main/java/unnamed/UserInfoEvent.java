package unnamed;

/**
 * Posted on "KEY_UpdateUserInfo" when the signed-in user's profile changes. type says what changed
 * (1 name, 2 phone, 4 avatar, 6 password or account, 7 brief); the field of that kind holds the new value.
 */
public class UserInfoEvent {

    private final int type;
    private final String phone;
    private final String password;
    private final String nickName;
    private final String avatarUrl;
    private final String brief;

    public UserInfoEvent(int type, String phone, String password, String nickName, String avatarUrl, String brief) {
        this.type = type;
        this.phone = phone;
        this.password = password;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.brief = brief;
    }

    public int getType() {
        return type;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
