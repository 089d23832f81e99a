package com.galvarel.app.base.common.widget;

import android.content.Context;

/** The bar chart page of the match library's graph: the same chart as the material graph's. */
public class MatchLibBarView extends MaterialBarView {

    public MatchLibBarView(Context context) {
        super(context);
    }
}
