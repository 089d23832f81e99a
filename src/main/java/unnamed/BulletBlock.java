package unnamed;

/**
 * A one-line headline above the hot list.
 */
public class BulletBlock {

    private String id;
    private String title;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }
}
