package unnamed;

import java.io.Serializable;

/**
 * A picture of a news item.
 */
public class ImageItem implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
