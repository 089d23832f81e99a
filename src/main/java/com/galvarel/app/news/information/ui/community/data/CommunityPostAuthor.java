package com.galvarel.app.news.information.ui.community.data;

public class CommunityPostAuthor {

}
