/*
 * A RadioButton that shows left, top and right compound drawables at sizes it controls, instead of
 * each drawable's own size. The sizes come from the TextDrawable XML attributes at inflation.
 * onMeasure sets each drawable's bounds from those sizes, and onDraw installs the drawables on the
 * button. The setters swap a drawable at runtime but leave its stored size unchanged.
 */
package com.galvarel.app.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.galvarel.app.user.R;

import unnamed.DensityUtils;

public class RadioButtonDrawable extends RadioButton {
    private Context context;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable topDrawable;
    private int leftDrawableWidth, leftDrawableHeight;
    private int rightDrawableWidth, rightDrawableHeight;
    private int topDrawableWidth, topDrawableHeight;

    /**
     * Built from code with no attributes, every drawable starts null and every size 0, so a
     * drawable added later through a setter gets empty bounds.
     */
    public RadioButtonDrawable(Context context) {
        super(context);
        this.context = context;
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readDrawableAttributes(context, attrs);
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readDrawableAttributes(context, attrs);
    }


    /**
     * A size is read only when that side has a drawable in XML, with 20dp for a missing width or
     * height; a side without an XML drawable keeps size 0. For example, leftDrawable with only
     * leftDrawableWidth 32dp gives an icon 32dp wide and 20dp high.
     */
    private void readDrawableAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        leftDrawable = ta.getDrawable(R.styleable.TextDrawable_leftDrawable);
        rightDrawable = ta.getDrawable(R.styleable.TextDrawable_rightDrawable);
        topDrawable = ta.getDrawable(R.styleable.TextDrawable_topDrawable);
        if (leftDrawable != null) {
            leftDrawableWidth = ta.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableWidth, DensityUtils.dp2px(20.0F));
            leftDrawableHeight = ta.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableHeight, DensityUtils.dp2px(20.0F));
        }
        if (rightDrawable != null) {
            rightDrawableWidth = ta.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableWidth, DensityUtils.dp2px(20.0F));
            rightDrawableHeight = ta.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableHeight, DensityUtils.dp2px(20.0F));
        }
        if (topDrawable != null) {
            topDrawableWidth = ta.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableWidth, DensityUtils.dp2px(20.0F));
            topDrawableHeight = ta.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableHeight, DensityUtils.dp2px(20.0F));
        }
        // The TypedArray has to be recycled once every value is read, so no attribute may be read
        // after this line.
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawables are installed after the text is drawn, so a drawable changed through a
        // setter only appears on a later draw, which the setters request with invalidate.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each drawable is placed at the origin and sized from the stored width and height,
        // because setCompoundDrawables uses the bounds it is given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //必须要为Drawable设置边界
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight);
        }
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawableWidth, rightDrawableHeight);
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawableWidth, topDrawableHeight);
        }
    }

    //动态设置时使用
    public void setDrawable(Drawable drawable) {
        this.topDrawable = drawable;
        invalidate();
    }

    /**
     * The resource id is resolved through the Context kept at construction, and the size stays as
     * read from XML.
     */
    public void setDrawableLeft(int drawableid) {
        this.leftDrawable = context.getResources().getDrawable(drawableid);
        invalidate();
    }

    public void setDrawableLeft(Drawable drawable) {
        this.leftDrawable = drawable;
        invalidate();
    }

    public void setDrawableRight(int drawableid) {
        this.rightDrawable = context.getResources().getDrawable(drawableid);
        invalidate();
    }

    public void setDrawableRight(Drawable drawable) {
        this.rightDrawable = drawable;
        invalidate();
    }

    public void setDrawableTop(int drawableid) {
        this.topDrawable = context.getResources().getDrawable(drawableid);
        invalidate();
    }
}
