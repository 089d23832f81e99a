package unnamed;

/**
 * Which of the user's points changed: football tickets or the diamond balance ("money").
 */
public class PointType {
    public static final int TICKET = 1;
    public static final int MONEY = 2;
}
