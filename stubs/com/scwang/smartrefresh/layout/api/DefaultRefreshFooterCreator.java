// Stand-in for SmartRefreshLayout 1.1.x's api.DefaultRefreshFooterCreator: makes the footer of every layout that
// is given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import unnamed.RefreshFooter;
import unnamed.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
