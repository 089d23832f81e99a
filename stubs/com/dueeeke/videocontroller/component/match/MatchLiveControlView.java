package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.VodControlView;

/** Stand-in for the DKPlayer fork's match-room live control bar: the current definition (signal) text, which a tap lets the user change. */
public class MatchLiveControlView extends VodControlView {
    public MatchLiveControlView(Context context) {
        this(context, null);
    }

    public MatchLiveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchLiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final TextView definitionView;

    {
        definitionView = new TextView(getContext());
        definitionView.setTextColor(0xFFFFFFFF);
        addView(definitionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setDefinitionTxt(String text) {
        definitionView.setText(text);
    }

    public void setSelectDefinitionListener(OnClickListener listener) {
        definitionView.setOnClickListener(listener);
    }
}
