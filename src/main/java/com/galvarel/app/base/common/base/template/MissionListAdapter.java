package com.galvarel.app.base.common.base.template;

import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;

/**
 * Refreshable screen with a title bar: the subclass names its title bar and the centre text.
 */
public abstract class MissionListAdapter extends BaseRefreshActivity {

    protected abstract String getCenterText();

    protected abstract CommonTitleBar getCommonTitleBar();

    protected void initTitleBar() {
        CommonTitleBar titleBar = getCommonTitleBar();
        if (titleBar != null && getCenterText() != null) {
            titleBar.setCenterTitle(getCenterText());
        }
    }
}
