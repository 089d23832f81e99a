package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;

/**
 * Stand-in for the DKPlayer fork's anchor-room live control bar: the popularity count, the resolution button, the
 * keyboard and emoji buttons; it tells the orientation listener when the player goes full screen (true) or back (false).
 */
public class AnchorLiveControlView extends VodControlView {
    public interface ScreenOrientationChangeListener {
        void onChange(boolean status);
    }

    private final TextView followCountView;
    private final TextView resolutionFl;
    private final TextView keyboardView;
    private final TextView emojiView;
    private ScreenOrientationChangeListener orientationListener;

    public AnchorLiveControlView(Context context) {
        this(context, null);
    }

    public AnchorLiveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorLiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        followCountView = text(bar, "0");
        keyboardView = text(bar, "...");
        emojiView = text(bar, ":)");
        resolutionFl = text(bar, "HD");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView text(LinearLayout bar, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        bar.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public TextView getFollowCountView() {
        return followCountView;
    }

    public View getResolutionFl() {
        return resolutionFl;
    }

    public void setOnKeyboardListner(OnClickListener listener) {
        keyboardView.setOnClickListener(listener);
    }

    public void setOnEmojiBtListener(OnClickListener listener) {
        emojiView.setOnClickListener(listener);
    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        orientationListener = listener;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (orientationListener != null) {
            orientationListener.onChange(playerState == DKVideoView.PLAYER_FULL_SCREEN);
        }
    }
}
