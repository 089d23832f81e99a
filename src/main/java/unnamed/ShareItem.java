package unnamed;

/** One target of a share panel: its type (WeChat, moments, QQ ...), icon, titles and selection. */
public class ShareItem {
    private int type;
    private int iconRes;
    private String title;
    private String selectedTitle;
    private boolean selected;

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public boolean isSelected() {
        return selected;
    }
}
