package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ControlComponentView;

/** Stand-in for the DKPlayer fork's anchor-room resolution prompt: a short note naming the definition switched to. */
public class ResolutionPromptView extends ControlComponentView {
    private TextView promptView;
    private final Runnable hideRunnable = () -> setVisibility(GONE);

    public ResolutionPromptView(Context context) {
        this(context, null);
    }

    public ResolutionPromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResolutionPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        promptView = new TextView(context);
        promptView.setTextColor(0xFFFFFFFF);
        addView(promptView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.START));
        setVisibility(GONE);
    }

    /** Shows which definition (resolution) is now playing, for three seconds. */
    public void show(String definition) {
        promptView.setText(definition);
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 3000);
    }
}
