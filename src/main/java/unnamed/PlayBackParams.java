/*
 * Gathers a recorded show's ids, address, title and cover for the replay screen. The class has
 * only setters, and any field left unset stays null.
 */
package unnamed;

import java.io.Serializable;

/** What the replay screen needs to play a streamer's recorded show. */
public class PlayBackParams implements Serializable {
    /**
     * The anchor's id and the user's id are stored separately, and neither is filled from the
     * other.
     */
    private String anchorId;
    private String userId;
    private String playUrl;
    private String title;
    private String coverUrl;
    private String recordId;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The address is stored exactly as given and is not checked here.
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
