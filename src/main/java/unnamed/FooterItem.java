package unnamed;

/**
 * The head or foot row of the comment list, made by the comment page.
 */
public class FooterItem extends CommentSummary {

    public FooterItem(int itemType, int state) {
        super(itemType, state, 0);
    }

    public FooterItem(int itemType, int state, int count) {
        super(itemType, state, count);
    }
}
