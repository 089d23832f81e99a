package unnamed;

/**
 * The special topic shown above the hot list.
 */
public class SpecialBlock {

    private String title;
    private int specialType;

    public String getTitle() {
        return title;
    }
}
