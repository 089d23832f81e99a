package com.galvarel.app.base.common.widget.calendar;

import android.content.Context;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * A month calendar to pick one day within a range; the picked day goes to the listener as year, month (1-12), day
 * and day of week (Calendar.SUNDAY .. SATURDAY).
 */
public class CalendarDialog extends FrameLayout {
    private final CalendarView calendarView;
    private OnDateSelectListener listener;

    public CalendarDialog(Context context) {
        super(context);
        calendarView = new CalendarView(context);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (listener == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            listener.onDateSelect(year, month + 1, dayOfMonth, calendar.get(Calendar.DAY_OF_WEEK));
        });
    }

    public void setRange(long minMillis, long maxMillis) {
        calendarView.setMinDate(minMillis);
        calendarView.setMaxDate(maxMillis);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectListener {
        void onDateSelect(int year, int month, int day, int dayOfWeek);
    }
}
