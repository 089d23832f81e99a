/*
 * Builds a picker dialog in code: a vertical column of a title, a NumberPicker wheel and a row of
 * two buttons that stay hidden until bound. setWheelItems keeps the entries and shows each one's
 * getWheelText on the wheel, whose value is the entry's index. A bound button's click looks that
 * index up in the entries and hands the entry to its listener, so setWheelItems must run before a
 * tap or listeners get null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** A wheel of entries with a title and two buttons that hand the entry on the wheel to their listeners. */
public class WheelPickerDialog<T extends WheelItem> extends Dialog {

    /** A button's action with the entry on the wheel; true keeps the dialog open. */
    public interface OnSelectListener<T> {
        boolean onSelected(View v, T selectItem);
    }

    private final LinearLayout root;
    private final TextView title;
    private final NumberPicker wheel;
    private final Button cancel;
    private final Button confirm;
    private T[] items;

    public WheelPickerDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        wheel = new NumberPicker(context);
        // Keeps the wheel's inner text field from taking focus, so the shown value can't be typed
        // over and no keyboard comes up.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        confirm = new Button(context);
        cancel.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(wheel);
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setVisibleItems(int count) {
        // Reserves 40 dp per visible entry: 5 entries at density 2.0 give 5 × 40 × 2 = 400 px of
        // minimum height.
        wheel.setMinimumHeight((int) (count * 40 * getContext().getResources().getDisplayMetrics().density));
    }

    public void setPaddingPx(int padding) {
        root.setPadding(padding, padding, padding, padding);
    }

    public void setTextSize(float px) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setWheelItems(T[] entries) {
        items = entries;
        String[] texts = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            texts[i] = entries[i].getWheelText();
        }
        // The old texts are cleared before the range changes and the new ones are set after, so
        // the wheel never pairs a text array with a range of another size (3 old texts against a
        // new range of 0..4, say).
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty array still gives the range 0..0 with no texts; a click then hands null to the
        // listener (see bind).
        wheel.setMaxValue(Math.max(0, entries.length - 1));
        wheel.setDisplayedValues(entries.length == 0 ? null : texts);
    }

    public void setCancelButton(CharSequence text, OnSelectListener<T> listener) {
        bind(cancel, text, listener);
    }

    public void setConfirmButton(CharSequence text, OnSelectListener<T> listener) {
        bind(confirm, text, listener);
    }

    private void bind(Button button, CharSequence text, OnSelectListener<T> listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            T picked = items == null || items.length == 0 ? null : items[wheel.getValue()];
            // After the listener runs, false closes the dialog and true leaves it open.
            if (!listener.onSelected(v, picked)) {
                dismiss();
            }
        });
    }
}
