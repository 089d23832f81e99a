package unnamed;

/** A video article of the news detail page: its detail (the article's body text). */
public class ArticleInfo {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String body;
        private String videoUrl;

        public String getBody() {
            return body;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
