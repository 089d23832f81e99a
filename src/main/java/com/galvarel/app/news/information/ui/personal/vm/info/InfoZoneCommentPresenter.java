/*
 * Loads a user's comments as pages of InfoCommentBean through ExpertRequest.getCommentList.
 * setCurrentUserId and setHomePageCommen must be called before load, because load reads both
 * fields when it builds the request.
 */
package com.galvarel.app.news.information.ui.personal.vm.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.information.ui.personal.bean.info.InfoCommentBean;

import java.util.Map;

import unnamed.ExpertRequest;

public class InfoZoneCommentPresenter extends LoadMoreVM<InfoCommentBean> {
    public InfoZoneCommentPresenter(@NonNull Application application) {
        super(application);
    }

    private ExpertRequest httpApi = new ExpertRequest();

    private String userId;
    private boolean isHomePageCommen = false; //是不是首页评论

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("userId", userId);
        // Only requests that are not for the home page add type=news, and the same flag is also
        // passed on to getCommentList.
        if (!isHomePageCommen){
            params.put("type","news");
        }
        onScopeStart(httpApi.getCommentList(params,isHomePageCommen,getScopeCallback()));
    }

    public void setCurrentUserId(String userId) {
        this.userId = userId;
    }

    public void setHomePageCommen(boolean flag) {
        this.isHomePageCommen = flag;
    }
}
