/*
 * Handles following and unfollowing an anchor by room, and loads the list of followed anchors for
 * a user. Follow and unfollow both report into the same attention wrapper, which is exposed by
 * attentionDelete(), so one observer sees the outcome of both actions. The list result goes to
 * anchorList, exposed by getAnchorList(). The list request is passed to the base class through
 * onScopeStart.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.AttentionEntity;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.LiveHttpApi;

public class MyAnchorListVM extends BaseViewModel {

    private LiveHttpApi httpApi;
    private LiveDataWrap<List<AttentionEntity>> anchorList;
    /**
     * This wrapper is shared by follow and unfollow. Its value says which action succeeded or
     * failed.
     */
    private LiveDataWrap<String> attention;

    public MyAnchorListVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
        anchorList = new LiveDataWrap<>();
        attention = new LiveDataWrap<>();
    }

    public void attention(long userId, String roomId) {
        // Only roomId goes to the API. Success publishes a fixed confirmation text instead of the
        // response.
        httpApi.attention(roomId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("关注成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty server message is replaced with a default follow-failure text.
                attention.setError(code, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }
        });
    }

    public LiveDataWrap<String> attentionDelete() {
        return attention;
    }

    public void deleteAttention(long userId, String roomId) {

        httpApi.deleteAttention(roomId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("取消关注成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty server message is replaced with a default unfollow-failure text.
                attention.setError(code, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
            }
        });
    }

    public LiveDataWrap<List<AttentionEntity>> getAnchorList() {
        return anchorList;
    }

    public void loadAnchorList(long userId) {

        onScopeStart(httpApi.getAttentionList(userId, new ApiCallback<List<AttentionEntity>>(this) {
            @Override
            public void onSuccess(List<AttentionEntity> data) {
                anchorList.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // List errors pass the server message on unchanged, with no default text.
                anchorList.setError(code, msg);
            }
        }));
    }
}
