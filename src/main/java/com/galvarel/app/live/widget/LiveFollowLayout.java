/*
 * A follow button for a live room that shows follow or fan state and keeps a local follower count
 * in step with it. The caller first sets the server count with setFansCount and the starting state
 * with setLastFollowState. After that, each updateFollowState call changes the count by one only
 * when the follow state actually flips, so a repeated update does not count twice.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.live.R;

import unnamed.ColorResolver;
import unnamed.NumberFormatUtils2;

public class LiveFollowLayout extends FrameLayout {

    private TextView fansCountView;
    private TextView fanTypeView;
    private ImageView addIcon;

    /**
     * Kept here and changed locally, not reread from a server.
     */
    private long fansCount;
    /**
     * Starts as false, so call setLastFollowState with the real starting state before the first
     * update; otherwise a followed room adds one to the count.
     */
    private boolean lastFollowState;

    public LiveFollowLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public LiveFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveFollowLayout(
        @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_follow_state_layout, this, true);
        addIcon = findViewById(R.id.iv_add);
        fanTypeView = findViewById(R.id.tv_fan_type);
        fansCountView = findViewById(R.id.tv_fans_count);

        setBackground(ColorResolver.getDrawable(getContext(), R.drawable.main_vp_right_attention_selector));
    }

    public void setLastFollowState(boolean b) {
        this.lastFollowState = b;
    }

    /**
     * The fan state takes priority over the follow state for the display, and selection states are
     * left as they are for fans. Whatever the display, the count always follows followState. For
     * example, count 10 with last false becomes 11 on true, stays 11 on a second true, and goes
     * back to 10 on false.
     */
    public void updateFollowState(boolean followState, boolean isFan) {
        if (isFan) {
            setEnabled(true);
            addIcon.setVisibility(GONE);
            fanTypeView.setText("粉丝");
        } else {
            if (followState) {
                // A followed button is disabled, so it cannot be tapped again.
                setEnabled(false);
                addIcon.setVisibility(GONE);
                fanTypeView.setText("已关注");
                fanTypeView.setSelected(true);
                fansCountView.setSelected(true);
            } else {
                setEnabled(true);
                addIcon.setVisibility(VISIBLE);
                fanTypeView.setText("关注");
                fanTypeView.setSelected(false);
                fansCountView.setSelected(false);
            }
        }
        if (lastFollowState != followState) {
            fansCount = followState ? (fansCount + 1) : (fansCount - 1);
            // The count never goes below zero, even if a false update arrives while the count is
            // already 0.
            if (fansCount < 0) {
                fansCount = 0;
            }
            lastFollowState = followState;
        }
        fansCountView.setText(NumberFormatUtils2.format(fansCount + ""));
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public void setFansCountVisibility(boolean show) {
        fansCountView.setVisibility(show ? VISIBLE : GONE);
    }
}
