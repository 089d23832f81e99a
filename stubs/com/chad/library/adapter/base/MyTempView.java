// Stand-in for the BaseRecyclerViewAdapterHelper fork's MyTempView: the empty placeholder row that
// BaseQuickAdapter2 / BaseMultiItemQuickAdapter2 show for an item they have no layout for.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.View;

public class MyTempView extends View {

    public MyTempView(Context context) {
        super(context);
    }
}
