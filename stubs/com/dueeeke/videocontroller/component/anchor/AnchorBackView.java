package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ControlComponentView;

/** Stand-in for the DKPlayer fork's anchor-room back button over the video. */
public class AnchorBackView extends ControlComponentView {
    private final TextView backView;

    public AnchorBackView(Context context) {
        this(context, null);
    }

    public AnchorBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backView = new TextView(context);
        backView.setText("<");
        backView.setTextColor(0xFFFFFFFF);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
