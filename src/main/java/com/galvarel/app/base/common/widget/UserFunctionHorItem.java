/*
 * Builds a horizontal row from an inflated layout holding a left icon, centered text, right text
 * and a right icon, filled from XML attributes. Each icon or text whose value is missing is hidden
 * with GONE, so the row shows only the parts that were supplied.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

import unnamed.ViewUtils;

public class UserFunctionHorItem extends FrameLayout {

    private TextView centerTextView;
    private ImageView rightImageView;
    private ImageView leftImageView;
    private TextView rightTextView;

    private String centerText;
    private String rightText;
    private Drawable leftDrawable;
    private Drawable rightDrawable;

    public UserFunctionHorItem(Context context) {
        super(context);
        init(context, null);

    }

    public UserFunctionHorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public UserFunctionHorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views created in code pass null attrs, so every value stays null and all four parts
        // start hidden.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserFunctionHorItem);
            if (typedArray != null) {
                leftDrawable = typedArray.getDrawable(R.styleable.UserFunctionHorItem_iv_left);
                rightDrawable = typedArray.getDrawable(R.styleable.UserFunctionHorItem_iv_right);
                centerText = typedArray.getString(R.styleable.UserFunctionHorItem_tv_center_text);
                rightText = typedArray.getString(R.styleable.UserFunctionHorItem_tv_right_text);
                typedArray.recycle();
            }
        }
        setupViews();
    }


    private void setupViews() {
        // Clearing first keeps repeated setup from stacking a second copy of the layout; inflate
        // attaches the layout to this view and returns this view.
        removeAllViews();
        View view = inflate(getContext(), R.layout.view_user_function_hor_item, this);
        centerTextView = view.findViewById(R.id.tv_center);
        rightTextView = view.findViewById(R.id.tv_right);

        leftImageView = view.findViewById(R.id.iv_left);
        rightImageView = view.findViewById(R.id.iv_right);

        setText(centerTextView, centerText);
        setText(rightTextView, rightText);

        setIcon(leftImageView, leftDrawable);
        setIcon(rightImageView, rightDrawable);
    }

    /**
     * Public so callers can update an icon later; a null drawable hides the image instead of
     * leaving an empty slot.
     */
    public void setIcon(ImageView imageView, Drawable drawable) {
        if (drawable == null) {
            ViewUtils.setVisibility(imageView, View.GONE);
        } else {
            ViewUtils.setVisibility(imageView, View.VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    public void setText(TextView textView, String text) {
        // Both null and empty strings hide the text view; any other text is shown and set.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setVisibility(textView, View.GONE);
        } else {
            ViewUtils.setVisibility(textView, View.VISIBLE);
            textView.setText(text);
        }
    }
}
