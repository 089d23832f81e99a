package unnamed;

/**
 * Item view types of the e-sports data lists: a section title or header row, then its content rows.
 */
public class CsItemType {
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    public static final int HEADER = 3;
    public static final int COMMON = CONTENT;
    public static final int TYPE_TITLE = TITLE;
    public static final int TYPE_HEADER = HEADER;
    public static final int TYPE_PLAYER = 4;
}
