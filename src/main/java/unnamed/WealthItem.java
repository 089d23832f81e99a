package unnamed;

/** One row of the anchor's wealth description list: title, hint and icon. */
public class WealthItem {
    private final String title;
    private final String hint;
    private final int backgroundRes;

    public WealthItem(String title, String hint, int backgroundRes) {
        this.title = title;
        this.hint = hint;
        this.backgroundRes = backgroundRes;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
