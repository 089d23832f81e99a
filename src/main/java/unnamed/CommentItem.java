/*
 * A plain data holder whose fields are filled from outside; only counts, like state, avatar and
 * parent have setters. Several getters are aliases over one field: name and nickname, avatar and
 * avatarUrl, time and createTime, the numbered and ordinal images, and three like getters. It is
 * Serializable, together with the parent comment it may hold.
 */
package unnamed;

import java.io.Serializable;

/**
 * A comment (or a reply to one) on a news item or post: who wrote it and when, its text, up to
 * three pictures or a video, its likes and replies, and the comment it answers.
 */
public class CommentItem implements MatchItem2, Serializable {

    private int id;
    private String newsId;
    private String parentId;
    private String userId;
    private String nickname;
    private String avatarUrl;
    private String content;
    private String createTime;
    private String img1;
    private String img2;
    private String img3;
    private String videoUrl;
    private String videoThumb;
    private int likeCount;
    private int replyCount;
    private int blockFlag;
    private boolean liked;
    /**
     * Another CommentItem, serialized along with this one when set.
     */
    private CommentItem parentComment;

    @Override
    public int getItemType() {
        // Row type 1 in the MatchItem2 lists, beside the head (6) and foot (5) rows.
        return 1;
    }

    public int getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAvatar() {
        return avatarUrl;
    }

    /**
     * The only way to change the avatar; both avatar getters then return the new value.
     */
    public void setHeadImg(String headImg) {
        this.avatarUrl = headImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTime() {
        return createTime;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getFirstImg() {
        return img1;
    }

    public String getSecondImg() {
        return img2;
    }

    public String getThirdImg() {
        return img3;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getBlockFlag() {
        return blockFlag;
    }

    public boolean isBlocked() {
        // Only the value 1 counts as blocked; 0 or any other flag does not.
        return blockFlag == 1;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isLike() {
        return liked;
    }

    public boolean isPraised() {
        return liked;
    }

    /**
     * setLiked and setLike write the same field, which all three like getters read.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLike(boolean liked) {
        this.liked = liked;
    }

    public CommentItem getParentComment() {
        return parentComment;
    }

    public void setParentComment(CommentItem parentComment) {
        this.parentComment = parentComment;
    }
}
