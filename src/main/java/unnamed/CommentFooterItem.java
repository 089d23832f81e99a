package unnamed;

/**
 * The foot of a news item's comments; state 0 while more can be loaded.
 */
public class CommentFooterItem implements MatchItem2 {

    private int state;

    @Override
    public int getItemType() {
        return 5;
    }

    public int getState() {
        return state;
    }
}
