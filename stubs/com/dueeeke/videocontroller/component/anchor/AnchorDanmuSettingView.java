package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

/** Stand-in for the DKPlayer fork's anchor-room AnchorDanmuSettingView: a plain control component view over the video. */
public class AnchorDanmuSettingView extends ControlComponentView {
    public AnchorDanmuSettingView(Context context) {
        super(context);
    }

    public AnchorDanmuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorDanmuSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
