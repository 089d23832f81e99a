package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.TitleView;

/**
 * Stand-in for the DKPlayer fork's match-room TitleView: back button, title, the current signal's name (tapping it
 * asks the switch listener for another signal) and the screen-cast button.
 */
public class MatchTitleView extends TitleView {
    public interface OnSwitchListener {
        void onSwitch(TextView tv);
    }

    private final TextView backView;
    private final TextView signalNameView;
    private final TextView shareScreenView;

    public MatchTitleView(Context context) {
        this(context, null);
    }

    public MatchTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backView = new TextView(context);
        backView.setText("<");
        mBar.addView(backView, 0);
        signalNameView = new TextView(context);
        signalNameView.setVisibility(GONE);
        mBar.addView(signalNameView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        shareScreenView = new TextView(context);
        shareScreenView.setText("TV");
        mBar.addView(shareScreenView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnBackListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void showSignalNameView(boolean show) {
        signalNameView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSignalName(String name) {
        signalNameView.setText(name);
    }

    public void setOnSwitchListener(final OnSwitchListener listener) {
        signalNameView.setOnClickListener(listener == null ? null : v -> listener.onSwitch(signalNameView));
    }

    public View getShareSreenView() {
        return shareScreenView;
    }
}
