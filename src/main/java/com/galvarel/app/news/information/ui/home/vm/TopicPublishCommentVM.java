package com.galvarel.app.news.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;

import java.util.List;

import unnamed.CommunityPost2;
import unnamed.NewsPublishApi;

/**
 * Publishes a community post (into a circle when the page was opened from one) with its text,
 * pictures or video; the stored post comes back in communityPublishResult.
 */
public class TopicPublishCommentVM extends PublishCommentVM {

    public TopicPublishCommentVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void publishComment(PublishCommentResBean bean, List<String> media) {
        onScopeStart(api.publishPost(bean, media, new NewsPublishApi.Result<CommunityPost2>() {
            @Override
            public void ok(CommunityPost2 data) {
                communityPublishResult.setData(data);
            }

            @Override
            public void fail(int code, String msg) {
                communityPublishResult.setError(code, msg);
            }
        }));
    }

    @Override
    protected void onPublishFailed(int code, String msg) {
        communityPublishResult.setError(code, msg);
    }
}
