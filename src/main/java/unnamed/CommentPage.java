package unnamed;

import java.util.List;

/**
 * A page of replies, and how many pages there are.
 */
public class CommentPage {
    private List<CommentItem> list;
    private int totalPage;

    public List<CommentItem> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
