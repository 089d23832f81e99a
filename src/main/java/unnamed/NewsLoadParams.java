package unnamed;

/**
 * What an information list asks for: its tab (type), category (source), sport (order type), the
 * first item already shown (keyword) and the media type.
 */
public class NewsLoadParams {

    private String tabId;
    private String categoryId;
    private String sportType;
    private String targetId;
    private String mediaType;

    public NewsLoadParams() {
    }

    public NewsLoadParams(String tabId, String categoryId, String sportType, String targetId, String mediaType) {
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.sportType = sportType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getTypeId() {
        return tabId;
    }

    public String getSourceId() {
        return categoryId;
    }

    public String getOrderType() {
        return sportType;
    }

    public String getKeyword() {
        return targetId;
    }

    public String getMediaType() {
        return mediaType;
    }
}
