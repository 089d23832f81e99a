package com.galvarel.app.news.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.news.R;

/**
 * The "write a comment" bar under a news item or comment. A tap hands the listener the news item,
 * the comment being answered and the kind of comment, so the page can open its input; the bar
 * only answers taps while writing is allowed (setWriteComment).
 */
public class NewsDetailBottomLayout extends LinearLayout {

    public interface OnInputListener {
        void onInput(String newsId, String parentId, String type);
    }

    private final TextView hint;
    private OnInputListener onInputListener;
    private String newsId;
    private String parentId;
    private int commentType;
    private int type;
    private int fromType;
    private boolean writeComment = true;

    public NewsDetailBottomLayout(Context context) {
        this(context, null);
    }

    public NewsDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        hint = new TextView(context);
        hint.setText(R.string.news_write_comment);
        hint.setTextColor(0xFF7F8C8D);
        hint.setPadding(padding, padding, padding, padding);
        addView(hint, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(v -> {
            if (writeComment && onInputListener != null) {
                onInputListener.onInput(newsId, parentId, String.valueOf(commentType));
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /** Which news item and comment the bar writes to, and the kind of comment (1 a reply). */
    public void setCommentData(int commentType, String newsId, String parentId, int type) {
        this.commentType = commentType;
        this.newsId = newsId;
        this.parentId = parentId;
        this.type = type;
    }

    public void setWriteComment(boolean writeComment) {
        this.writeComment = writeComment;
        hint.setEnabled(writeComment);
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
