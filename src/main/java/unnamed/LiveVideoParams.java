/*
 * The object is Serializable so it can travel between screens, which means every field must stay
 * serializable. Most fields have only a setter and are filled by the caller. Two getters derive
 * their value from a fallback instead of reading a single field.
 */
package unnamed;

import java.io.Serializable;

/**
 * What opens a recorded live video (LiveVideoNewActivity): the anchor, the recording and its play and cover URLs.
 */
public class LiveVideoParams implements Serializable {

    private String anchorId;
    private String userId;
    private String title;
    private String thumbUrl;
    private String coverUrl;
    private String recordId;
    private String leagueId;
    private String playUrl;
    private String videoId;
    private String roomId;
    private int status;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * A null coverUrl falls back to thumbUrl. An empty coverUrl is returned as it is, so "" stays
     * "" even when a thumbnail is set.
     */
    public String getCoverUrl() {
        return coverUrl == null ? thumbUrl : coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * The video id wins over the record id. With videoId null and recordId "42", the result is
     * "42"; with both set, the record id is ignored.
     */
    public String getLiveId() {
        return videoId == null ? recordId : videoId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }
}
