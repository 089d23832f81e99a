/*
 * Holds an anchor's fan ranking, plus follow and self-check helpers. getFansRank fetches the
 * ranking and passes it through addAnchorRank, which pads it to ten rows before publishing on
 * rankList. follow shows a toast and, on success, posts a follow-state event.
 */
package com.galvarel.app.live.liveroom.vm;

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

public class AnchorRankFansVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<List<AnchorRankBean>> rankList = new LiveDataWrap<>();

    public AnchorRankFansVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Pads the list to 10 rows with placeholder entries ("虚位以待", "-100") and appends to the list
     * in place. Example: 3 real rows give a diff of 7, so 10 rows are published. Null or empty
     * input yields 10 placeholders. More than 10 rows makes diff negative, so nothing is added.
     */
    public void addAnchorRank(List<AnchorRankBean> list) {
        int diff = 10;
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.isEmpty()) {
            diff = 10 - list.size();
        }
        if (diff != 0) {
            for (int i = 0; i < diff; i++) {
                list.add(new AnchorRankBean("虚位以待", "-100"));
            }
        }
        rankList.setData(list);
    }

    public void getFansRank(int anchorId) {
        api.getFansRank(anchorId, new ApiCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onSuccess(List<AnchorRankBean> anchorRankBeans) {
                // Null and empty results both become a list made only of placeholders.
                if (anchorRankBeans == null || anchorRankBeans.isEmpty()) {
                    addAnchorRank(null);
                } else {
                    addAnchorRank(anchorRankBeans);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The error code published is -1 whatever the server returned; an empty message
                // falls back to a default text.
                rankList.setError(-1, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
            }
        });
    }

    public void follow(final String anchorId) {
        api.follow(anchorId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.show("关注成功");
                // Posted only on success, carrying the followed anchor's id.
                FollowState.postFollowChangeEvent(true, anchorId);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show("关注失败");
            }
        });
    }

    /**
     * Compares the user id as a decimal string; an empty anchorId or a user id of 0 gives false.
     * Example: user 42 with "42" is true, with "042" false.
     */
    public boolean isSelf(String anchorId) {
        if (TextUtils.isEmpty(anchorId)) {
            return false;
        }
        long id = UserManager.getUserId();
        if (id == 0) {
            return false;
        }
        return String.valueOf(id).equals(anchorId);
    }
}
