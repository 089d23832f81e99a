/*
 * Builds a horizontal two-part bar from a left and a right PercentView of equal weight, with a
 * plain View of separatorWidth pixels between them. Colors and sizes come from XML attributes, and
 * night mode replaces the background color. setPercents turns two values into fractions that sum
 * to 1 and hands each fraction to its PercentView.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.R;

import unnamed.NumberUtils;

public class PercentLayout extends LinearLayout {
    PercentView leftView, rightView;
    private int separatorWidth;
    private int bgColor;
    private int offset;
    //左边的两个颜色
    private int leftStartColor;
    private int leftEndColor;
    //右边的两个颜色
    private int rightStartColor;
    private int rightEndColor;
    private float leftPercent;
    private float rightPercent;

    public PercentLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * When attrs is null (the one-argument constructor), every int field keeps its default 0, so
     * offset, separator width and all colors are 0.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout);
            // getDimensionPixelSize treats these defaults as raw pixels: 3 and 1 px, not dp.
            offset = ta.getDimensionPixelSize(R.styleable.PercentLayout_offset, 3);
            separatorWidth = ta.getDimensionPixelSize(R.styleable.PercentLayout_separator, 1);
            bgColor = ta.getColor(R.styleable.PercentLayout_bgColor, 0xFFE7F0FC);
            leftStartColor = ta.getColor(R.styleable.PercentLayout_leftStartColor, 0xFF0000FF);
            leftEndColor = ta.getColor(R.styleable.PercentLayout_leftEndColor, 0xFF0000FF);
            rightStartColor = ta.getColor(R.styleable.PercentLayout_rightStartColor, 0xFFFF0000);
            rightEndColor = ta.getColor(R.styleable.PercentLayout_rightEndColor, 0xFFFF0000);
            ta.recycle();
        }
        // Checked once at construction and overrides any background given by the attributes.
        if (SkinManager.getInstance().isNightMode()){
            bgColor = 0xFF0D0E12;
        }
        // Clears existing children so the layout always holds exactly three: left view, separator,
        // right view.
        removeAllViews();
        leftView = new PercentView(getContext());
        rightView = new PercentView(getContext());

        // Width 0 with weight 1 on both sides splits the space left after the separator into equal
        // halves.
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        leftLayoutParams.weight = 1;
        leftLayoutParams.width = 0;
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rightLayoutParams.weight = 1;
        rightLayoutParams.width = 0;
        // Given no background of its own, so the gap shows the layout's bgColor set below.
        View v = new View(getContext());
        //设置分割块
        LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        separatorLayoutParams.width = separatorWidth;
        addView(leftView, leftLayoutParams);
        addView(v, separatorLayoutParams);
        addView(rightView, rightLayoutParams);

        // The first argument is 1 for the left view and 2 for the right; it is passed unchanged to
        // PercentView.
        leftView.setStyle(1, offset, bgColor, leftStartColor, leftEndColor);
        rightView.setStyle(2, offset, bgColor, rightStartColor, rightEndColor);
        setBackgroundColor(bgColor);
    }

    /**
     * Normalizes the pair to fractions of their sum; 30 and 10 give 0.75 and 0.25.
     */
    public void setPercents(float leftPercent, float rightPercent) {
        //两者之和为0时比例都置为0
        float sum = leftPercent + rightPercent;
        // A zero sum sets both to 0 instead of dividing by zero.
        if(sum == 0){
            this.leftPercent = 0f;
            this.rightPercent = 0f;
        }else {
            this.leftPercent = leftPercent / sum;
            this.rightPercent = rightPercent / sum;
        }

        // Both views are created in init, so they are non-null after construction.
        if (leftView != null) {
            leftView.setPercent(this.leftPercent);
        }
        if (rightView != null) {
            rightView.setPercent(this.rightPercent);
        }
    }

    /**
     * Parses both strings with NumberUtils.parseFloat and then follows the same path as
     * setPercents.
     */
    public void setPercentsFromText(String leftPercent, String rightPercent) {
        setPercents(NumberUtils.parseFloat(leftPercent), NumberUtils.parseFloat(rightPercent));
    }

    /**
     * Stores the colors and re-applies the style right away, reusing the current offset and
     * bgColor.
     */
    public void setLeftColors(int startColor, int endColor) {
        leftStartColor = startColor;
        leftEndColor = endColor;
        if (leftView != null) {
            leftView.setStyle(1, offset, bgColor, startColor, endColor);
        }
    }

    /**
     * Mirror of setLeftColors for the right view, with side code 2.
     */
    public void setRightColors(int startColor, int endColor) {
        rightStartColor = startColor;
        rightEndColor = endColor;
        if (rightView != null) {
            rightView.setStyle(2, offset, bgColor, startColor, endColor);
        }
    }
}
