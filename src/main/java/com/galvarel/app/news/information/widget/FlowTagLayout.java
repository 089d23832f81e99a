package com.galvarel.app.news.information.widget;

import android.view.View;

/**
 * The tag row of a news detail.
 */
public class FlowTagLayout {

    /** A tap on the tag at position. */
    public interface OnTagClickListener {
        void onItemClick(FlowTagLayout parent, View view, int position);
    }
}
