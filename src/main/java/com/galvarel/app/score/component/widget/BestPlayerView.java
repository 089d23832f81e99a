/*
 * Builds one leader row in code instead of inflating a layout: host picture, host text, category,
 * guest text and guest picture, from left to right. setData fills the texts, highlights the higher
 * value on each side and loads both pictures with Glide.
 */
package com.galvarel.app.score.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvarel.app.score.R;

/**
 * One "best player" row of a basketball match (points, rebounds or assists): the host team's leader on the left with
 * picture, name and value, the category in the middle, the guest team's leader on the right.
 */
public class BestPlayerView extends LinearLayout {

    /** The leaders of one category: its name, then the guest's and the host's picture, name and value. */
    public static class BestPlayerData {
        /**
         * Final fields read directly by setData; the constructor takes the guest's data before the
         * host's.
         */
        final String name;
        final String guestPic;
        final String guestName;
        final int guestValue;
        final String hostPic;
        final String hostName;
        final int hostValue;

        public BestPlayerData(String name, String guestPic, String guestName, int guestValue,
                              String hostPic, String hostName, int hostValue) {
            this.name = name;
            this.guestPic = guestPic;
            this.guestName = guestName;
            this.guestValue = guestValue;
            this.hostPic = hostPic;
            this.hostName = hostName;
            this.hostValue = hostValue;
        }
    }

    private final ImageView ivHost;
    private final TextView tvHost;
    private final TextView tvName;
    private final TextView tvGuest;
    private final ImageView ivGuest;

    public BestPlayerView(Context context) {
        this(context, null);
    }

    public BestPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32 dp converted to pixels, so at density 3 each picture is 96 by 96 pixels.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ivHost = new ImageView(context);
        addView(ivHost, new LayoutParams(size, size));
        // Each text call adds its view at once, so the order of these calls fixes the order in the
        // row.
        tvHost = text(context, Gravity.START);
        tvName = text(context, Gravity.CENTER);
        tvGuest = text(context, Gravity.END);
        ivGuest = new ImageView(context);
        addView(ivGuest, new LayoutParams(size, size));
    }

    private TextView text(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        tv.setTextColor(Color.parseColor("#FF333333"));
        // Width 0 with weight 1 makes the three texts share the width left after the pictures
        // equally.
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    public void setData(BestPlayerData data) {
        // A null data leaves the row as it was.
        if (data == null) return;
        tvName.setText(data.name);
        // Name and value go on two lines, and a null name leaves just an empty first line above
        // the value.
        tvHost.setText((data.hostName == null ? "" : data.hostName) + "\n" + data.hostValue);
        tvGuest.setText((data.guestName == null ? "" : data.guestName) + "\n" + data.guestValue);
        // Each side is highlighted when its value is not below the other's, so a tie highlights
        // both: 25 to 18 highlights only the host, 20 to 20 highlights both.
        tvHost.setTextColor(data.hostValue >= data.guestValue ? Color.parseColor("#FFFF5D5D") : Color.parseColor("#FF333333"));
        tvGuest.setTextColor(data.guestValue >= data.hostValue ? Color.parseColor("#FF647AEF") : Color.parseColor("#FF333333"));
        // The placeholder shows until each picture has loaded.
        Glide.with(getContext()).load(data.hostPic).placeholder(R.drawable.ic_user_default).into(ivHost);
        Glide.with(getContext()).load(data.guestPic).placeholder(R.drawable.ic_user_default).into(ivGuest);
    }
}
