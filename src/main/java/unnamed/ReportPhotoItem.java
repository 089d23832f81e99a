package unnamed;

import android.net.Uri;

/** A picture picked for a feedback report (its file path and URI); an empty one is the "add" slot. */
public class ReportPhotoItem {

    private final String path;
    private final Uri uri;
    private boolean selected;

    public ReportPhotoItem(String path, Uri uri, boolean selected) {
        this.path = path;
        this.uri = uri;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }
}
