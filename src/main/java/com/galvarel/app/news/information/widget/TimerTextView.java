/*
 * Turns a time string into a relative label. All-digit input is read as epoch milliseconds and
 * other input as a date in the default locale; the minutes elapsed since then pick the label.
 */
package com.galvarel.app.news.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows how long ago a comment was written: just now, minutes, hours, days, then the date.
 */
public class TimerTextView extends AppCompatTextView {

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** time: "yyyy-MM-dd HH:mm:ss" or milliseconds. */
    public void setDefiniteTime(String time) {
        // An empty or null time clears the text.
        if (TextUtils.isEmpty(time)) {
            setText("");
            return;
        }
        Date date;
        if (TextUtils.isDigitsOnly(time)) {
            date = new Date(Long.parseLong(time));
        } else {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            } catch (ParseException e) {
                // Text that does not parse is shown unchanged.
                setText(time);
                return;
            }
        }
        // Integer division rounds down, so 90 seconds gives 1 minute; a time in the future gives a
        // negative count, which falls into the first branch.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            setText("刚刚");
        } else if (minutes < 60) {
            setText(minutes + "分钟前");
        } else if (minutes < 24 * 60) {
            // For example, 150 minutes shows 2 hours, and 7 days or more switches to the plain
            // date.
            setText(minutes / 60 + "小时前");
        } else if (minutes < 7 * 24 * 60) {
            setText(minutes / (24 * 60) + "天前");
        } else {
            setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
        }
    }
}
