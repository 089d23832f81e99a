package com.galvarel.app.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.AttentionItemData;
import unnamed.Disposable;
import unnamed.UserHttpApi;

/**
 * Loads the attention list page by page. Filter values kept in map are added to every page
 * request.
 */
public class AttentionVM extends LoadMoreVM<AttentionItemData> {
    private Map<String, String> map = new HashMap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();

    public AttentionVM(@NonNull Application application) {
        super(application);
    }

    public void attentionAction(String userId, boolean attention, ApiCallback simpleCallback) {
        Disposable disposable;
        // attention is the state before the tap (see the attention fragments): true sends an unfollow
        // request and false a follow. The resulting Disposable is handed to onScopeStart in both cases.
        if (!attention) {
            disposable = userHttpApi.followUser(userId, simpleCallback);
        } else {
            disposable = userHttpApi.unfollowUser(userId, simpleCallback);
        }
        onScopeStart(disposable);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Merged after the base paging params, so keys here overwrite any same-named base entries.
        params.putAll(map);
        onScopeStart(userHttpApi.getAttentionList(params, getScopeCallback()));
    }

    /**
     * Values persist across loads until set again, so call this before the first load.
     */
    public void setParams(int type, String userId) {
        map.put("focusUserId", userId);
        map.put("type", String.valueOf(type));
    }
}
