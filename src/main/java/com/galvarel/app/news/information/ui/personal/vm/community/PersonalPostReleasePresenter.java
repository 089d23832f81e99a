/*
 * Loads pages of the posts a user has released through LoadMoreVM, with the user id read from
 * CommunityZoneParams.
 */
package com.galvarel.app.news.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.base.information.data.CommunityZoneParams;

import unnamed.CommunityPost2;
import unnamed.ExpertRequest;
import unnamed.NumberUtils;

public class PersonalPostReleasePresenter extends LoadMoreVM<CommunityPost2> {

    private ExpertRequest httpApi = new ExpertRequest();
    /**
     * Starts as an empty params object rather than null, so getUserId can read a user id before
     * setZoneParams runs. Passing null to setZoneParams later makes getUserId return 0.
     */
    private CommunityZoneParams params = new CommunityZoneParams();

    public PersonalPostReleasePresenter(@NonNull Application application) {
        super(application);
    }

    private int getUserId() {
        if (params == null) {
            return 0;
        }
        return NumberUtils.parseInt(params.getUserId());
    }

    @Override
    protected void load() {
        onScopeStart(this.httpApi.getReleasedPosts(getUserId(), getParams(), getScopeCallback()));
    }

    public void setZoneParams(CommunityZoneParams params) {
        this.params = params;
    }
}
