/*
 * Inflates the like, comment and share bar. setData writes the like and comment counts and marks
 * both the like text and icon selected when liked. setOnClickListeners gives the three tap areas
 * one shared listener.
 */
package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;

import unnamed.FeedItem;

/** The like / comment / share bar under a feed row: shows the counts and hands each tap (by the tapped view's id) on. */
public class InfoFunctionView extends LinearLayout {

    private TextView likeView;
    private TextView commentView;

    public InfoFunctionView(Context context) {
        this(context, null);
    }

    public InfoFunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_info_function, this, true);
        likeView = findViewById(R.id.tvLike);
        commentView = findViewById(R.id.tvCommentCount);
    }

    public void setData(FeedItem.FunctionData data) {
        // A null data leaves the previous counts and like state showing.
        if (data == null) {
            return;
        }
        likeView.setText(String.valueOf(data.likeCount));
        // The text and the icon both follow liked, so they switch together.
        likeView.setSelected(data.liked);
        findViewById(R.id.ivLike).setSelected(data.liked);
        commentView.setText(String.valueOf(data.commentCount));
    }

    /**
     * One listener serves all three areas, so it must branch on the tapped view's id: rlLike,
     * rlComment or rlShare.
     */
    public void setOnClickListeners(OnClickListener listener) {
        findViewById(R.id.rlLike).setOnClickListener(listener);
        findViewById(R.id.rlComment).setOnClickListener(listener);
        findViewById(R.id.rlShare).setOnClickListener(listener);
    }
}
