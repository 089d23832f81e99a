// Stand-in for SmartRefreshLayout 1.1.x's api.DefaultRefreshHeaderCreator: makes the header of every layout that
// is given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
