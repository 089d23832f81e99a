// Part of the third-party sign-in stand-in (see AuthProvider): what a platform hands back after
// the user authorised the app.
package unnamed;

public class AuthInfo {

    private String accessToken;
    private String openId;
    private String nickName;
    private String iconUrl;

    public AuthInfo(String accessToken, String openId, String nickName, String iconUrl) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.nickName = nickName;
        this.iconUrl = iconUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
