/*
 * A tag with an icon URL and a title, read only through getters.
 */
package unnamed;

public class TagItem {
    private String iconUrl;
    private String title;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }
}
