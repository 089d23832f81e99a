/*
 * Builds a date picker dialog in code: three NumberPicker wheels under a title, and two buttons
 * that stay hidden until setNegativeButton or setPositiveButton binds them. The wheels start on
 * the current year and month. setDateRange narrows the year wheel and stores the bounds that
 * getSelectedDate clamps to. On a click, the bound Callback receives that clamped date, and the
 * dialog closes unless the callback returns true.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * A year and month picker (type 1; other types add the day) between a first and a last date, with a
 * title and two buttons that hand the picked date to their callbacks.
 */
public class DateSelectDialog extends Dialog {

    /** A button's action with the picked date; true keeps the dialog open. */
    public interface Callback {
        boolean onClick(View view, @NonNull Date date);
    }

    private final TextView title;
    protected final NumberPicker yearPicker;
    protected final NumberPicker monthPicker;
    protected final NumberPicker dayPicker;
    private final Button negative;
    private final Button positive;
    private final LinearLayout root;
    /**
     * Null until setDateRange runs; while null, getSelectedDate applies no clamp on that side.
     */
    private Calendar min;
    private Calendar max;

    public DateSelectDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        // The day wheel always offers 1 to 31; getSelectedDate caps the day at the real month
        // length instead of changing this range.
        dayPicker.setMaxValue(31);
        Calendar now = Calendar.getInstance();
        // Default year range until setDateRange is called: the current year and the ten years
        // before it.
        yearPicker.setMinValue(now.get(Calendar.YEAR) - 10);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        yearPicker.setValue(now.get(Calendar.YEAR));
        // Calendar months count from 0 while the wheel shows 1 to 12, hence +1 here and -1 when
        // reading back.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        wheels.addView(dayPicker);
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        // Hidden until bound, so an unbound button takes no space; each bound one gets half the
        // row through weight 1.
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** 1: year and month; otherwise year, month and day. */
    public void setType(int type) {
        dayPicker.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    public void setHorizontalPadding(int padding) {
        root.setPadding(padding, root.getPaddingTop(), padding, root.getPaddingBottom());
    }

    public void setNegativeButton(CharSequence text, Callback callback) {
        bind(negative, text, callback);
    }

    public void setPositiveButton(CharSequence text, Callback callback) {
        bind(positive, text, callback);
    }

    /** The years offered run from min's to max's; a picked date is kept inside the range. */
    public void setDateRange(Date minDate, Date maxDate, boolean clampToRange) {
        min = Calendar.getInstance();
        min.setTime(minDate);
        max = Calendar.getInstance();
        max.setTime(maxDate);
        // Only the year wheel is narrowed; months and days inside the boundary years keep their
        // full ranges and are held in range by the clamp in getSelectedDate.
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
    }

    public void setSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        yearPicker.setValue(c.get(Calendar.YEAR));
        monthPicker.setValue(c.get(Calendar.MONTH) + 1);
        dayPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    /** The date the wheels show (the day is the 1st when the day wheel is hidden). */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so the result is local midnight at the start of
        // the picked day.
        c.clear();
        int day = dayPicker.getVisibility() == View.VISIBLE ? dayPicker.getValue() : 1;
        // The day starts at 1 so getActualMaximum reads the picked month's length. For example,
        // 2023, month 2 and day 31 give a maximum of 28, so the date becomes 28 February 2023
        // instead of rolling into March.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A picked day equal to min's day is still before min when min has a later time of day,
        // and then min itself is returned, time included.
        if (min != null && c.before(min)) {
            return min.getTime();
        }
        if (max != null && c.after(max)) {
            return max.getTime();
        }
        return c.getTime();
    }

    private void bind(Button button, CharSequence text, Callback callback) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // The date is read when the button is clicked, so it reflects the wheels at that
            // moment.
            if (!callback.onClick(v, getSelectedDate())) {
                dismiss();
            }
        });
    }
}
