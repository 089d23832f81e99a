package unnamed;

/** The answer that tells the match detail's related-matches sheet (MatchRelateActivityDialog) to redraw its rows. */
public class MatchEventList {
}
