// Part of the third-party sign-in stand-in (see AuthProvider): the authorisation a platform answered with.
package unnamed;

public class AuthData extends AuthInfo {

    public AuthData(String accessToken, String openId, String nickName, String iconUrl) {
        super(accessToken, openId, nickName, iconUrl);
    }
}
