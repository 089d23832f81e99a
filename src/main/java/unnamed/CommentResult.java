package unnamed;

/**
 * A comment thread: the comment on top and a page of its replies.
 */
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
