package unnamed;

/**
 * Taps on the share and like buttons of a news detail.
 */
public interface ShareOrLikeClickListener {
}
