package unnamed;

/**
 * A comment of a news item's text detail (the list NewsTextDetailVM pages).
 */
public class InformationItem extends CommentItem {
}
