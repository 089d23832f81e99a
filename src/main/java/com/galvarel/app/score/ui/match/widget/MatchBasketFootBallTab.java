package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.score.R;

import unnamed.AnchorSwitchUtils;
import unnamed.SportTypeChecker;

/**
 * Floating tab of the football and basketball lists that switches what the list shows: all matches (1), the hot ones
 * (2) or the lottery ("竞彩") ones (3, only while the sport's lottery switch is on). The picked one is highlighted and
 * the list is told its name and its MatchEnum code (0 all, 1 hot, -1 lottery), which the list's onSwitchFilterType
 * compares.
 */
public class MatchBasketFootBallTab extends LinearLayout {

    public interface OnMatchTabSelectedListener {
        void onTabSelected(String tabName, int position);
    }

    private static final String[] NAMES = {"全部", "热门", "竞彩"};
    private static final int[] CODES = {MatchEnum.ALL_FOOTBALL.code, MatchEnum.HOT_FOOTBALL.code, MatchEnum.SEARCH.code};

    private final TextView[] tabs = new TextView[NAMES.length];
    private OnMatchTabSelectedListener listener;

    public MatchBasketFootBallTab(@NonNull Context context) {
        this(context, null);
    }

    public MatchBasketFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(NAMES[i]);
            tab.setPadding(pad * 2, pad, pad * 2, pad);
            tab.setGravity(Gravity.CENTER);
            final int type = i + 1;
            tab.setOnClickListener(v -> {
                setViewState(type);
                if (listener != null) {
                    listener.onTabSelected(NAMES[type - 1], CODES[type - 1]);
                }
            });
            tabs[i] = tab;
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 1 football, 2 basketball: the lottery tab shows only while that sport's lottery switch is on. */
    public void setSportType(int sportType) {
        boolean jcOpen = sportType == 2 ? SportTypeChecker.isBasketballJcOpen() : AnchorSwitchUtils.isFootballJcOpen();
        tabs[2].setVisibility(jcOpen ? VISIBLE : GONE);
    }

    /** Highlights the tab of the type (1 all, 2 hot, 3 lottery). */
    public void setViewState(int type) {
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i + 1 == type;
            tabs[i].setBackgroundResource(selected ? R.drawable.icon_suspend_bg : 0);
            tabs[i].setTextColor(selected ? Color.WHITE : Color.parseColor("#FF2C2A29"));
        }
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }
}
