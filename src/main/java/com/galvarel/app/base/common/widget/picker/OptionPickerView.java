/*
 * Wraps a platform NumberPicker as a one-wheel picker over a list of items. setData copies the
 * items, turns each one into a display string and resets the wheel's range. The picker's value is
 * the index into that copied list, and the getter, the position setter and the change listener all
 * read it that way. The style setters act only on API 29 and later, where NumberPicker exposes
 * text size, colour and divider height.
 */
package com.galvarel.app.base.common.widget.picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnOptionsSelectedListener;
import unnamed.WheelItem;

/**
 * A one-wheel option picker (a NumberPicker): the entries' texts (a WheelItem's wheel text, else the entry's text),
 * the selected entry, and a listener told when the wheel settles on another entry. Text size and colours apply
 * where the platform wheel supports them.
 */
public class OptionPickerView<T> extends FrameLayout {

    /** The first (only) wheel. */
    public static class Wheel {
        /**
         * The same NumberPicker the outer view holds; setCyclic switches whether the wheel wraps
         * past its ends.
         */
        private final NumberPicker picker;

        Wheel(NumberPicker picker) {
            this.picker = picker;
        }

        public void setCyclic(boolean cyclic) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    private final NumberPicker picker;
    private final Wheel wheel;
    private final List<T> data = new ArrayList<>();
    private OnOptionsSelectedListener<T> listener;
    /**
     * Read by setData to decide between keeping the old index and starting at 0.
     */
    private boolean resetSelectedPosition;

    public OptionPickerView(Context context) {
        this(context, null);
    }

    public OptionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        // Stops the picker's inner text field from taking focus, so the entries cannot be edited
        // by typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheel = new Wheel(picker);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            // With no data the wheel still shows one empty entry at value 0; this check keeps it
            // from the listener. Only the first option is reported, and the other slots get -1 and
            // null.
            if (listener != null && newVal < data.size()) {
                listener.onOptionsSelected(newVal, data.get(newVal), -1, null, -1, null);
            }
        });
    }

    public void setData(List<T> list) {
        // Read before the range changes, because narrowing the range can move the value.
        int old = picker.getValue();
        data.clear();
        if (list != null) data.addAll(list);
        // NumberPicker needs at least one displayed value, so empty data gets a single empty
        // string; with data, the loop overwrites that slot.
        String[] texts = new String[Math.max(1, data.size())];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            T item = data.get(i);
            texts[i] = item instanceof WheelItem ? ((WheelItem) item).getWheelText() : String.valueOf(item);
        }
        // Clearing the displayed values before changing the range keeps the picker from checking a
        // new, longer range against the old, shorter array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        // Keeps the old index within the new last index: old 7 with 5 entries gives 4. With reset
        // on, the value is always 0.
        picker.setValue(resetSelectedPosition ? 0 : Math.min(old, texts.length - 1));
    }

    public Wheel getOptionsWv1() {
        return wheel;
    }

    public void setOpt1SelectedPosition(int position) {
        // Out-of-range positions are ignored; NumberPicker.setValue does not call the change
        // listener, so only user scrolls reach it.
        if (position >= 0 && position < data.size()) picker.setValue(position);
    }

    public T getOpt1SelectedData() {
        int value = picker.getValue();
        // Returns null for the empty placeholder entry.
        return value < data.size() ? data.get(value) : null;
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** A new data set starts at its first entry instead of the position selected before. */
    public void setResetSelectedPosition(boolean reset) {
        this.resetSelectedPosition = reset;
    }

    public void setTextSize(float size, boolean isSp) {
        if (Build.VERSION.SDK_INT >= 29) {
            // NumberPicker takes pixels, so a size in sp is converted first; otherwise the size is
            // used as pixels.
            picker.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        }
    }

    public void setSelectedTextSize(float size, boolean isSp) {
        setTextSize(size, isSp);
    }

    public void setNormalTextSize(float size, boolean isSp) {
        setTextSize(size, isSp);
    }

    public void setAutoFitTextSize(boolean autoFit) {
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public void setNormalItemTextColorRes(int colorRes) {
    }

    public void setLineSpacing(float spacing, boolean isDp) {
    }

    public void setVisibleItems(int count) {
    }

    public void setShowDivider(boolean show) {
        if (Build.VERSION.SDK_INT >= 29 && !show) {
            // Only hiding has an effect, by setting the divider height to 0; passing true leaves
            // the current height.
            picker.setSelectionDividerHeight(0);
        }
    }

    public void setDividerColorRes(int colorRes) {
    }

    public void setDividerHeight(float height) {
        if (Build.VERSION.SDK_INT >= 29) {
            // Height is given in dp, converted to pixels and truncated.
            picker.setSelectionDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()));
        }
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
    }
}
