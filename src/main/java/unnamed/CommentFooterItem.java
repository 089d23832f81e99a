package unnamed;

/**
 * The foot of a news item's comments: state 0 when there are none, 1 when all are loaded, 2 while more can be
 * loaded.
 */
public class CommentFooterItem implements MatchItem2 {

    private int state;

    public CommentFooterItem(int state) {
        this.state = state;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public int getState() {
        return state;
    }
}
