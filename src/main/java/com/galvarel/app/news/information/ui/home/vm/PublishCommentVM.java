package com.galvarel.app.news.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.ContentChecker;
import unnamed.NewsPublishApi;

/**
 * Publishes a comment on a news item (or a reply to a comment) with its text, pictures or video:
 * the pictures and the video (with its cover) are uploaded first, then the comment is sent with
 * their urls. The stored comment comes back in publishResult.
 */
public class PublishCommentVM extends BaseViewModel {

    protected final NewsPublishApi api = new NewsPublishApi();
    public LiveDataWrap<PublishCommentResBean> publishResult = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost2> communityPublishResult = new LiveDataWrap<>();
    protected PublishCommentResBean paramsBean;

    public PublishCommentVM(@NonNull Application application) {
        super(application);
    }

    /** Checks the text for advertising before it is published. */
    public void checkContent(int type, String text, LifecycleOwner owner, ContentChecker.Callback callback) {
        ContentChecker.check(type, text, owner, callback);
    }

    public void setParamsBean(PublishCommentResBean paramsBean) {
        this.paramsBean = paramsBean;
    }

    /** Uploads the pictures, then publishes the comment with them. */
    public void uploadFile(List<File> files, String kind) {
        api.upload(files, kind, new NewsPublishApi.Result<List<String>>() {
            @Override
            public void ok(List<String> urls) {
                publishComment(paramsBean, urls);
            }

            @Override
            public void fail(int code, String msg) {
                onPublishFailed(code, msg);
            }
        });
    }

    /** Uploads the video's cover and the video, then publishes the comment with the video. */
    public void uploadVideoFile(File cover, File video, String kind) {
        api.upload(Arrays.asList(cover, video), kind, new NewsPublishApi.Result<List<String>>() {
            @Override
            public void ok(List<String> urls) {
                List<String> media = new ArrayList<>(urls);
                media.add(0, NewsPublishApi.VIDEO);
                publishComment(paramsBean, media);
            }

            @Override
            public void fail(int code, String msg) {
                onPublishFailed(code, msg);
            }
        });
    }

    /**
     * Sends the comment. media: null for text only; the picture urls; or VIDEO, the cover's and
     * the video's url.
     */
    public void publishComment(PublishCommentResBean bean, List<String> media) {
        onScopeStart(api.publishComment(bean, media, new NewsPublishApi.Result<PublishCommentResBean>() {
            @Override
            public void ok(PublishCommentResBean data) {
                publishResult.setData(data);
            }

            @Override
            public void fail(int code, String msg) {
                publishResult.setError(code, msg);
            }
        }));
    }

    protected void onPublishFailed(int code, String msg) {
        publishResult.setError(code, msg);
    }
}
