package com.galvarel.app.news.information.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * The community's follow tab: the posts of the authors the user follows, page by page (the post
 * list asked with "type" = "follow").
 */
public class CommunityFollowVM extends CommunityBaseVM {

    public CommunityFollowVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("type", "follow");
        api.loadPosts(false, params, getScopeCallback());
    }
}
