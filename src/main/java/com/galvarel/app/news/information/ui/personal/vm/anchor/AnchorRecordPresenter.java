/*
 * Loads pages of anchor records through LoadMoreVM, passing the record type held in
 * AnchorDynamicParams together with the paging values from getParams and the scope callback.
 */
package com.galvarel.app.news.information.ui.personal.vm.anchor;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.anchor.AnchorRecordGroup;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import unnamed.AnchorDynamicParams;
import unnamed.ExpertRequest;

public class AnchorRecordPresenter extends LoadMoreVM<AnchorRecordGroup> {
    private ExpertRequest httpApi = new ExpertRequest();
    private AnchorDynamicParams params;

    public AnchorRecordPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // params must be set through setParams first, because it is read here without a null
        // check.
        onScopeStart(this.httpApi.getAnchorRecords(getParams(), this.params.getRecordType(), getScopeCallback()));
    }

    public void setParams(AnchorDynamicParams params) {
        if (params == null) {
            params = new AnchorDynamicParams();
        }
        this.params = params;
    }
}
