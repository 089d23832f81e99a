package unnamed;

/** A text article of the news detail page: its content (the article's text). */
public class Article {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String text;

        public String getText() {
            return text;
        }
    }
}
