/*
 * Community post entry mapped by Gson that also serves as a multi-type list item. Its row type
 * defaults to 1002 unless the JSON or setItemType changes it. Most String getters go through
 * defaultValue and return "" instead of null, and getPostImgLists never returns null. latestPost
 * and parent hold nested instances of the same type. clone builds an independent copy by turning
 * the post into JSON and back on a worker task, then hands the result to a callback.
 */
package com.galvarel.app.user.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.data.bean.Vote;
import com.galvarel.app.base.common.widget.textview.StatusType;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainThreadCallback;
import unnamed.MatchItem2;
import unnamed.SubThreadTask;

public class CommunityPostList implements MatchItem2 {
    @SerializedName("circleIcon")
    public String circleIcon;
    @SerializedName("circleId")
    public long circleId;
    @SerializedName("circleName")
    public String circleName;
    /**
     * A primitive int, so it is 0 when the JSON omits it.
     */
    @SerializedName("commentStatus")
    private int commentStatus;
    @SerializedName("content")
    public String content;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("headImgUrl")
    public String headImgUrl;
    @SerializedName("id")
    public String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("isAttention")
    public boolean isAttention;
    /**
     * 是否收藏
     */
    @SerializedName("isFavorites")
    private boolean isFavorites;
    @SerializedName("isLike")
    public boolean isLike;
    /**
     * Nested post of the same type; it can be null, and getLatestPost returns it without any
     * default.
     */
    @SerializedName("latestPost")
    public CommunityPostList latestPost;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("mainPostId")
    public String mainPostId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("pageViews")
    public int pageViews;
    /**
     * Also self-typed and nullable; getParent returns the raw reference.
     */
    @SerializedName("parent")
    public CommunityPostList parent;
    @SerializedName("postDate")
    public String postDate;
    @SerializedName("postId")
    private String postId;
    @SerializedName("postImgLists")
    private List<String> postImgLists;
    @SerializedName("postType")
    public int postType;
    @SerializedName("postUserId")
    private String postUserId;
    @SerializedName("preview")
    public String preview;
    @SerializedName("replyId")
    public int replyId;
    @SerializedName("sex")
    public int sex;
    @SerializedName("sonNum")
    public int sonNum;
    /**
     * Mapped from the JSON key "statu". It has no accessor here, so only serialization reads or
     * writes it, and that includes clone.
     */
    @SerializedName("statu")
    private StatusType statu;
    /**
     * 已审核为 “1”
     */
    @SerializedName("status")
    public String status;
    @SerializedName("tempDate")
    private String tempDate;
    @SerializedName("title")
    public String title;
    @SerializedName("userId")
    public String userId;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("webShareUrl")
    public String webShareUrl;

    /**
     * Has no annotation, so Gson matches it by its field name, "vote"; it can be null.
     */
    public Vote vote;

    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs first. The value stays 1002 when the JSON has no itemType key.
     */
    @SerializedName("itemType")
    private int itemType = 1002;

    /**
     * Turns null into "" so that views can bind text without null checks; a non-null value, even
     * an empty one, is returned unchanged.
     */
    private String defaultValue(String str) {
        return str == null ? "" : str;
    }

    public String getCircleIcon() {
        return defaultValue(circleIcon);
    }

    /**
     * A primitive long, so a missing circleId reads as 0, not as absent.
     */
    public long getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return defaultValue(circleName);
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContent() {
        return defaultValue(content);
    }

    public String getCreatedDate() {
        return defaultValue(createdDate);
    }

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public String getId() {
        return defaultValue(id);
    }

    public String getImgUrl() {
        return defaultValue(imgUrl);
    }

    /**
     * Returns the stored row type: 1002 by default, otherwise whatever the JSON or setItemType
     * supplied.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public CommunityPostList getLatestPost() {
        return latestPost;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMainPostId() {
        return defaultValue(mainPostId);
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    public int getPageViews() {
        return pageViews;
    }

    public CommunityPostList getParent() {
        return parent;
    }

    public String getPostDate() {
        return defaultValue(postDate);
    }

    public String getPostId() {
        return defaultValue(postId);
    }

    /**
     * When the field is unset, each call returns a new empty list that is not stored, so items
     * added to it are lost. When the field is set, the stored list itself is returned, so changes
     * to it alter this post.
     */
    public List<String> getPostImgLists() {
        if (postImgLists == null) {
            return new ArrayList<>();
        }
        return postImgLists;
    }

    public int getPostType() {
        return postType;
    }

    public String getPostUserId() {
        return defaultValue(postUserId);
    }

    public String getPreview() {
        return defaultValue(preview);
    }

    public int getReplyId() {
        return replyId;
    }


    /**
     * Named for review status, but it reads the status field, which the JSON fills from the key
     * "status".
     */
    public String getReviewStatus() {
        return defaultValue(status);
    }

    public int getSex() {
        return sex;
    }

    public int getSonNum() {
        return sonNum;
    }

    public String getTempDate() {
        return defaultValue(tempDate);
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getVideoUrl() {
        return defaultValue(videoUrl);
    }

    public Vote getVote() {
        return vote;
    }

    public String getWebShareUrl() {
        return defaultValue(webShareUrl);
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isFavorites() {
        return isFavorites;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * The constant-first equals makes a null status return false, just as "" or "0" do.
     */
    public boolean isReviewed() {
        return "1".equals(status);
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFavorites(boolean favorites) {
        isFavorites = favorites;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLatestPost(CommunityPostList latestPost) {
        this.latestPost = latestPost;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMainPostId(String mainPostId) {
        this.mainPostId = mainPostId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public void setParent(CommunityPostList parent) {
        this.parent = parent;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostImgLists(List<String> postImgLists) {
        this.postImgLists = postImgLists;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    /**
     * Writes the same status field that isReviewed tests.
     */
    public void setReviewStatus(String status) {
        this.status = status;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public void setTempDate(String tempDate) {
        this.tempDate = tempDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }


    /**
     * 在子线程中通过 Gson 序列化复制数据，结果交给回调
     */
    public static void clone(CommunityPostList postBean, MainThreadCallback<CommunityPostList> hk) {
        // When either argument is null, it returns without starting any task, so the callback is
        // never invoked.
        if (postBean == null || hk == null) {
            return;
        }
        // The copy is made inside onSubThread, run through BaseRxRunner, which receives hk as
        // well.
        BaseRxRunner.run(new SubThreadTask<CommunityPostList>() {
            @Override
            public CommunityPostList onSubThread() {
                CommunityPostList clone = null;
                try {
                    Gson gson = new Gson();
                    // The JSON round trip rebuilds nested posts, the vote and the image list as
                    // new objects. Non-transient fields, itemType among them, carry over: an
                    // original with type 1005 gives a copy with type 1005.
                    clone = gson.fromJson(gson.toJson(postBean), CommunityPostList.class);
                } catch (Exception e) {
                    // When serialization fails, the exception is printed and onSubThread returns
                    // null, so the receiver of the result must allow for null.
                    e.printStackTrace();
                }
                return clone;
            }
        }, hk);
    }
}
