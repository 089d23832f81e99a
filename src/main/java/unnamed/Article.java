package unnamed;

/**
 * A news article of the detail pages: its title and content (the article's text), its author (userId, nickname),
 * its likes, and the reader's own like, collection and follow of the author.
 */
public class Article {
    private String newsId;
    private String title;
    private Content content;
    private String userId;
    private String nickname;
    private int likeCount;
    private boolean liked;
    private boolean collected;
    private boolean attention;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public Content getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public static class Content {
        private String text;

        public String getText() {
            return text;
        }
    }
}
