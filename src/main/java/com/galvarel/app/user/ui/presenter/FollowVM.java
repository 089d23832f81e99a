/*
 * Loads one user's follows or fans page by page and posts each outcome to followData. getList asks
 * for page pageNum. On success it advances pageNum and sets hasMore from totalPage. An empty first
 * page is posted as an error with code Integer.MIN_VALUE, and a failure is posted as an error with
 * pageNum left unchanged. Before the first getList of a new list, call setFocusUserId, setType and
 * resetPage. attentionAction sends a follow or unfollow request.
 */
package com.galvarel.app.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.galvarel.app.user.ui.account.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.Constants2;
import unnamed.FollowItem;
import unnamed.UserHttpApi;

/**
 * The follows (FansFragment.TYPE_FOLLOW) or the fans (any other type) of one user, page by page, and the
 * follow button of each row. An empty first page answers Integer.MIN_VALUE (the empty page).
 */
public class FollowVM extends BaseViewModel {

    /**
     * Receives one ApiResult per getList, holding either the page's rows or an error code and
     * message.
     */
    public MutableLiveData<ApiResult<List<FollowItem>>> followData = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();
    private String focusUserId;
    private int type = FansFragment.TYPE_FOLLOW;
    /**
     * The next page to request; pages are numbered from 1.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    private boolean hasMore;

    public FollowVM(@NonNull Application application) {
        super(application);
    }

    public void setFocusUserId(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Call before a refresh so the next getList asks for page 1 again.
     */
    public void resetPage() {
        pageNum = 1;
        hasMore = false;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** The next page of the list. */
    public void getList() {
        // The page is captured so the callback works with the page that was requested, even if
        // resetPage runs while the request is in flight.
        final int page = pageNum;
        // The boolean argument is true for every type except TYPE_FOLLOW, which selects the fans
        // list.
        onScopeStart(userHttpApi.getFollowList(focusUserId, type != FansFragment.TYPE_FOLLOW, page, pageSize,
                new ApiCallback<ResponseListBean<FollowItem>>() {
                    @Override
                    public void onSuccess(ResponseListBean<FollowItem> data) {
                        ApiResult<List<FollowItem>> result = new ApiResult<>();
                        List<FollowItem> list = data == null || data.list == null ? new ArrayList<>() : data.list;
                        // Only the first page treats no rows as an error; an empty later page is
                        // delivered as an empty list, and pageNum still advances.
                        if (list.isEmpty() && page == 1) {
                            result.setError(Integer.MIN_VALUE, Constants2.EMPTY_MSG);
                        } else {
                            // Example: page 2 with totalPage 3 sets hasMore true and pageNum 3;
                            // page 3 sets hasMore false. Null data also gives false.
                            hasMore = data != null && page < data.totalPage;
                            pageNum = page + 1;
                            result.setData(list);
                        }
                        followData.setValue(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ApiResult<List<FollowItem>> result = new ApiResult<>();
                        // An empty failure message is replaced by the default error text.
                        result.setError(code, TextUtils.isEmpty(msg) ? Constants2.DEFAULT_ERROR_MSG : msg);
                        followData.setValue(result);
                    }
                }));
    }

    /** Follows (attention true) or unfollows this user. */
    public void attentionAction(String userId, boolean attention, ApiCallback callback) {
        // As in getList, the request's Disposable is handed to onScopeStart.
        onScopeStart(attention ? userHttpApi.followUser(userId, callback) : userHttpApi.unfollowUser(userId, callback));
    }
}
