/*
 * A serializable record of one micro video with its author nested as Author, which is serializable
 * too, so both go through Java serialization together. The counts are kept as text. They, the
 * liked and favorite flags and the author's followed flag have setters, so they can be changed in
 * place after an action, while the other fields are read-only.
 */
package unnamed;

import java.io.Serializable;

/**
 * A micro video: its video and cover, its size, its author (whom the user may follow), and its
 * counts of views, likes, comments and shares.
 */
public class MicroVideo2 implements Serializable {

    private String id;
    private String videoId;
    private String userId;
    private String title;
    private String description;
    private String coverUrl;
    private String videoUrl;
    /**
     * These are ints that default to 0 when absent, so an aspect ratio built from them needs a
     * zero check.
     */
    private int width;
    private int height;
    /**
     * Counts are Strings, so any arithmetic on them needs the caller to parse them first.
     */
    private String viewCount;
    private String likeCount;
    private String commentCount;
    private String shareCount;
    private boolean liked;
    private boolean favorite;
    private boolean deleted;
    /**
     * Author must stay Serializable, because a non-transient field whose type is not serializable
     * would make serializing MicroVideo2 fail.
     */
    private Author user;

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Author getUser() {
        return user;
    }

    /**
     * Returns the same Author object as getUser, so setFollowed called through either one is seen
     * by both.
     */
    public Author getFollowInfo() {
        return user;
    }

    /**
     * The author of the video and whether the user follows them.
     */
    public static class Author implements Serializable {
        private String avatar;
        private String nickname;
        private boolean followed;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }
    }
}
