package unnamed;

/** The user's wallet detail as fetched on the ball-ticket order page (none of its fields are read there). */
public class WalletDetail {
}
