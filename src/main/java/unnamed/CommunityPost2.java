/*
 * A serializable data bean for community posts, shown in lists that pick a row layout through
 * MatchItem2's getItemType. Gson-style fields are read through getters, and several getters share
 * one field: getImages and getImageList, getUserId and getAuthorId, getAuditStatus and E. Three
 * setters all write the same itemType. The static helpers pass a post to a callback on the Android
 * main thread, running it at once when already there and posting it otherwise.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A community post (or a reply to one) as the community lists, zones and collections show it.
 * getFormattedDate() is the day heading of a collection row, getCreateTime() its creation time, getUserId() its
 * author and E its audit state ("0" in review, "1" passed, "2" refused).
 */
public class CommunityPost2 implements MatchItem2, Serializable {

    public String postId;
    public String topicId;
    public long circleId;
    public String title;
    public String content;
    public String label;
    public String userId;
    public String nickName;
    /**
     * A separate field from nickName; getNickName and setNickName read and write only nickName,
     * never this one.
     */
    public String nickname;
    public String headImgUrl;
    public String uniqueKey;
    public String postSource;
    public int commentCount;
    public int likeCount;
    public boolean liked;
    /**
     * A nested post of the same type, so a reply can carry the post it answers, and that post can
     * carry another.
     */
    public CommunityPost2 reply;
    public String E;
    public com.galvarel.app.base.common.data.bean.Vote vote;

    private String id;
    private String parentId;
    private String sourceId;
    private String creatorId;
    private String cover;
    private String coverUrl;
    private String imageUrl;
    private String imgUrl;
    private String videoUrl;
    private String shareUrl;
    private String shareImage;
    private String createDate;
    private String createTime;
    private String formattedDate;
    private List<String> imageList;
    private int type;
    private int replyType;
    /**
     * Starts as true, and none of the class's own methods changes it; canInteract only reports it.
     */
    private boolean interact = true;
    /**
     * Defaults to 0 until set. setItemType, setItemViewType and setViewType all write this field,
     * so the last call wins.
     */
    private int itemType;

    public boolean canInteract() {
        return interact;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemType = itemViewType;
    }

    public void setViewType(int viewType) {
        this.itemType = viewType;
    }

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Returns the same list object as getImageList, not a copy, so changing one changes what the
     * other returns.
     */
    public List<String> getImages() {
        return imageList;
    }

    /**
     * Same value as getUserId; creatorId is a different field with its own getter.
     */
    public String getAuthorId() {
        return userId;
    }

    public String getAuditStatus() {
        return E;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public com.galvarel.app.base.common.data.bean.Vote getVote() {
        return vote;
    }

    /**
     * Hands a post that arrived off the list (e.g. a new reply or a post from another screen) to
     * the callback on the main thread, so it can go into a list adapter.
     */
    public static void postToMainThread(CommunityPost2 post, MainThreadCallback<CommunityPost2> callback) {
        // With no callback there is no one to receive the post, so it is dropped with no error.
        if (callback == null) {
            return;
        }
        android.os.Looper main = android.os.Looper.getMainLooper();
        // On the main thread the callback runs before this method returns. From any other thread,
        // a Handler on the main looper runs it later, after the method has returned. Either way
        // the post is passed unchanged, even when it is null.
        if (android.os.Looper.myLooper() == main) {
            callback.onMainThread(post);
        } else {
            new android.os.Handler(main).post(() -> callback.onMainThread(post));
        }
    }

    /**
     * Same behaviour as postToMainThread under another name.
     */
    public static void prepare(CommunityPost2 post, MainThreadCallback<CommunityPost2> callback) {
        postToMainThread(post, callback);
    }

    /**
     * Same behaviour as postToMainThread under another name.
     */
    public static void convert(CommunityPost2 post, MainThreadCallback<CommunityPost2> callback) {
        postToMainThread(post, callback);
    }
}
