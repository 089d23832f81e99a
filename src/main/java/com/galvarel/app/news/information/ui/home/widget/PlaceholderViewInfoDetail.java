/*
 * Placeholder view whose content is replaced by the base_layout_place_holder_info_detail layout on
 * a grey background. The three constructors repeat identical steps, so edits must be mirrored in
 * each one.
 */
package com.galvarel.app.news.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.news.R;

import unnamed.ViewUtils;

public class PlaceholderViewInfoDetail extends PlaceholderView {
    public PlaceholderViewInfoDetail(Context context) {
        super(context);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        // Clears any children present after the superclass constructor, so only the detail layout
        // below remains.
        removeAllViews();
        // Inflates with this view as parent and attaches the result to it.
        LayoutInflater.from(context).inflate(R.layout.base_layout_place_holder_info_detail, this);
    }

    public PlaceholderViewInfoDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.base_layout_place_holder_info_detail, this);
    }

    public PlaceholderViewInfoDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.base_layout_place_holder_info_detail, this);
    }
}
