package com.galvarel.app.news.information.ui.personal.adapter.community;

import android.app.Activity;

import java.util.List;

import unnamed.CommunityPost2;

/**
 * The user's replies in the community, each shown with the post it answers.
 */
public class PostReplyAdapter extends PostReleaseAdapter {

    public PostReplyAdapter(List<CommunityPost2> data, Activity activity) {
        super(activity, data);
    }
}
