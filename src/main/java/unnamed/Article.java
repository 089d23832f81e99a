package unnamed;

public class Article {
    private String content;

    public String getContent() {
        return content;
    }
}
