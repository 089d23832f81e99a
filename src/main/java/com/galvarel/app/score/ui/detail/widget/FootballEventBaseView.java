package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvarel.app.score.R;

/**
 * One event icon beside a player of the line-up lists (goal, penalty, missed penalty, own goal, assist, yellow card,
 * red card, second yellow, substitution in/out), with a small count when the player has it more than once.
 * The type ids are those of FootballSubstituteLineupAdapter2 (1 goal ... 10 second yellow, 8/9 in/out).
 */
public abstract class FootballEventBaseView extends FrameLayout {

    protected final ImageView ivIcon;
    protected final TextView tvCount;

    public FootballEventBaseView(Context context) {
        this(context, null);
    }

    public FootballEventBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivIcon = new ImageView(context);
        addView(ivIcon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvCount = new TextView(context);
        tvCount.setTextSize(8);
        tvCount.setTextColor(Color.WHITE);
        tvCount.setVisibility(GONE);
        addView(tvCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    /** An event read from the player's "^"-separated event counts: field index = event type, count = its value. */
    public void setEventData(int type, int count) {
        bindEvent(type, count);
    }

    /** Shows the icon of the event type; the count is shown only above 1. */
    public void bindEvent(int type, int count) {
        int res = iconOf(type);
        if (res != 0) ivIcon.setImageResource(res);
        if (count > 1) {
            tvCount.setText(String.valueOf(count));
            tvCount.setVisibility(VISIBLE);
        } else {
            tvCount.setVisibility(GONE);
        }
    }

    protected static int iconOf(int type) {
        switch (type) {
            case 1: return R.drawable.icon_jinqiu_3;
            case 2: return R.drawable.icon_dianqiu_3;
            case 3: return R.drawable.icon_dianqiubujin_3;
            case 4: return R.drawable.icon_wulongqiu_3;
            case 5: return R.drawable.icon_zhugong_3;
            case 6: return R.drawable.icon_huangpai_3;
            case 7: return R.drawable.icon_hngpai_3;
            case 8: return R.drawable.icon_huanren_up;
            case 9: return R.drawable.icon_huanren_down;
            case 10: return R.drawable.icon_liangpai_3;
            default: return 0;
        }
    }
}
