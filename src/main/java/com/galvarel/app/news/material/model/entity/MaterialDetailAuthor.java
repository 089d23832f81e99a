/*
 * The author block of a tip detail: the name, head image, two label codes, red streak and weekly
 * counts, all strings behind getters.
 */
package com.galvarel.app.news.material.model.entity;

public class MaterialDetailAuthor {
    private String continuousRed;
    private String headUrl;
    /**
     * Both label codes are strings, while LevelLabel and PlatformLabel look up by int, so convert
     * them first.
     */
    private String levelLabel;
    private String nickname;
    private String platformLabel;
    private String userId;
    private String weekNum;
    private String weekWinCount;

    public String getContinuousRed() {
        return continuousRed;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlatformLabel() {
        return platformLabel;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public String getWeekWinCount() {
        return weekWinCount;
    }
}
