/*
 * Loads an anchor ranking list by type, pads it to ten rows and publishes it through rankList. It
 * also checks whether an anchor id belongs to the current user and sends follow requests.
 * getAnchorRank passes every successful response, empty or not, into addAnchorRank, so a success
 * always yields at least ten entries. Failures reach rankList as errors.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveHttpApi;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class AnchorRankRechargeVM extends BaseViewModel {

    private LiveHttpApi        api      = new LiveHttpApi();
    public  LiveDataWrap<List<AnchorRankBean>> rankList = new LiveDataWrap<>();

    public AnchorRankRechargeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null or empty response becomes ten placeholders. A request failure always sets error code
     * -1, whatever code the server sent, and an empty message is replaced by a default network
     * text.
     */
    public void getAnchorRank(int  type) {
        api.getAnchorRank(type, new ApiCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                if (data == null || data.isEmpty()) {
                    addAnchorRank(null);
                } else {
                    addAnchorRank(data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                rankList.setError(-1, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
            }
        });
    }

    /**
     * Appends placeholder beans to the given list in place until it holds ten. 7 entries gain 3
     * placeholders and null or empty input gives 10. With 12 entries the count is -2, so the loop
     * adds nothing.
     */
    public void addAnchorRank(List<AnchorRankBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        int emptyCount = 10;
        if (!data.isEmpty()) {
            emptyCount = 10 - data.size();
        }
        if (emptyCount != 0) {
            for (int i = 0; i < emptyCount; i++) {
                data.add(new AnchorRankBean("虚位以待", "-100"));
            }
        }
        rankList.setData(data);
    }

    /**
     * Compares the id as a decimal string. An empty id, or a user id of 0 from UserManager, gives
     * false.
     */
    public boolean isSelf(String anchorId) {
        if (TextUtils.isEmpty(anchorId)) {
            return false;
        }

        long userId = UserManager.getUserId();

        if (userId == 0) {
            return false;
        }

        return String.valueOf(userId).equals(anchorId);
    }

    /**
     * Success shows a toast and posts a follow-change event carrying the anchor id. Failure only
     * shows a toast.
     */
    public void follow(final String anchorId) {
        api.follow(anchorId,new ApiCallback(this){

            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("关注成功");
                FollowState.postFollowChangeEvent(true, anchorId);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show("关注失败");
            }
        });
    }
}
