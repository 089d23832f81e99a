package unnamed;

/**
 * What was tapped inside a list item: a picture of a comment's picture grid (2, the value the
 * comment page previews), a picture of a zone item, or a picture of a news detail.
 */
public class ZoneConstants {

    public static final int CLICK_TYPE_IMAGE = 1;
    public static final int CLICK_ZONE_ITEM = 2;
    public static final int ELEMENT_INFO = 2;
}
