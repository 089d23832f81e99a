package com.galvarel.app.news.information.ui.personal.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a reason of the report list: the reason flashes red, then (a moment later, through
 * TopicCommentColorClickTask) it gets its colour back and the adapter's item listener hears the tap.
 */
public class TopicCommentReasonClickListener implements View.OnClickListener {

    private static final long FLASH_MILLIS = 150;
    final BaseQuickAdapter adapter;
    final TextView reasonView;
    final int position;

    public TopicCommentReasonClickListener(BaseQuickAdapter adapter, TextView reasonView, int position) {
        this.adapter = adapter;
        this.reasonView = reasonView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseQuickAdapter.OnItemClickListener listener = adapter.getOnItemClickListener();
        if (listener == null) {
            return;
        }
        reasonView.setTextColor(Color.RED);
        v.postDelayed(new TopicCommentColorClickTask(this, listener, v), FLASH_MILLIS);
    }
}
