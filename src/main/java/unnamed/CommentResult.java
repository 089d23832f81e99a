package unnamed;

public class CommentResult {
    private CommentItem comment;
    private CommentPage page;

    public CommentItem getComment() {
        return comment;
    }

    public CommentPage getPage() {
        return page;
    }
}
