/*
 * Loads pages of a user's history posts through LoadMoreVM, taking the user id from the
 * CommunityZoneParams passed to setZoneParams.
 */
package com.galvarel.app.news.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.base.information.data.CommunityZoneParams;

import unnamed.CommunityPost2;
import unnamed.ExpertRequest;
import unnamed.NumberUtils;

public class PersonalPostHistoryPresenter extends LoadMoreVM<CommunityPost2> {
    private CommunityZoneParams params;
    private ExpertRequest httpApi = new ExpertRequest();

    public PersonalPostHistoryPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns 0 while no params are set, otherwise the user id string converted by
     * NumberUtils.parseInt. This lets load run even before setZoneParams.
     */
    private int getUserId() {
        if (params == null) {
            return 0;
        }
        return NumberUtils.parseInt(params.getUserId());
    }

    @Override
    protected void load() {
        onScopeStart(this.httpApi.getHistoryPosts(getUserId(), getParams(), getScopeCallback()));
    }

    public void setZoneParams(CommunityZoneParams params) {
        this.params = params;
    }
}
