/*
 * Single-choice row of child views built on LinearLayout. Children either come from the layout XML
 * and are wired with bindChildClicks, or are inflated one per string from the itemLayoutId
 * attribute by setItems. Each wired child sends its click to onClick, which finds the child's
 * index, moves the selected state from the previous child to the new one and reports the index;
 * tapping the selected child again reports a re-click instead. Skinning refreshes the background
 * through BackgroundSkinHelper and, when skinChange is set, recolors TextView children.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BackgroundSkinHelper;
import unnamed.ColorResolver;
import unnamed.Skinnable;

public class Selector extends LinearLayout implements View.OnClickListener, Skinnable {
    /**
     * Index into the children, not into items; -1 means no selection, and getChildAt(-1) returns
     * null, which onClick relies on.
     */
    private int currentSelected = -1;
    /**
     * Holds one label per inflated child. getCurrentSelectedName indexes it with currentSelected,
     * so it matches the children only when they all came from setItems or addTextItems.
     */
    private List<String> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemReClickListener itemReClickListener;
    private BackgroundSkinHelper skinHelper;
    /**
     * Integer.MIN_VALUE marks an attribute that was not given; setItems does nothing while
     * itemLayoutId still holds it.
     */
    private int itemLayoutId = Integer.MIN_VALUE;
    private int skinTextColorRes = Integer.MIN_VALUE;
    private int skinDrawableRes = Integer.MIN_VALUE;
    private boolean skinChange = false;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Selector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundSkinHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Selector, defStyleAttr,
                    0);
            itemLayoutId = typedArray.getResourceId(R.styleable.Selector_itemLayoutId, Integer.MIN_VALUE);
            skinTextColorRes = typedArray.getResourceId(R.styleable.Selector_skinTextColor, Integer.MIN_VALUE);
            skinDrawableRes = typedArray.getResourceId(R.styleable.Selector_skinDrawable, Integer.MIN_VALUE);
            skinChange = typedArray.getBoolean(R.styleable.Selector_skinChange, false);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 布局里的控件绑定点击事件
     */
    public void bindChildClicks() {
        // Needed for children declared in XML; views added by setItems or addTextItems already get
        // the listener.
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.setOnClickListener(this);
            }
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        // Without the skinChange attribute, only the background follows the skin.
        if (!skinChange) {
            return;
        }
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only TextView children are recolored, and only when a skinTextColor resource was
            // given.
            if (child instanceof TextView && skinTextColorRes != Integer.MIN_VALUE) {
                ((TextView) child).setTextColor(skinChange ? ColorResolver.getColorStateList(getContext(), skinTextColorRes) : ContextCompat.getColorStateList(getContext(),
                        skinTextColorRes));
            }
        }
    }

    @Deprecated
    public void addTextItems(int layoutId, String... texts) {
        if (texts == null || texts.length == 0) {
            return;
        }
        try {
            // Replaces the labels but appends new views after any existing children, so earlier
            // views stay in place on repeated calls.
            items.clear();
            Collections.addAll(items, texts);
            for (String text : texts) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, this,
                        false);
                textView.setText(text);
                textView.setOnClickListener(this);
                this.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public String getCurrentSelectedName() {
        try {
            int position = getCurrentSelected();
            // With no selection the index is -1, so items.get throws and the catch makes the
            // method return an empty string. An index past the end also returns an empty string.
            if (items.size() > position) {
                return items.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        int position = this.indexOfChild(view);
        // Example: the first click on child 2 with currentSelected at -1 finds no last view,
        // selects child 2, stores 2 and calls onItemSelected(2). A second click on child 2 matches
        // lastView and only calls onReClick(2).
        View lastView = getChildAt(currentSelected);
        if (lastView != null && view == lastView) {
            if (itemReClickListener != null) {
                itemReClickListener.onReClick(position);
            }
            return;
        }
        if (lastView != null) {
            lastView.setSelected(false);
        }
        view.setSelected(true);
        currentSelected = position;
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemSelected(position);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    public void setItems(List<String> items) {
        if (items == null || items.isEmpty() || itemLayoutId == Integer.MIN_VALUE) {
            return;
        }
        // Keeps the caller's list itself, so later changes to it change what
        // getCurrentSelectedName returns; views are appended without removing existing children.
        this.items = items;
        for (String item : items) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(itemLayoutId, this,
                    false);
            textView.setText(item);
            textView.setOnClickListener(this);
            this.addView(textView);
        }
    }

    public void setItems(String... texts) {
        if (texts == null || texts.length == 0 || itemLayoutId == Integer.MIN_VALUE) {
            return;
        }
        try {
            // If clearing or filling the list throws, the exception is printed and the views below
            // are still inflated.
            items.clear();
            Collections.addAll(items, texts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (String text : texts) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(itemLayoutId, this,
                    false);
            textView.setText(text);
            textView.setOnClickListener(this);
            this.addView(textView);
        }
    }

    public void setLastSelected(int position) {
        // Only stores the index: no child's selected state changes and no listener runs.
        this.currentSelected = position;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemReClickListener(OnItemReClickListener itemReClickListener) {
        this.itemReClickListener = itemReClickListener;
    }

    public void setSelectItem(int position) {
        // An index equal to the child count passes this check, but getChildAt then returns null
        // and the call does nothing.
        if (position < 0 || position > getChildCount()) {
            return;
        }
        View childAt = getChildAt(position);
        if (childAt != null) {
            // Goes through onClick, so the previous child is deselected and the listeners run just
            // as for a tap.
            childAt.performClick();
        }
    }

    public void setSelectItem2(int position) {
        if (position < 0 || position > getChildCount()) {
            return;
        }
        View childAt = getChildAt(position);
        if (childAt != null) {
            // Unlike the other setters, this does not deselect the previously selected child and
            // runs no listener.
            childAt.setSelected(true);
            currentSelected = position;
        }
    }

    public void setSelectItemNoAction(int position) {
        if (position < 0 || position > getChildCount()) {
            return;
        }
        View childAt = getChildAt(position);
        if (childAt != null) {
            View lastView = getChildAt(currentSelected);
            // Makes the same state change as a click but calls neither listener; choosing the
            // child that is already selected does nothing.
            if (lastView != null && childAt == lastView) {
                return;
            }
            if (lastView != null) {
                lastView.setSelected(false);
            }
            childAt.setSelected(true);
            currentSelected = position;
        }
    }

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

    public interface OnItemReClickListener {
        void onReClick(int index);
    }
}
