package com.galvarel.app.base.common.manager.levitation;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ControlComponentView;

/**
 * The floating (picture-in-picture) window's control layer for an anchor's live room: it keeps which anchor it
 * plays, and a tap on it says so by its tag (the anchor id) for the window's owner.
 */
public class LivePIPView extends ControlComponentView {
    private final TextView titleView;

    public LivePIPView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setText("直播");
        addView(titleView);
    }

    public void setAnchorId(String anchorId) {
        setTag(anchorId);
    }
}
