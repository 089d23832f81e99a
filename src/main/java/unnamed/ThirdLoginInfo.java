/*
 * A plain serializable holder for one authorised third-party account: its id, nickname and avatar
 * URL on that platform, and the platform as both a number and a name. Each field has a getter and
 * a setter, and nothing is checked.
 */
package unnamed;

import java.io.Serializable;

/** A third-party account (WeChat, QQ ...) that the user authorised: who it is on that platform. */
public class ThirdLoginInfo implements Serializable {

    private String openId;
    private String nickName;
    private String iconUrl;
    /**
     * This number is not checked against platformName; the two are set independently.
     */
    private int platformType;
    private String platformName;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
