package com.galvarel.app.news.information.ui.community.presenter;

public class CommunityFollowVM {
}
