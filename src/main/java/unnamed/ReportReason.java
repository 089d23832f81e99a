package unnamed;

import java.io.Serializable;

/**
 * A line of a comment's option list or of the report reasons: its title (the reason's name for a
 * report reason), and for a comment option the comment it acts on.
 */
public class ReportReason implements Serializable {

    private String id;
    private String reasonId;
    private String reasonName;
    private int type;
    private String title;
    private String content;
    private CommentItem comment;

    public String getId() {
        return id;
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title != null ? title : reasonName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentItem getComment() {
        return comment;
    }

    public void setComment(CommentItem comment) {
        this.comment = comment;
    }
}
