/*
 * An immutable "see more" row that only the static factories create. The factories differ only in
 * the left-hand label. Every one of them uses the same icon and the same right-hand label, and the
 * caller passes in the click handler.
 */
package com.galvarel.app.base.baselib.data.live.data.itemdata;

import android.view.View;

import com.galvarel.app.baselib.R;

import java.io.Serializable;

/** A "see more" row of the hot matches page: an icon, the section's name and a link that opens the section. */
public class JumpLinkItem implements Serializable {
    private final int resId;
    private final String leftText;
    private final String rightText;
    /**
     * The listener is transient, so a copy restored through Java serialization gets a null handler
     * while the icon and both labels survive. After such a round trip, check getOnClickListener
     * for null before calling it.
     */
    private final transient View.OnClickListener onClickListener;

    /**
     * The constructor is private, so rows can come only from the factory methods below.
     */
    private JumpLinkItem(int resId, String leftText, String rightText, View.OnClickListener onClickListener) {
        this.resId = resId;
        this.leftText = leftText;
        this.rightText = rightText;
        this.onClickListener = onClickListener;
    }

    public int getResId() {
        return resId;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static JumpLinkItem createMatchLiveJump(View.OnClickListener listener) {
        return new JumpLinkItem(R.drawable.bl_ic_jump_link, "比赛直播", "更多", listener);
    }

    public static JumpLinkItem createFootballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(R.drawable.bl_ic_jump_link, "足球", "更多", listener);
    }

    public static JumpLinkItem createBasketballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(R.drawable.bl_ic_jump_link, "篮球", "更多", listener);
    }

    public static JumpLinkItem createTennisMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(R.drawable.bl_ic_jump_link, "网球", "更多", listener);
    }

    public static JumpLinkItem createBaseballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(R.drawable.bl_ic_jump_link, "棒球", "更多", listener);
    }
}
