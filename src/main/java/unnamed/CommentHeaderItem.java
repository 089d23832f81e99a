package unnamed;

/**
 * The head of a news item's comments: how many there are, whether the sort switch shows, and the
 * sort (0 by time, 1 by heat).
 */
public class CommentHeaderItem implements MatchItem2 {

    private int count;
    private int sort;
    private boolean visible;

    public CommentHeaderItem(int count, boolean visible) {
        this.count = count;
        this.visible = visible;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    public int getCount() {
        return count;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isVisible() {
        return visible;
    }
}
