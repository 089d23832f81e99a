/*
 * Draws a two-sided comparison: a title, a label on each side, and a progress bar whose fill shows
 * the larger of two counts against their sum. setData binds a ComparedData value through the
 * holder built at inflation. It chooses the left or right bar drawable by which side leads, and
 * marks the leading label as selected.
 */
package com.galvarel.app.score.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.score.R;

/**
 * 对比进度
 */
public class ComparedView extends FrameLayout {
    private ViewHolder2 holder;

    public ComparedView(@NonNull Context context) {
        this(context, null);
    }

    public ComparedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_compared, null);
        holder = new ViewHolder2(contentView);
        addView(contentView);
    }

    /**
     * Replaces the bar's progress drawable with the given resource and tiles any bitmap layers.
     * The lint suppression covers setProgressDrawableTiled, which lint checks against the API
     * level.
     */
    @SuppressLint("NewApi")
    public static void setProgressBarDrawable(@NonNull ProgressBar progressBar, @DrawableRes int drawableId) {
        progressBar.setProgressDrawableTiled(progressBar.getResources().getDrawable(drawableId));
    }

    /**
     * data must be non-null: its fields are read directly, so a null value throws a
     * NullPointerException at the first line.
     */
    public void setData(ComparedData data) {

        // The plain title wins when both titles are set. The spannable title shows only when title
        // is null.
        holder.middleText.setText(null != data.title ? data.title : data.spannableTitle);
        holder.leftText.setText(data.leftText);
        holder.rightText.setText(data.rightText);

        // A total of zero or less fills only the secondary layer, leaves the primary layer empty
        // and uses the right-side drawable. The method returns before the selected states are set,
        // so those keep whatever an earlier call left.
        if ((data.leftCount + data.rightCount) <= 0) {
            holder.progressBar.setMax(1);
            holder.progressBar.setSecondaryProgress(1);
            holder.progressBar.setProgress(0);
            setProgressBarDrawable(holder.progressBar, R.drawable.bg_progress_compared_right);
            return;
        }

        // Max and secondary progress both equal the sum, so the secondary layer spans the whole
        // bar and the primary layer shows the leading count. Example: left 3 and right 5 give max
        // 8 and progress 5 with the right drawable.
        holder.progressBar.setMax(data.leftCount + data.rightCount);
        holder.progressBar.setSecondaryProgress(data.leftCount + data.rightCount);

        if (data.rightCount > data.leftCount) {
            setProgressBarDrawable(holder.progressBar, R.drawable.bg_progress_compared_right);
            holder.progressBar.setProgress(data.rightCount);
        } else {
            setProgressBarDrawable(holder.progressBar, R.drawable.bg_progress_compared_left);
            holder.progressBar.setProgress(data.leftCount);
        }

        // Only the label of the side with the strictly larger count is selected; on a tie neither
        // label is.
        holder.rightText.setSelected(data.rightCount > data.leftCount);
        holder.leftText.setSelected(data.rightCount < data.leftCount);
    }

    public class ViewHolder2 {
        public TextView middleText;
        public TextView leftText;
        public TextView rightText;

        public ProgressBar progressBar;

        public ViewHolder2(View convertView) {
            middleText = (TextView) convertView.findViewById(R.id.tv_compared_middle);
            leftText = (TextView) convertView.findViewById(R.id.tv_compared_left);
            rightText = (TextView) convertView.findViewById(R.id.tv_compared_right);
            progressBar = (ProgressBar) convertView.findViewById(R.id.pb_content);
        }

    }

    public static class ComparedData {
        public String title;
        public SpannableString spannableTitle;
        public String leftText;
        public String rightText;
        public int leftCount;
        public int rightCount;
    }
}
