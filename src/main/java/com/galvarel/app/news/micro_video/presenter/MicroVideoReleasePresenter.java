/*
 * Loads one user's paged short-video list and removes items from it. setUserId and setType should
 * be called before a load, since load copies both into the request params as authorId and type.
 * delete chooses the server call from the current type. The private helpers turn each ApiResponse
 * into a localized success or failure text for the caller's callback.
 */
package com.galvarel.app.news.micro_video.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;

import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.MicroVideoApi;
import unnamed.ApiResponse;
import unnamed.HttpCallback;
import unnamed.MicroVideo2;

public class MicroVideoReleasePresenter extends LoadMoreVM<MicroVideo2> {
    private MicroVideoApi api = new MicroVideoApi();

    /**
     * Sent as authorId; it stays empty until setUserId is called.
     */
    private String userId = "";
    /***
     * 1=我自己的短视频
     * 2=我点赞的短视频
     * 3=我收藏的短视频
     */
    private int type = 1;

    public MicroVideoReleasePresenter(@NonNull Application application) {
        super(application);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("authorId", userId);
        // The int is sent as text, e.g. type 3 becomes "3".
        params.put("type", type + "");
        onScopeStart(api.getMyVideos(params, getScopeCallback()));

    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 取消点赞
     *
     * @param id       视频id
     * @param callback
     */
    private void postUnLike(String id, HttpCallback<String> callback) {
        onScopeStart(api.cancelLike(id, new HttpCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                // Only a non-null response with code 200 counts as success; any other code, or a
                // null body, reports -1 with the generic delete-failed text.
                if (data != null && 200 == data.getCode()) {
                    callback.onSuccess(ResourceUtils.getString(R.string.info_delete_success));
                } else {
                    callback.onFailed(-1, ResourceUtils.getString(R.string.info_delete_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A transport failure keeps the incoming message when it is non-empty and falls
                // back to the delete-failed text otherwise; the code is always replaced with -1.
                callback.onFailed(-1, TextUtils.isEmpty(errorMessage) ? ResourceUtils.getString(R.string.info_delete_fail) : errorMessage);
            }
        }));
    }

    /**
     * 取消收藏
     *
     * @param id
     * @param callback
     */
    private void postUnFavorites(String id, HttpCallback<String> callback) {
        onScopeStart(api.cancelFavorite(id, new HttpCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (data != null && 200 == data.getCode()) {
                    callback.onSuccess(ResourceUtils.getString(R.string.info_delete_success));
                } else {
                    callback.onFailed(-1, ResourceUtils.getString(R.string.info_delete_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Here the incoming message is dropped and the fixed delete-failed text is always
                // reported.
                callback.onFailed(-1, ResourceUtils.getString(R.string.info_delete_fail));
            }
        }));
    }

    public void delete(String id, HttpCallback<String> callback) {
        // The liked list removes by unliking and the favorites list by unfavoriting; for any other
        // type, including the default 1, no request is made and the callback is not called.
        if (type == 2) {
            postUnLike(id, callback);
        } else if (type == 3) {
            postUnFavorites(id, callback);
        }


    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }
}
