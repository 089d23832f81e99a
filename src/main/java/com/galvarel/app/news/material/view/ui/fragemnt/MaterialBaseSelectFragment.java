package com.galvarel.app.news.material.view.ui.fragemnt;

import com.galvarel.app.base.common.base.BaseRefreshFragment;

/**
 * A sport's page of the match select screen; the screen's filter button acts on the page shown.
 */
public abstract class MaterialBaseSelectFragment extends BaseRefreshFragment {

    public abstract void onFilterButtonClick();

    /** Lets the page's matches be picked once the screen allows it. */
    public abstract void setAdapterEnableSelect();
}
