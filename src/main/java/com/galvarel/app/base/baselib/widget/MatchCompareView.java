/*
 * Shows one comparison row: a title, two value labels and two bars whose widths split barMaxWidth
 * by each side's share of the combined score. setData stores the data and redraws everything.
 * applySkin calls it again with the stored data, so skin-dependent colors are re-resolved after a
 * skin change. Backgrounds and text colors mark which side leads.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;

import unnamed.ColorResolver;
import unnamed.ResourceUtils;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.Skinnable;

public class MatchCompareView extends LinearLayout implements Skinnable {

    private TextView titleView, leftValueView, rightValueView;
    private TextView leftBar, rightBar;

    private int sportType;

    private int barMaxWidth;//每侧条最大宽度
    private MatchData matchData;

    public MatchCompareView(Context context) {
        this(context, null);
    }

    public MatchCompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                R.styleable.MatchCompareView, defStyleAttr, 0);
        sportType = a.getInteger(R.styleable.MatchCompareView_sport_type, 1);
        a.recycle();

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_basketball_compare_view, this);
        leftValueView = findViewById(R.id.tv_left_value);
        rightValueView = findViewById(R.id.tv_right_value);
        titleView = findViewById(R.id.tv_title);
        leftBar = findViewById(R.id.v_left);
        rightBar = findViewById(R.id.v_right);
        // Half the screen width minus the dp_26 dimension. For example, a 1080 px screen with
        // dp_26 at 78 px gives 540 - 78 = 462 px per side.
        barMaxWidth = ScreenUtils.getScreenWidth(getContext()) / 2 - (int) ResourceUtils.getDimension(R.dimen.dp_26);

    }

    @Override
    public void applySkin() {
        // Does nothing until setData has stored data and the views have been looked up.
        if (matchData != null && titleView != null) {
            setData(matchData);
        }
    }

    public void setData(MatchData matchData) {
        this.matchData = matchData;
        titleView.setText(matchData.title);
        leftValueView.setText(matchData.leftValue);
        rightValueView.setText(matchData.rightValue);
        int leftScore = matchData.leftScore;
        int rightScore = matchData.rightScore;
        // Summing into a float makes the divisions floating point, so scores 3 and 1 give 0.75 and
        // 0.25. When both scores are 0, each share is NaN and every comparison below is false. The
        // else branches then run, and both bar widths cast to 0.
        float totalScore = leftScore + rightScore;
        final float leftPercent = 1.0f * leftScore / totalScore;
        final float rightPercent = 1.0f * rightScore / totalScore;
        // Equal shares give both bars their full drawables; otherwise the smaller side's bar
        // switches to its 4d-prefixed drawable.
        if (leftPercent == rightPercent) {
            leftBar.setBackgroundResource(R.drawable.bg_ff4343_left);
            rightBar.setBackgroundResource(R.drawable.bg_647aef_right);
        } else if (leftPercent > rightPercent) {
            leftBar.setBackgroundResource(R.drawable.bg_ff4343_left);
            rightBar.setBackgroundResource(R.drawable.bg_4d647aef_right);
        } else {
            leftBar.setBackgroundResource(R.drawable.bg_4dff4343_left);
            rightBar.setBackgroundResource(R.drawable.bg_647aef_right);
        }
        // The leading side's value uses skin_333333_99ffffff and the trailing side's uses
        // skin_8b8885_66ffffff; a tie gives both the former.
        if (leftPercent > rightPercent) {
            rightValueView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_8b8885_66ffffff));
            leftValueView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_333333_99ffffff));
        } else if (leftPercent < rightPercent) {
            leftValueView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_8b8885_66ffffff));
            rightValueView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_333333_99ffffff));
        } else {
            leftValueView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_333333_99ffffff));
            rightValueView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_333333_99ffffff));
        }
        // Widths are truncated to int. For example, 0.75 of 462 px gives 346 px on the left, and
        // 0.25 gives 115 px on the right.
        leftBar.setWidth((int) (leftPercent * barMaxWidth));
        rightBar.setWidth((int) (rightPercent * barMaxWidth));
    }


    public static class MatchData {
        public String title;
        public String leftValue;
        public String rightValue;
        public int leftScore;
        public int rightScore;
    }
}
