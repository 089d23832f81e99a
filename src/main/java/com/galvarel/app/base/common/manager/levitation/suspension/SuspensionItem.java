package com.galvarel.app.base.common.manager.levitation.suspension;

/**
 * A page kept in the floating list (a live room, a match, a news story, a topic): its id, the
 * picture and title shown, its type, its place in the list and any extra the page needs.
 */
public class SuspensionItem {

    public String id;
    public long sortOrder;
    public String extra;
    private final String imageUrl;
    private final String title;
    private final int type;

    public SuspensionItem(String id, String imageUrl, String title, int type, long sortOrder) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.type = type;
        this.sortOrder = sortOrder;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }
}
