package unnamed;

/**
 * The comment page closed: how many replies its comment has now, which comment, and whether the
 * user likes it (null when unknown).
 */
public class CommentCountEvent {

    private final int count;
    private final int commentId;
    private final Boolean liked;

    public CommentCountEvent(int count, int commentId, Boolean liked) {
        this.count = count;
        this.commentId = commentId;
        this.liked = liked;
    }

    public int getCount() {
        return count;
    }

    public int getCommentId() {
        return commentId;
    }

    public Boolean getLiked() {
        return liked;
    }
}
