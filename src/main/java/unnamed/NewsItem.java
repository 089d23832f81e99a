/*
 * Holds one related news row under a news detail: its list row type, title, picture, video length
 * and like state.
 */
package unnamed;

/**
 * A related news item under a news detail.
 */
public class NewsItem implements MatchItem2 {

    private int itemType;
    private String title;
    private String imgUrl;
    private int videoDuration;
    private int likeCount;
    private boolean liked;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * getImage and getImgUrl return the same field, as do getDuration and getVideoDuration.
     */
    public String getImage() {
        return imgUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getDuration() {
        return videoDuration;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Only the like count and the liked flag have setters, so a like toggle updates these two in
     * place.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
