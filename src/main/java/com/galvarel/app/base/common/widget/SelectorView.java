/*
 * Toggle control that inflates a layout with a tab container, a label and an image view, and reads
 * text, text size and the initial state from XML attributes. The state lives in a field and is
 * pushed to the label and the tab container through updateSelectedState. That push runs at
 * construction, on every click, on setSelected and again on each skin change. Each click flips the
 * state and then passes the new value to the listener registered with addSelectedListener.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;

import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.SkinResolver;
import unnamed.Skinnable;

public class SelectorView extends RelativeLayout implements View.OnClickListener, Skinnable {
    private Context context;
    /**
     * isSelected and setSelected below read and write this field instead of the View's own
     * selected state.
     */
    private boolean selected = false;
    private OnSelectedListener selectedListener;
    private int selectedDrawable;
    private int unselectedDrawable;
    private float textSize;
    private int selectedColor;
    private int unselectedColorRes;
    private LinearLayout tabLayout;
    private TextView tabText;
    private ImageView checkStatus;

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs, defStyleAttr);
    }

    private void updateSelectedState(boolean selected) {
        tabText.setSelected(selected);
        tabLayout.setSelected(selected);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        // The two-argument inflate attaches the layout under this view, so the findViewById calls
        // below can find its children.
        LayoutInflater.from(context).inflate(R.layout.view_selector_layout, this);
        tabLayout = this.findViewById(R.id.iv_select_tab);
        tabText = findViewById(R.id.tv_select_tab);
        checkStatus = findViewById(R.id.ivCheckStatus);
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorView,
                    defStyleAttr, 0);
            selectedColor = typedArray.getColor(R.styleable.SelectorView_selectedColor, 0xFFD2B79C);
            unselectedColorRes = typedArray.getResourceId(R.styleable.SelectorView_unselectedColor,
                    0);
            setTabText(typedArray.getString(R.styleable.SelectorView_sv_text));
            // The default is 12 sp converted to pixels, and setTabTextSize applies it as
            // COMPLEX_UNIT_PX, so the value is not scaled a second time.
            textSize = typedArray.getDimension(R.styleable.SelectorView_sv_textSize,
                    DensityUtils.spToPx(12.0F));
            setTabTextSize(textSize);
            selected = typedArray.getBoolean(R.styleable.SelectorView_isSelected, false);
            selectedDrawable = typedArray.getResourceId(R.styleable.SelectorView_selectedDrawable,
                    R.drawable.icon_xz_02);
            unselectedDrawable = typedArray.getResourceId(R.styleable.SelectorView_unselectedDrawable,
                    R.drawable.icon_xz_01);
            updateSelectedState(selected);

            typedArray.recycle();
            this.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the view still toggles on click even if reading the attributes
        // fails.
        setOnClickListener(this);
    }

    private int getUnSelectColor() {
        // The checked id is written back into the field; a result of 0 falls back to the
        // skin_afafaf_66ffffff color resource.
        if ((unselectedColorRes = SkinResolver.checkResourceId(unselectedColorRes)) == 0) {
            return ColorResolver.getColor(getContext(), R.color.skin_afafaf_66ffffff);
        } else {
            return ColorResolver.getColor(getContext(), unselectedColorRes);
        }
    }

    private void setTabTextSize(float textSize) {
        if (tabText != null) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void addSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public void applySkin() {
        updateSelectedState(selected);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(View view) {
        // Example: a view that starts unselected reports true on the first click and false on the
        // second.
        selected = !selected;
        updateSelectedState(selected);
        if (selectedListener != null) {
            selectedListener.onSelected(selected);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super, so only the label and the tab container change, and no listener
        // runs.
        this.selected = selected;
        updateSelectedState(this.selected);
    }

    public void setTabText(String tabName) {
        if (tabText != null) {
            tabText.setText(tabName == null ? "" : tabName);
        }
    }

    public interface OnSelectedListener {
        void onSelected(boolean selected);
    }
}
