/*
 * A title bar built by inflating common_layout_title and then styling its center title, right
 * text, left and right icons, underline and background. These styles come from attributes read
 * once in the constructor. Values equal to their defaults are mostly left unapplied, so the
 * inflated layout keeps its own styling in those cases. Afterwards only the right text view is
 * exposed, through getRightTextTv.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;

import unnamed.StringTruncator;

/**
 * 通用顶部布局
 */
public class CommonTitleView extends FrameLayout {


    private String centerText;
    private int centerTextSize;
    private int centerTextColor;
    private String rightText;
    private int rightTextColor;
    private int rightTextSize;
    private int leftSrc;
    private int rightSrc;
    private boolean showUnderline;
    private boolean fullCenterTitle;
    private int backgroundColor;

    private FrameLayout rootLayout;

    private TextView centerTitleView;
    private TextView rightTextView;
    private ImageView leftBackIcon;
    private ImageView rightIcon;

    public CommonTitleView(@NonNull Context context) {
        this(context, null);
    }

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * With null attrs the colors and showUnderline take the same defaults as the attributes do;
     * every other field keeps its Java default.
     */
    private void initViews(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
            centerText = a.getString(R.styleable.CommonTitleView_ctvCenterText);
            // A size of 0 means unset; further down, only sizes above 0 are applied, in pixels.
            centerTextSize = a.getDimensionPixelSize(R.styleable.CommonTitleView_ctvCenterTextSize, 0);
            centerTextColor = a.getColor(R.styleable.CommonTitleView_ctvCenterTextColor, 0xff555555);
            rightText = a.getString(R.styleable.CommonTitleView_ctvRightText);
            rightTextColor = a.getColor(R.styleable.CommonTitleView_ctvRightTextColor, 0xffffffff);
            rightTextSize = a.getDimensionPixelSize(R.styleable.CommonTitleView_ctvRightTextSize, 0);
            // Resource id 0 means no icon; the checks further down set images only for positive
            // ids.
            leftSrc = a.getResourceId(R.styleable.CommonTitleView_ctvLeftSrc,0);
            rightSrc = a.getResourceId(R.styleable.CommonTitleView_ctvRightSrc,0);
            showUnderline = a.getBoolean(R.styleable.CommonTitleView_ctvShowUnderline,true);
            backgroundColor = a.getColor(R.styleable.CommonTitleView_ctvBackgroundColor, 0xffffffff);
            fullCenterTitle=a.getBoolean(R.styleable.CommonTitleView_ctvFullCenterTitle,false);
            a.recycle();
        } else {
            centerTextColor = 0xff555555;
            rightTextColor = 0xffffffff;
            showUnderline = true;
            backgroundColor = 0xffffffff;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_title, this, true);

        rootLayout = findViewById(R.id.fl_common_root);
        centerTitleView = findViewById(R.id.tv_common_title_center_title);
        rightTextView = findViewById(R.id.tv_common_title_right);
        leftBackIcon = findViewById(R.id.iv_common_title_left_back);
        rightIcon = findViewById(R.id.iv_common_title_right);
        View divider=findViewById(R.id.divider_common_title_underline);
        // The center title is always drawn with fake bold on its paint, whatever the attributes
        // say.
        centerTitleView.getPaint().setFakeBoldText(true);
        // White is both the default and the "not set" marker, so an explicit white background is
        // never applied and the layout's own background stays.
        if (backgroundColor != 0xffffffff) {
            rootLayout.setBackgroundColor(backgroundColor);
        }
        // Empty or missing text leaves the layout's text in place. Otherwise the title goes
        // through StringTruncator with a limit of 10, unless ctvFullCenterTitle is true.
        if (!TextUtils.isEmpty(centerText)) {
            centerTitleView.setText(fullCenterTitle?centerText: StringTruncator.truncate(centerText,10));
        }
        // The center color is applied unconditionally, so without the attribute the title becomes
        // 0xff555555.
        centerTitleView.setTextColor(centerTextColor);
        if (centerTextSize > 0) {
            centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        // As with the background, white counts as unset here, so the right text keeps the layout's
        // color when the attribute is white or missing.
        if (rightTextColor != 0xffffffff) {
            rightTextView.setTextColor(rightTextColor);
        }
        if (rightTextSize > 0) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        if(leftSrc>0){
            leftBackIcon.setImageResource(leftSrc);
        }
        if(rightSrc>0){
            rightIcon.setImageResource(rightSrc);
        }
        if(!showUnderline){
            // INVISIBLE rather than GONE keeps the divider's space in the layout, so the bar's
            // height does not change.
            divider.setVisibility(INVISIBLE);
        }
    }

    public TextView getRightTextTv() {
        return rightTextView;
    }
}
