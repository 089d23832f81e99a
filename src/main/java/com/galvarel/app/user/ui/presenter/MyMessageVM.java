/*
 * Loads pages of message items for a LoadMoreVM list, choosing the endpoint by the type stored
 * through setDataParam. load reads type and userId on every run, so setDataParam must be called
 * first; until then type is 0.
 */
package com.galvarel.app.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.Map;

import unnamed.Disposable;
import unnamed.MessageList;
import unnamed.UserHttpApi;

public class MyMessageVM extends LoadMoreVM<MessageList.MessageItem> {
    private int type;
    private String userId;

    private UserHttpApi userHttpApi = new UserHttpApi();

    private boolean isLikeMe = false;

    public MyMessageVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Disposable disposable;
        // Types below 2, negatives included, use getMessageList, passing true only for 0; all
        // other types send userId.
        if (type < 2) {
            disposable = userHttpApi.getMessageList(getParams(), type == 0, getScopeCallback());
        } else {
            Map<String, String> params = getParams();
            params.put("userId", userId);
            disposable = userHttpApi.getUserMessageList(params, getScopeCallback());
        }
        onScopeStart(disposable);
    }

    public void setDataParam(int type, String id) {
        this.type = type;
        userId = id;
    }
}
