/*
 * This class holds a comment's fields as strings and moves them between screens as a Parcelable.
 * writeToParcel writes all fourteen fields in one fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR rebuilds the bean from a parcel, and the setters fill it
 * one field at a time. Some fields have a setter and no getter.
 */
package com.galvarel.app.news.information.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment being published, and the comment as the server stored it. Its fields carry the names a
 * comment has (id, newsId, parentId, nickname, createTime ...), so it reads back as one.
 */
public class PublishCommentResBean implements Parcelable {

    /**
     * Every field is a String, counts and ids included, and a null String survives the parcel
     * round trip as null.
     */
    private String id;
    private String newsId;
    private String parentId;
    private String mainCommentId;
    private String userId;
    private String nickname;
    private String content;
    private String createTime;
    private String commentType;
    private String createdBy;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String likeCount;
    private String sourceType;

    /**
     * The empty constructor is there so the bean can be filled through its setters.
     */
    public PublishCommentResBean() {
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them. Adding a field means
     * adding it at the same place in both methods, or every later field is read into the wrong
     * place.
     */
    protected PublishCommentResBean(Parcel in) {
        id = in.readString();
        newsId = in.readString();
        parentId = in.readString();
        mainCommentId = in.readString();
        userId = in.readString();
        nickname = in.readString();
        content = in.readString();
        createTime = in.readString();
        commentType = in.readString();
        createdBy = in.readString();
        lastModifiedBy = in.readString();
        lastModifiedDate = in.readString();
        likeCount = in.readString();
        sourceType = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild the bean, for example when reading it from an
     * Intent or a Bundle.
     */
    public static final Creator<PublishCommentResBean> CREATOR = new Creator<PublishCommentResBean>() {
        @Override
        public PublishCommentResBean createFromParcel(Parcel in) {
            return new PublishCommentResBean(in);
        }

        @Override
        public PublishCommentResBean[] newArray(int size) {
            return new PublishCommentResBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor.
        dest.writeString(id);
        dest.writeString(newsId);
        dest.writeString(parentId);
        dest.writeString(mainCommentId);
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeString(commentType);
        dest.writeString(createdBy);
        dest.writeString(lastModifiedBy);
        dest.writeString(lastModifiedDate);
        dest.writeString(likeCount);
        dest.writeString(sourceType);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Despite its name, setReplyId sets parentId, which getParentId returns.
     */
    public void setReplyId(String parentId) {
        this.parentId = parentId;
    }

    public String getMainCommentId() {
        return mainCommentId;
    }

    public void setMainCommentId(String mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * This sets nickname, and the class has no getter for it.
     */
    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This sets createTime, which has no getter.
     */
    public void setCreatedDate(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * The like count is kept as a String, so it is never parsed here.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
