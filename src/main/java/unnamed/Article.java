package unnamed;

/** A text article of the news detail page: its title and content (the article's text). */
public class Article {
    private String title;
    private Content content;

    public String getTitle() {
        return title;
    }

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
