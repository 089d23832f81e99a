/*
 * Inflates its layout into itself, then fills the title, icons, right text and right custom view
 * from XML attributes. Each right-side part is shown only when its attribute is set. Taps on the
 * left button, right button and right text become ACTION_ codes sent to the one listener given to
 * setListener. The getters expose the parts so callers can change them after inflation.
 */
package com.galvarel.app.base.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

import unnamed.SystemBarHelper;

/**
 * The screens' title bar: a left button (back), a centre title, and a right button, right text or
 * custom view. Clicks reach the listener with the part that was clicked.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    public interface OnTitleBarListener {
        /** action: one of the ACTION_ codes; extra: the text of the clicked part, if any. */
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private final TextView rightTextView;
    private final FrameLayout rightCustomLayout;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this bar, so the findViewById
        // calls below find them. The layout must define each of these ids, or the
        // setOnClickListener calls hit a null reference.
        LayoutInflater.from(context).inflate(R.layout.base_common_title_bar, this, true);
        leftImageButton = findViewById(R.id.ctb_left_button);
        centerTextView = findViewById(R.id.ctb_center_text);
        rightImageButton = findViewById(R.id.ctb_right_button);
        rightTextView = findViewById(R.id.ctb_right_text);
        rightCustomLayout = findViewById(R.id.ctb_right_custom);
        leftImageButton.setOnClickListener(this);
        rightImageButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        // Without attrs, as from the one-argument constructor, the bar keeps the layout's own
        // defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
            centerTextView.setText(a.getString(R.styleable.CommonTitleBar_titleBarCenterText));
            // A resource id of 0 means the attribute is absent, so the layout's icon is kept.
            int left = a.getResourceId(R.styleable.CommonTitleBar_titleBarLeftImage, 0);
            if (left != 0) {
                leftImageButton.setImageResource(left);
            }
            int right = a.getResourceId(R.styleable.CommonTitleBar_titleBarRightImage, 0);
            if (right != 0) {
                rightImageButton.setImageResource(right);
                // The right button, right text and custom view become visible only here, when
                // their attribute is given.
                rightImageButton.setVisibility(VISIBLE);
            }
            String rightText = a.getString(R.styleable.CommonTitleBar_titleBarRightText);
            if (rightText != null) {
                rightTextView.setText(rightText);
                rightTextView.setVisibility(VISIBLE);
            }
            int custom = a.getResourceId(R.styleable.CommonTitleBar_titleBarRightCustomView, 0);
            if (custom != 0) {
                // The custom layout is inflated into the right frame, and getRightCustomView later
                // returns its first child.
                LayoutInflater.from(context).inflate(custom, rightCustomLayout, true);
                rightCustomLayout.setVisibility(VISIBLE);
            }
            // The TypedArray is recycled once every attribute has been read.
            a.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing.
        if (listener == null) {
            return;
        }
        if (v == leftImageButton) {
            listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == rightImageButton) {
            listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        } else if (v == rightTextView) {
            // Only the right text passes extra, as its current text. The buttons pass null.
            listener.onClicked(v, ACTION_RIGHT_TEXT, rightTextView.getText().toString());
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setCenterTitle(CharSequence title) {
        centerTextView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        leftImageButton.setImageResource(resId);
    }

    public void setLeftImageResource(android.graphics.drawable.Drawable drawable) {
        leftImageButton.setImageDrawable(drawable);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public View getRightCustomView() {
        // Returns null when no custom view was inflated.
        return rightCustomLayout.getChildCount() > 0 ? rightCustomLayout.getChildAt(0) : null;
    }

    /** 0: light bar with dark status bar icons; 1: dark bar with light icons. */
    public void setStatusBarMode(int mode) {
        // Acts only when the bar's context is an Activity and otherwise does nothing. Mode 0 asks
        // for dark icons, and any other value for light ones.
        if (getContext() instanceof Activity) {
            new SystemBarHelper((Activity) getContext()).setDarkFont(mode == 0);
        }
    }
}
