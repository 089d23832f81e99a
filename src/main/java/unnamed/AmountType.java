package unnamed;

/** Which of the user's amounts a gift was paid from: the points (gift type 1) or the coin balance (gift type 2). */
public class AmountType {
    public static final int INTEGRAL = 1;
    public static final int BALANCE = 2;
}
