/*
 * Shows a label, two numbers and a thin bar that marks which of two counts is larger and by how
 * much. Each call to setProgress or updateProgress clears the view and inflates a fresh copy of
 * its layout, so the last call decides everything shown.
 */
package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.score.R;
import com.galvarel.app.score.R;

import unnamed.DensityUtils;

public class LeftRightProgressView extends LinearLayout{

    /**
     * This constructor inflates nothing; content appears only after setProgress or updateProgress
     * is called.
     */
    public LeftRightProgressView(Context context) {
        super(context);
    }

    public LeftRightProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Uses the view's tag text as the first label with zero counts, which takes the early
        // return below and shows only the label.
        setProgress(0, getTag().toString(), 0, 0);
    }

    public void setProgress(int allWidth, String name, int left, int right) {
        updateProgress(allWidth, name, left, right, null, null);
    }

    public void updateProgress(int allWidth, String name, int left, int right, String leftRate, String rightRate) {
        removeAllViews();

        // attachToRoot is false, so the row is fully set up before addView attaches it, and
        // removeAllViews above leaves just this one row.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_left_right_progress, this, false);

        TextView nameView = rootView.findViewById(R.id.tv_name);
        nameView.setText(name);

        // When both counts are zero, the rate texts and the bar keep the layout's own values, and
        // the divisions below are never reached.
        if (left == 0.0 && right == 0.0) {
            addView(rootView);
            return;
        }

        // The rate strings are shown only when both are given; otherwise the raw counts are shown.
        // The bar widths always come from the counts.
        if (leftRate != null && rightRate != null){
            TextView leftRateView = rootView.findViewById(R.id.tv_left_rate);
            leftRateView.setText(""+leftRate);
            TextView rightRateView = rootView.findViewById(R.id.tv_right_rate);
            rightRateView.setText(""+rightRate);
        } else {
            TextView leftRateView = rootView.findViewById(R.id.tv_left_rate);
            leftRateView.setText(""+left);
            TextView rightRateView = rootView.findViewById(R.id.tv_right_rate);
            rightRateView.setText(""+right);
        }

        RelativeLayout redProgress = rootView.findViewById(R.id.tv_aceBarBgTop);

        if (allWidth != 0) {
            // Integer shares of allWidth; with allWidth 200, left 3 and right 1, leftWidth is 150
            // and rightWidth 50.
            int leftWidth = left * allWidth / (left + right);
            int rightWidth = allWidth * right / (left + right);
            // Only the larger side is drawn: a red bar anchored at the left for left, or a blue
            // bar anchored at the right for right; a tie counts as left.
            if (left >= right) {
                RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(leftWidth, DensityUtils.dp2px(4f));
                redProgress.setLayoutParams(leftLayoutParams);
                redProgress.setBackgroundColor(Color.parseColor("#ff4343"));
            } else {
                RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(rightWidth, DensityUtils.dp2px(4f));
                rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                redProgress.setLayoutParams(rightLayoutParams);
                redProgress.setBackgroundColor(Color.parseColor("#647aef"));
            }
        }

        addView(rootView);
    }

}
