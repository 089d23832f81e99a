package unnamed;

/**
 * The chat badge of a noble rank; 0 for a rank without one.
 */
public class NobleResources {

    public static int getIconRes(int level) {
        int res = NobleUtils.getNobleIconRes(level);
        return res == -1 ? 0 : res;
    }
}
