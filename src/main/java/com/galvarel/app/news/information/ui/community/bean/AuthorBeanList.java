/*
 * Holds the recommended authors as a list of ListBean entries, each with read-only getters for the
 * values shown on an author card.
 */
package com.galvarel.app.news.information.ui.community.bean;

import java.util.List;

/**
 * The community's recommended authors.
 */
public class AuthorBeanList {

    /**
     * This class has no getter for the list.
     */
    private List<ListBean> list;

    /**
     * An author: name and head, popularity, followers and posts, and whether the user follows them.
     */
    public static class ListBean {
        private String userId;
        private String nickname;
        private String headImgUrl;
        /**
         * Popularity, follower count and post count are plain ints that a list row can show as
         * they are.
         */
        private int popularity;
        private int followerCount;
        private int postCount;
        private boolean isAttention;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getPopularity() {
            return popularity;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public int getPostCount() {
            return postCount;
        }

        /**
         * The getter keeps the name isIsAttention, and callers must use it as it stands.
         */
        public boolean isIsAttention() {
            return isAttention;
        }
    }
}
