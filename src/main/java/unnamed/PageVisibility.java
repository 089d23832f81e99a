package unnamed;

/**
 * Whether the live room page is in the foreground (set by the room on pause and resume).
 */
public class PageVisibility {

    public static final PageVisibility instance = new PageVisibility();

    private volatile boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
