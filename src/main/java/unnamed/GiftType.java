package unnamed;

/**
 * How a gift is paid: with points (integral) or with the diamond balance.
 */
public class GiftType {
    public static final int INTEGRAL = 1;
    public static final int BALANCE = 2;
}
