package unnamed;

/**
 * A hot list item pinned above the pages of the hot list.
 */
public class HotBlockItem extends InfoItem {
}
