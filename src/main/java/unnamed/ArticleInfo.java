package unnamed;

/** A video article of the news detail page: the article with its detail (the body text and the video). */
public class ArticleInfo extends Article {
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
