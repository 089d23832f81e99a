/*
 * Placeholder view whose content is replaced by the base_layout_place_holder_info layout on a grey
 * background. Each constructor repeats the same steps, so any change must be made in all three.
 */
package com.galvarel.app.news.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.news.R;

import unnamed.ViewUtils;

public class PlaceholderViewInfo extends PlaceholderView {
    public PlaceholderViewInfo(Context context) {
        super(context);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        // Drops any children present after the superclass constructor, so the inflated layout is
        // the only content.
        removeAllViews();
        // Inflates straight into this view as its child.
        LayoutInflater.from(context).inflate(R.layout.base_layout_place_holder_info, this);
    }

    public PlaceholderViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.base_layout_place_holder_info, this);
    }

    public PlaceholderViewInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.base_layout_place_holder_info, this);
    }
}
