/*
 * Describes one live room: the anchor's profile in a nested AnchorDetailBean, room and chat ids,
 * titles, addresses, and a list of recommended anchors as RecommendAnchorBean entries. Every field
 * is read-only and assigned from outside the class. The one derived method, canPlay, decides from
 * playAddr alone whether the stream can start. Both nested static classes are Serializable, which
 * Java serialization of the outer object needs because it writes them as part of the same object
 * graph.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveDetailEntityV4 implements Serializable {
    /**
     * Null when never assigned, so check it before reading the anchor's name or avatar through it.
     */
    private LiveDetailEntityV4.AnchorDetailBean anchorDetail;
    private String anchorHot;
    private String anchorId;
    private String animUrl;
    private String chatId;
    private String h5addr;
    /**
     * hasHighVideo and isHide are flags held as Strings, and the class parses neither of them.
     */
    private String hasHighVideo;
    private String hotCount;
    private String isHide;
    private String leagueId;
    private String liveTitle;
    private String matchId;
    /**
     * Stays null rather than empty when never filled, so guard it before iterating.
     */
    private List<com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4.RecommendAnchorBean> noPlayRecommendList;
    private String playAddr;
    private String roomDesc;
    private String roomId;
    private String roomRecordId;
    private String shareUrl;
    private String showImType;
    private String stb;
    private String systemDesc;
    private String vid;
    /**
     * Plain boolean, so a missing value reads as false.
     */
    private boolean test;
    public LiveDetailEntityV4.AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }
    public String getAnchorHot() {
        return anchorHot;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public String getAnimUrl() {
        return animUrl;
    }
    public String getChatId() {
        return chatId;
    }
    public String getH5addr() {
        return h5addr;
    }
    public String getHasHighVideo() {
        return hasHighVideo;
    }
    public String getHotCount() {
        return hotCount;
    }
    public String getIsHide() {
        return isHide;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public String getLiveTitle() {
        return liveTitle;
    }
    public String getMatchId() {
        return matchId;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4.RecommendAnchorBean> getNoPlayRecommendList() {
        return noPlayRecommendList;
    }
    public String getPlayAddr() {
        return playAddr;
    }
    public String getRoomDesc() {
        return roomDesc;
    }
    public String getRoomId() {
        return roomId;
    }
    public String getRoomRecordId() {
        return roomRecordId;
    }
    public String getShareUrl() {
        return shareUrl;
    }
    public String getShowImType() {
        return showImType;
    }
    public String getStb() {
        return stb;
    }
    public String getSystemDesc() {
        return systemDesc;
    }
    public String getVid() {
        return vid;
    }
    public boolean isTest() {
        return test;
    }
    /**
     * Returns true only when playAddr is non-null and has at least one character. Null gives
     * false, "" gives false, and " " gives true because isEmpty does not trim.
     */
    public boolean canPlay() {
        return playAddr != null && !playAddr.isEmpty();
    }
    /**
     * One recommended anchor entry. Like the outer class, its fields are read-only and assigned
     * from outside.
     */
    public static class RecommendAnchorBean implements Serializable {
        private String anchorHot;
        private String leagueId;
        /**
         * liveHeadImage is an int while liveImage is a String, so the two image fields cannot be
         * handled the same way.
         */
        private int liveHeadImage;
        private String liveImage;
        private String nickname;
        private String screenShotUrl;
        private int videoType;
        public String getAnchorHot() {
            return anchorHot;
        }
        public String getLeagueId() {
            return leagueId;
        }
        public int getLiveHeadImage() {
            return liveHeadImage;
        }
        public String getLiveImage() {
            return liveImage;
        }
        public String getNickname() {
            return nickname;
        }
        public String getScreenShotUrl() {
            return screenShotUrl;
        }
        public int getVideoType() {
            return videoType;
        }
            /**
             * Declared after the getters but still an ordinary private field of
             * RecommendAnchorBean; its position in the class has no effect.
             */
            private String anchorId;
        public String getAnchorId() {
            return anchorId;
        }
}
    /**
     * Anchor profile nested in the room detail. When anchorDetail is null, none of these values
     * are available.
     */
    public static class AnchorDetailBean implements Serializable {
        /**
         * Elements are typed as Object, so each entry must be cast or inspected before use.
         */
        private List<Object> fans;
        private int fansType;
        private String headImageUrl;
        private String isRobot;
        private String levelImg;
        private String nickname;
        private String profile;
        private String roomId;
        private String userId;
        public List<Object> getFans() {
            return fans;
        }
        public int getFansType() {
            return fansType;
        }
        public String getHeadImageUrl() {
            return headImageUrl;
        }
        public String getIsRobot() {
            return isRobot;
        }
        public String getLevelImg() {
            return levelImg;
        }
        public String getNickname() {
            return nickname;
        }
        public String getProfile() {
            return profile;
        }
        public String getRoomId() {
            return roomId;
        }
        public String getUserId() {
            return userId;
        }
    }
}
