/*
 * Stacks the picture, number and name vertically and centred, all built in code. setData fills
 * them from one line-up entry, picks the number's background by side, and has Glide load the
 * picture.
 */
package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.baselib.api.data.MatchLineupItemBean;
import com.galvarel.app.score.R;

/**
 * One player on the line-up pitch: picture, shirt number and name; host players on the host colour, guests on the
 * guest colour.
 */
public class FootballLineupView extends LinearLayout {

    private final ImageView ivAvatar;
    private final TextView tvNumber;
    private final TextView tvName;

    public FootballLineupView(Context context) {
        this(context, null);
    }

    public FootballLineupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ivAvatar = new ImageView(context);
        // This is 24 dp in pixels, so at density 3 the picture is 72 by 72 px; the cast drops any
        // fraction.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(ivAvatar, new LayoutParams(size, size));
        tvNumber = new TextView(context);
        tvNumber.setTextSize(10);
        tvNumber.setTextColor(Color.WHITE);
        tvNumber.setGravity(Gravity.CENTER);
        addView(tvNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvName = new TextView(context);
        tvName.setTextSize(10);
        tvName.setTextColor(Color.WHITE);
        // One line only, so a long name does not wrap into extra lines.
        tvName.setSingleLine(true);
        tvName.setGravity(Gravity.CENTER);
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(MatchLineupItemBean item, boolean isHost) {
        // A null entry leaves whatever the view showed before.
        if (item == null) return;
        tvNumber.setText(String.valueOf(item.getShirtNumber()));
        // Host numbers get a red background and guest numbers a blue one, parsed from ARGB hex on
        // each call.
        tvNumber.setBackgroundColor(Color.parseColor(isHost ? "#FFFF5D5D" : "#FF647AEF"));
        tvName.setText(item.getPlayerName());
        // The default user picture shows while the picture loads.
        Glide.with(getContext()).load(item.getPicUrl()).placeholder(R.drawable.ic_user_default).into(ivAvatar);
    }
}
