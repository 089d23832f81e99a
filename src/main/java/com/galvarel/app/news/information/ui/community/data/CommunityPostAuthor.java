package com.galvarel.app.news.information.ui.community.data;

/**
 * An author the community's hot page recommends.
 */
public class CommunityPostAuthor {
    private String userId;
    private String nickname;
    private String headImgUrl;
}
