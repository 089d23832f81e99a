package com.galvarel.app.news.information.ui.personal.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a reason of the tip-off list; it flashes the reason as the report list does.
 */
public class TipOffReasonClickListener extends TopicCommentReasonClickListener {

    public TipOffReasonClickListener(BaseQuickAdapter adapter, TextView reasonView, int position) {
        super(adapter, reasonView, position);
    }
}
