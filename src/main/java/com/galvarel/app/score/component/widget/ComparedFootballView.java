/*
 * A frame layout that inflates the shared compared layout once, in its constructor. It keeps the
 * middle, left and right texts and the progress bar in a holder for later binding.
 */
package com.galvarel.app.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.score.R;

/**
 * 对比进度
 */
public class ComparedFootballView extends FrameLayout {
    private ViewHolder2 holder;

    public ComparedFootballView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // whichever constructor the inflater or code calls.
        this(context, null);
    }

    public ComparedFootballView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedFootballView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // With a null root, the layout root's own layout params are not applied. The addView call
        // below gives the content FrameLayout's default params, which fill this view in both
        // directions.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_compared, null);
        holder = new ViewHolder2(contentView);
        addView(contentView);
    }

    // Binding is not implemented for this view: it always throws.
    public void setData(ComparedFootballData data) {
        TextView middleText = holder.middleText;
        throw null;
    }

    public class ViewHolder2 {
        public TextView middleText;
        public TextView leftText;
        public TextView rightText;

        public ProgressBar progressBar;

        /**
         * Each lookup returns null if layout_compared lacks that id, so these ids must match the
         * layout.
         */
        public ViewHolder2(View convertView) {
            middleText = (TextView) convertView.findViewById(R.id.tv_compared_middle);
            leftText = (TextView) convertView.findViewById(R.id.tv_compared_left);
            rightText = (TextView) convertView.findViewById(R.id.tv_compared_right);
            progressBar = (ProgressBar) convertView.findViewById(R.id.pb_content);
        }

    }

    public static class ComparedFootballData {

    }
}
