package com.galvarel.app.base.baselib.data.live.data.itemdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JumpLinkItem implements Serializable {
    private String leftText;
    private String onClickListener;
    private String resId;
    private String rightText;
    public String getLeftText() {
        return leftText;
    }
    public String getOnClickListener() {
        return onClickListener;
    }
    public String getResId() {
        return resId;
    }
    public String getRightText() {
        return rightText;
    }
    public Object createBaseballMatchJump(com.galvarel.app.live.home.fragment.HotMatchFragment.LiveMainJumpListener arg0) { // TODO other
        return null;
    }
    public Object createBasketballMatchJump(com.galvarel.app.live.home.fragment.HotMatchFragment.LiveMainJumpListener arg0) { // TODO other
        return null;
    }
    public Object createFootballMatchJump(com.galvarel.app.live.home.fragment.HotMatchFragment.LiveMainJumpListener arg0) { // TODO other
        return null;
    }
    public Object createMatchLiveJump(com.galvarel.app.live.home.fragment.HotMatchFragment.LiveMainJumpListener arg0) { // TODO other
        return null;
    }
    public Object createTennisMatchJump(com.galvarel.app.live.home.fragment.HotMatchFragment.LiveMainJumpListener arg0) { // TODO other
        return null;
    }
}
