/*
 * Queries paged lists of favorited news, favorited posts, personal micro videos, and viewing
 * records of news and posts, and removes a favorite. Each query builds a parameter map with
 * pageNum and the shared pagesize. It then calls the inherited getEntity with a URL under
 * StringChartEncrypt.url_qiu, the LiveDataWrap to fill and the entity class to parse into. Results
 * arrive on the public LiveDataWrap fields, one per endpoint, so callers observe the field that
 * matches the query they made.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.user.entity.CollectionNews;
import com.galvarel.app.user.entity.CommunityPost;
import com.galvarel.app.user.entity.MicroVideo;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserHttpApi;

public class CollectionVM extends BaseViewModel {
    public CollectionVM(@NonNull Application application, final LifecycleOwner lifecycleOwner, final FragmentManager fragmentManager) {
        super(application);
    }

    /**
     * Each field is filled by one endpoint: news from favorites, recordNews from footprint, post
     * from space favorites and recordPost from space record.
     */
    public LiveDataWrap<CollectionNews> news = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> post = new LiveDataWrap<>();
    public LiveDataWrap<MicroVideo> microVideo = new LiveDataWrap<>();

    public LiveDataWrap<CollectionNews> recordNews = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> recordPost = new LiveDataWrap<>();


    /**
     * Page size used by every query in this class, so changing it changes all of them.
     */
    public int pagesize = 10;

    UserHttpApi userHttpApi = new UserHttpApi();

    public void queryMicroVideo(int pageNum, Long authorId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        // authorId is put even when null, whereas queryNews and queryNewsRecord leave userId out
        // when it is null.
        map.put("authorId", authorId);
        // type is fixed at 3 for this endpoint.
        map.put("type", 3);
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/query/video/personal", microVideo, MicroVideo.class);

    }

    public void queryNews(int pageNum, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        // Requests the newest first by createdDate.
        map.put("order", "desc");
        map.put("orderField", "createdDate");
        if (userId != null) {
            map.put("userId", userId);
        }
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/personal/favorites", news, CollectionNews.class);
    }

    public void queryNewsRecord(int pageNum, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        map.put("order", "desc");
        map.put("orderField", "createdDate");
        if (userId != null) {
            map.put("userId", userId);
        }
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/personal/footprint", recordNews, CollectionNews.class);
    }


    public void queryPostRecord(int pageNum, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        map.put("authorId", userId);
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/post/space/record", recordPost, CommunityPost.class);
    }

    public void querySpace(int pageNum, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        map.put("authorId", userId);
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/post/space/favorites", post, CommunityPost.class);
    }


    public void removeConcerns(String id, int infoType) {
        Map<String, Object> template = new HashMap<>();
        // infoType 2 or 4 switches to the post endpoint, and any other value uses the news
        // endpoint; id is appended to the path, so id "42" with infoType 2 ends in
        // "post/favorites/removeConcerns/42".
        String url = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/";//资讯收藏
        if (infoType == 2 || infoType == 4) {
            url = StringChartEncrypt.url_qiu + "-news/app/post/favorites/removeConcerns/";//帖子收藏
        }
        // The body map is empty; the call goes through the inherited post method, and no
        // LiveDataWrap is passed to it.
        post(template,  url + id);
    }


}
