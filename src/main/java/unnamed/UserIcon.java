package unnamed;

/** One avatar choice of the avatar picker: its url and whether it is the chosen one. */
public class UserIcon {
    private String url;
    private boolean selected;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
