/*
 * Plain holder. Title, link, text and image come only from a constructor and have no setters,
 * while the share id, text, type, H5 link and panel flags are set afterwards, each with a getter.
 * Nothing here checks the values or relates them to one another.
 */
package unnamed;

/**
 * What is shared: a title, a link, a text and an image, the shared item's id and kind ("1" news,
 * "2" post, "4" micro video), and how the share panel shows (favourite button, share type, which
 * targets and actions it offers).
 */
public class ShareContent {

    private String title;
    private String url;
    private String content;
    private String imageUrl;
    private String subtitle;
    private String itemId;
    private String itemType;
    private boolean favoriteEnabled;
    /**
     * Stays 0 when setShareType is never called.
     */
    private int shareType;
    private String shareId;
    private String shareText;
    private String h5Url;
    private boolean showSave = true;
    private boolean showReport = true;
    private boolean showCopyLink;
    private boolean showWeChat = true;
    private boolean showMoments = true;

    public ShareContent(String title, String url, String content, String imageUrl, String subtitle) {
        this.title = title;
        this.url = url;
        this.content = content;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
    }

    public ShareContent(String title, String url, String content, String imageUrl, String subtitle, Object itemId, String itemType) {
        // Delegates the five shared fields so both constructors set them the same way.
        this(title, url, content, imageUrl, subtitle);
        // An id of any type becomes its string form, e.g. 42 gives "42"; a null id stays null
        // rather than becoming "null".
        this.itemId = itemId == null ? null : String.valueOf(itemId);
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setFavoriteEnabled(boolean favoriteEnabled) {
        this.favoriteEnabled = favoriteEnabled;
    }

    /**
     * False until setFavoriteEnabled(true) is called.
     */
    public boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareText() {
        return shareText;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setShowSave(boolean showSave) {
        this.showSave = showSave;
    }

    public boolean isShowSave() {
        return showSave;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    public boolean isShowReport() {
        return showReport;
    }

    public void setShowCopyLink(boolean showCopyLink) {
        this.showCopyLink = showCopyLink;
    }

    /**
     * False by default, unlike the other panel options, which start true.
     */
    public boolean isShowCopyLink() {
        return showCopyLink;
    }

    public void setShowWeChat(boolean showWeChat) {
        this.showWeChat = showWeChat;
    }

    /**
     * True unless setShowWeChat(false) was called.
     */
    public boolean isShowWeChat() {
        return showWeChat;
    }

    public void setShowMoments(boolean showMoments) {
        this.showMoments = showMoments;
    }

    /**
     * True unless setShowMoments(false) was called.
     */
    public boolean isShowMoments() {
        return showMoments;
    }
}
