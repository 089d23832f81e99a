package unnamed;

import android.content.Context;

import java.util.Date;

/** The month picker of the ticket records, under the names that screen calls (see DateSelectDialog). */
public class TimePickerDialog extends DateSelectDialog {

    public TimePickerDialog(Context context) {
        super(context);
    }

    /** A row's height: each wheel shows three rows. */
    public void setItemHeight(int height) {
        yearPicker.setMinimumHeight(height * 3);
        monthPicker.setMinimumHeight(height * 3);
        dayPicker.setMinimumHeight(height * 3);
    }

    public void setCancelButton(CharSequence text, Callback callback) {
        setNegativeButton(text, callback);
    }

    public void setConfirmButton(CharSequence text, Callback callback) {
        setPositiveButton(text, callback);
    }

    public void setRange(Date minDate, Date maxDate, boolean clampToRange) {
        setDateRange(minDate, maxDate, clampToRange);
    }

    public void setDate(Date date) {
        setSelectedDate(date);
    }
}
