package unnamed;

/** For tests: ClickUtils keeps the last tap for the process, so a tap of an earlier test can swallow this test's. */
public final class TapGuard {

    private TapGuard() {
    }

    /** Forgets the last tap; a tap a second (of the looper's clock) later then counts. */
    public static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
