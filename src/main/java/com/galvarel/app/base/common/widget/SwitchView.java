package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A two-state switch with its word: a tap flips it and then tells the listener (which reads isChecked).
 * Unchecked it reads 本场, checked 本赛季, each in its own colour.
 */
public class SwitchView extends AppCompatTextView {

    /** Told after a tap has flipped the switch. */
    public interface OnClickCheckedListener {
        void onClickChecked();
    }

    private boolean checked;
    private OnClickCheckedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                listener.onClickChecked();
            }
        });
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? "本赛季" : "本场");
        setBackgroundColor(checked ? Color.parseColor("#FF3D7FF0") : Color.parseColor("#FF959DB0"));
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        this.listener = listener;
    }
}
