/*
 * Holds the user id, media type and review status of an info-list query, set once in the
 * constructor and only read after that.
 */
package unnamed;

public class InfoListParams {
    private String mediaType;
    private String reviewStatus;
    private String userId;

    /**
     * The arguments come as userId, mediaType, reviewStatus, which is not the order the fields are
     * declared in.
     */
    public InfoListParams(String userId, String mediaType, String reviewStatus) {
        this.userId = userId;
        this.mediaType = mediaType;
        this.reviewStatus = reviewStatus;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getUserId() {
        return userId;
    }
}
