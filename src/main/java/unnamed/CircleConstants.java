package unnamed;

/**
 * Markers of the community posts that the live search drops: posts tagged with the lottery circle and posts
 * labelled as lottery ("竞彩") content.
 */
public class CircleConstants {
    public static final String CIRCLE_TAG = "竞彩";
    public static final String JC_KEYWORD = "竞彩";
}
