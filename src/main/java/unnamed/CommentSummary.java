package unnamed;

/**
 * A row of the comment list that is not a comment: the head (type 6, with the number of replies
 * and the sort state, 0 by time and 1 by heat) or the foot (type 5, whose state tells whether
 * more comments follow).
 */
public class CommentSummary implements MatchItem2 {

    private final int itemType;
    private int state;
    private int count;

    public CommentSummary(int itemType, int state, int count) {
        this.itemType = itemType;
        this.state = state;
        this.count = count;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }
}
