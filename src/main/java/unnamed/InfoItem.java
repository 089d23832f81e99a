/*
 * Holds one news item, with most fields readable only. Several alias getters return the same
 * field: id, cover url, images, type, share url and summary. Counts, liked, read, shadow type and
 * the date heading can be changed in place, so a list can update a row without reloading it.
 * getFeedItem turns the item into the FeedItem row model, keeping one instance per item and
 * refreshing its fields on every call. Group and Match carry the extra data of live search
 * results.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A news item of the information lists, zones and collections. Its id, title, text, pictures and
 * links come under the several names the screens ask for them by; the list state (read, liked,
 * collected, shadow and date headings) is kept on the item.
 */
public class InfoItem implements MultiItemEntity, Serializable {

    private String id;
    private String userId;
    private String title;
    private String content;
    private String description;
    private String coverUrl;
    private String videoUrl;
    private String shareUrl;
    private String webUrl;
    private String createTime;
    private String footprintTime;
    private String auditStatus;
    private String groupKey;
    private List<ImageItem> images;
    private UserFollowInfo user;
    private UserBean userBean;
    private int type;
    private int mediaType;
    private int detailType;
    private int status;
    private int cardPosition;
    /**
     * Returned by getItemType, which BaseQuickAdapter's multi-type adapters use to choose a row
     * layout. It stays 0 until setItemType is called.
     */
    private int itemType;
    private int likeCount;
    private int commentCount;
    private int collectCount;
    private boolean liked;
    private boolean collected;
    private boolean deleted;
    private boolean top;
    private boolean placeholder;

    /**
     * List state set by the screens. read and highlighted are copied into getFeedItem's result,
     * and dateTitle is what getDate returns.
     */
    private boolean read;
    private boolean checked;
    private boolean selected;
    private boolean highlighted;
    private boolean hasFocus;
    private int shadowType;
    private String dateTitle;
    /**
     * Transient, so it is left out when the item is serialized. After the item is read back it is
     * null, and the next getFeedItem builds a fresh FeedItem without any flags set on the old one.
     */
    private transient FeedItem feedItem;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    /**
     * getNewsId, getItemId, getOnlyOneId and getDetailParam all return the same id field.
     */
    public String getNewsId() {
        return id;
    }

    public String getItemId() {
        return id;
    }

    public String getOnlyOneId() {
        return id;
    }

    public String getDetailParam() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public UserFollowInfo getUser() {
        return user;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The summary is the description field under another name.
     */
    public String getSummary() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * getImageUrl and getImgUrl both return coverUrl.
     */
    public String getImageUrl() {
        return coverUrl;
    }

    public String getImgUrl() {
        return coverUrl;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * Every image getter returns the same list object, so a change made through one shows through
     * all the others.
     */
    public List<ImageItem> getImageList() {
        return images;
    }

    public List<ImageItem> getCoverImages() {
        return images;
    }

    public List<ImageItem> getCoverList() {
        return images;
    }

    public List<ImageItem> getPreviewImages() {
        return images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareLink() {
        return shareUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFootprintTime() {
        return footprintTime;
    }

    /**
     * Returns the date heading set by setDateTitle, not createTime.
     */
    public String getDate() {
        return dateTitle;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public int getType() {
        return type;
    }

    /**
     * getInfoType and getNewsType both return the type field.
     */
    public int getInfoType() {
        return type;
    }

    public int getNewsType() {
        return type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getDetailType() {
        return detailType;
    }

    public int getStatus() {
        return status;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * isPraised reads the same liked flag as isLiked.
     */
    public boolean isPraised() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public int getShadowType() {
        return shadowType;
    }

    public void setShadowType(int shadowType) {
        this.shadowType = shadowType;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    /**
     * The row data of this item, made once and kept, so display flags set on it stay; title,
     * cover, author, images, counts and read/top state are brought up to date on each call.
     */
    public FeedItem getFeedItem() {
        // The FeedItem is made once and then reused, so flags a screen sets on it directly persist
        // between calls.
        if (feedItem == null) {
            feedItem = new FeedItem();
        }
        feedItem.title = title;
        feedItem.thumbUrl = coverUrl;
        feedItem.user = user;
        // A new UserInfo2 is made on every call. With no user only the time is set, and the head
        // url and name stay unset.
        UserInfo2 info = new UserInfo2();
        info.setTime(createTime);
        if (user != null) {
            info.setHeadUrl(user.getAvatarUrl());
            info.setName(user.getNickname());
        }
        feedItem.userInfo = info;
        java.util.List<String> urls = new java.util.ArrayList<>();
        // A null image list gives an empty url list. Null entries are skipped, so url positions
        // can shift against the image list.
        if (images != null) {
            for (ImageItem image : images) {
                if (image != null) {
                    urls.add(image.getUrl());
                }
            }
        }
        feedItem.images = urls;
        feedItem.highlighted = highlighted;
        feedItem.isRead = read;
        feedItem.isTop = top;
        // Only like count, comment count and liked go into the function data; the collect count
        // and collected flag are not copied.
        feedItem.getFunctionData().likeCount = likeCount;
        feedItem.getFunctionData().commentCount = commentCount;
        feedItem.getFunctionData().liked = liked;
        return feedItem;
    }

    public FeedItem toFeedItem() {
        return getFeedItem();
    }

    private Group group;
    private Match match;

    /** The result group of the live search that the item came in. */
    public Group getGroup() {
        return group;
    }

    /** The match that the item is about, in the live search's match results. */
    public Match getMatch() {
        return match;
    }

    /**
     * The nested types implement Serializable because InfoItem does and holds them in
     * non-transient fields. Without it, serializing an item with a group or match set would throw
     * NotSerializableException.
     */
    public static class Group implements Serializable {
        private int type;

        public int getType() {
            return type;
        }
    }

    public static class Match implements Serializable {
        private long matchId;

        public long getMatchId() {
            return matchId;
        }
    }
}
