/*
 * A row that inflates item_checkbox into itself and exposes a title, a subtitle and a checked
 * flag, which it shows by swapping the icon image. The flag starts false without touching the
 * icon, so the inflated layout decides the first picture. After that, only setChecked, also
 * reached through toggle, changes it.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

import unnamed.ColorResolver;

public class CheckableTextViewCheckbox extends LinearLayout {
    private boolean checked = false;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView checkIcon;

    public CheckableTextViewCheckbox(Context context) {
        this(context, null);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true returns this layout itself, so the lookups below search
        // the newly inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_checkbox, this, true);
        titleView = rootView.findViewById(R.id.tvTitle);
        subTitleView = rootView.findViewById(R.id.tvSubTitle);
        checkIcon = rootView.findViewById(R.id.ivImg);
    }

    public boolean isChecked() {
        return checked;
    }


    public void toggle() {
        setChecked(!checked);
    }

    public void setChecked(boolean checked) {
        // Setting the current value is ignored. The selected icon is resolved through
        // ColorResolver, while the normal icon is set directly by resource id.
        if (this.checked == checked) {
            return;
        }

        this.checked = checked;
        if (checked) {
            checkIcon.setImageDrawable(ColorResolver.getDrawable(getContext(),R.drawable.icon_checkbox_selected));
        } else {
            checkIcon.setImageResource(R.drawable.icon_checkbox_normal);
        }

    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
