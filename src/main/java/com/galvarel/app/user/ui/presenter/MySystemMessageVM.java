/*
 * Loads pages of message items the same way as MyMessageVM. setDataParam stores type and userId,
 * and load reads them on every run to choose between getMessageList and getUserMessageList, so
 * setDataParam must be called before the first load.
 */
package com.galvarel.app.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.Map;

import unnamed.Disposable;
import unnamed.MessageList;
import unnamed.UserHttpApi;

public class MySystemMessageVM extends LoadMoreVM<MessageList.MessageItem> {
    private int type;
    private String userId;

    private UserHttpApi userHttpApi = new UserHttpApi();

    private boolean isLikeMe = false;

    public MySystemMessageVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Disposable disposable;
        if (type < 2) {
            // Type 0 gives getMessageList its true flag; type 1 and negative types give false.
            disposable = userHttpApi.getMessageList(getParams(), type == 0, getScopeCallback());
        } else {
            Map<String, String> params = getParams();
            // Adds userId to the paging params from getParams; it is still null if setDataParam
            // was never called.
            params.put("userId", userId);
            disposable = userHttpApi.getUserMessageList(params, getScopeCallback());
        }
        onScopeStart(disposable);
    }

    public void setDataParam(int type, String id) {
        this.type = type;
        userId = id;
    }

    public void setLikeMe(boolean likeMe) {
        isLikeMe = likeMe;
    }
}
