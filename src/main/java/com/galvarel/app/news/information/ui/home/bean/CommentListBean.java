package com.galvarel.app.news.information.ui.home.bean;

import java.util.List;

/**
 * A page of comments on a micro video (or another source): the comments, how many there are in
 * all, and how many pages.
 */
public class CommentListBean {
    private int count;
    private int totalPage;
    private List<CommentItem> list;

    public int getCount() {
        return count;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CommentItem> getList() {
        return list;
    }

    /**
     * A comment: who wrote it and when, its text, and its likes.
     */
    public static class CommentItem {
        private int id;
        private String userId;
        private String nickname;
        private String avatarUrl;
        private String content;
        private String createTime;
        private int likeCount;
        private boolean liked;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean isLiked() {
            return liked;
        }
    }
}
