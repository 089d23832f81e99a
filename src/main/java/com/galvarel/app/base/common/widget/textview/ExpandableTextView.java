package com.galvarel.app.base.common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most {@link #COLLAPSED_LINES} lines until tapped. A tap reports the new
 * state to the listener; it expands or collapses the text itself only when the listener was set
 * with needRealExpandOrContract true.
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 5;

    /** Told the state the text is switched to by a tap. */
    public interface OnExpandOrContractClickListener {
        default void onExpandOrContractClick(StatusType type) {
            onClick(type);
        }

        default void onClick(StatusType type) {
        }
    }

    public interface ExpandOrContractClickListener extends OnExpandOrContractClickListener {
    }

    private StatusType status = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener listener;
    private boolean needRealExpandOrContract = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this::onTap);
    }

    private void onTap(View v) {
        StatusType next = status == StatusType.STATUS_CONTRACT ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT;
        if (needRealExpandOrContract) {
            status = next;
            setMaxLines(next == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : COLLAPSED_LINES);
        }
        if (listener != null) {
            listener.onExpandOrContractClick(next);
        }
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener,
                                                 boolean needRealExpandOrContract) {
        this.listener = listener;
        this.needRealExpandOrContract = needRealExpandOrContract;
    }
}
