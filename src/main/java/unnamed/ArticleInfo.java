package unnamed;

public class ArticleInfo {
    private String detail;

    public String getDetail() {
        return detail;
    }
}
