package unnamed;

import android.net.Uri;

import java.io.Serializable;

/** A picture picked from the device: its file path and its content uri. */
public class LocalMedia implements Serializable {

    private final String path;
    private final transient Uri uri;

    public LocalMedia(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }
}
