/*
 * Loads an anchor's live-room details and follows or unfollows a user, publishing each outcome to
 * its own LiveDataWrap for the view to observe. setAnchorId must run before loadLiveDetail,
 * because the detail request sends the stored anchorId. The follow calls take their ids as
 * arguments and read no stored id.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.LiveHttpApi;
import unnamed.UserManager;

public class AnchorInfoNewVM extends BaseViewModel {

    private String anchorId;//主播id
    private String anchorIdUserId;//主播userId
    private LiveHttpApi httpApi;
    private LiveDataWrap<LiveDetailEntityV4> liveDetail;
    //-----------------Attention--------------------
    private LiveDataWrap<LiveDetailEntity> attentionAdd;
    private LiveDataWrap<String> attentionDelete;
    //-----------------Attention--------------------

    public AnchorInfoNewVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
        liveDetail = new LiveDataWrap<>();
        //-----------------Attention--------------------
        attentionAdd = new LiveDataWrap<>();
        attentionDelete = new LiveDataWrap<>();
        //-----------------Attention--------------------
    }

    //-----------------Attention--------------------
    public void addAttention(String anchorId, String userId) {
        httpApi.addAttention(userId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object result) {
                // The server result is discarded: observers receive a new empty LiveDetailEntity
                // purely as a success signal.
                attentionAdd.setData(new LiveDetailEntity());
            }

            @Override
            public void onFailed(int code, String message) {
                // The failure code and message pass through unchanged, with no default text like
                // the one AdvertisingVM uses.
                attentionAdd.setError(code, message);
            }
        });
    }

    public void deleteAttention(String anchorId, String userId) {
        httpApi.deleteAttention(userId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object result) {
                // An empty string marks a successful unfollow; only the split between setData and
                // setError carries meaning.
                attentionDelete.setData("");
            }

            @Override
            public void onFailed(int code, String message) {
                attentionDelete.setError(code, message);
            }
        });
    }

    public LiveDataWrap<LiveDetailEntity> getAttentionAdd() {
        return attentionAdd;
    }

    public LiveDataWrap<String> getAttentionDelete() {
        return attentionDelete;
    }
    //-----------------Attention--------------------

    public LiveDataWrap<LiveDetailEntityV4> getLiveDetail() {
        return liveDetail;
    }

    /**
     * loadLiveDetail reads this value when it sends the request, so a later change affects the
     * next load.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void loadLiveDetail() {
        //缓存处理
        UserInfo userInfo = UserManager.getUserInfo();
        // Stays null when no user is logged in, so the detail request is then sent without a
        // viewer id.
        Long userId = null;
        if (userInfo != null) {
            userId = userInfo.getUid();
        }
        // Called before every detail request, following the cache-handling note above, so the
        // fetch does not reuse a stored detail.
        httpApi.clearLiveDetailCache();
        onScopeStart(httpApi.getLiveDetail(anchorId, userId, "", new ApiCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 liveDetailEntityV4) {
                liveDetail.setData(liveDetailEntityV4);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                liveDetail.setError(errorCode, errorMsg);
            }
        }));
    }

    public void setAnchorUserId(String anchorIdUserId) {
        this.anchorIdUserId = anchorIdUserId;
    }
}
