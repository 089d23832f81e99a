/*
 * A skinnable text view with a checked flag that is mirrored into the view's selected state and
 * that switches the text between two colors. The constructor reads the starting flag and both
 * colors from styled attributes, and initView applies them. Later changes go through setChecked,
 * which switchCheck also uses.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.github.skin.supportappcompat.widget.SkinCompatTextView;
import com.galvarel.app.baselib.R;

import unnamed.ColorResolver;

public class CheckableTextView extends SkinCompatTextView {
    private boolean checked = false;
    @ColorInt
    private int checkColor;
    @ColorInt
    private int unCheckColor;


    public CheckableTextView(Context context) {
        this(context, null);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        final Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                R.styleable.CheckableTextView, defStyle, 0);
        initAttributes(context, a);
        a.recycle();

        initView();
    }

    /**
     * Both colors fall back to R.color.white when the attribute is absent. The check color is
     * first resolved through ColorResolver; if that throws anything, it is read straight from
     * Resources. The uncheck color is only read from Resources.
     */
    private void initAttributes(Context context, TypedArray a) {
        checked = a.getBoolean(R.styleable.CheckableTextView_checked, false);
        try {
            checkColor = ColorResolver.getColor(getContext(), a.getResourceId(R.styleable.CheckableTextView_check_color, R.color.white));
        } catch (Exception e) {
            checkColor = context.getResources().getColor(a.getResourceId(R.styleable.CheckableTextView_check_color, R.color.white));
        }
        unCheckColor = context.getResources().getColor(a.getResourceId(R.styleable.CheckableTextView_uncheck_color, R.color.white));
    }

    private void initView() {
        setSelected(checked);
        setTextColor(checked ? checkColor : unCheckColor);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // An unchanged value returns early, so repeated calls do not reapply the selection or the
        // color.
        if (this.checked == checked) {
            return;
        }
        setSelected(checked);
        this.checked = checked;
        setTextColor(checked ? checkColor : unCheckColor);
    }

    public void switchCheck() {
        setChecked(!checked);
    }

}
