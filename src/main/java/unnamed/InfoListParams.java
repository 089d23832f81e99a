package unnamed;

public class InfoListParams {
    private String mediaType;
    private String reviewStatus;
    private String userId;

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
