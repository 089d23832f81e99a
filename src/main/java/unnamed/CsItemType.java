package unnamed;

/**
 * Item view types of the e-sports data lists: a section title or header row, then its content rows.
 * The view models mark their header rows HEADER / TYPE_HEADER and the adapters bind them with the layout they
 * register for TITLE / TYPE_TITLE; player rows (CONTENT by default) bind with the TYPE_PLAYER layout. Content is 0,
 * the item type that the beans read from the data keep when the data names none.
 */
public class CsItemType {
    public static final int TITLE = 1;
    public static final int CONTENT = 0;
    public static final int HEADER = TITLE;
    public static final int COMMON = CONTENT;
    public static final int TYPE_TITLE = TITLE;
    public static final int TYPE_HEADER = HEADER;
    public static final int TYPE_PLAYER = CONTENT;
}
