/*
 * LinearLayout whose three constructors each call the matching LinearLayout constructor and then
 * wrap this view in a new FSPanelLayoutHandler, kept in panelHelper.
 */
package com.galvarel.app.news.softkey;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.FSPanelLayoutHandler;

public class KPSwitchFSPanelLinearLayout extends LinearLayout {
    private FSPanelLayoutHandler panelHelper;

    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
        initPanelHelper();
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanelHelper();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPanelHelper();
    }

    /**
     * Called only after super(...) in each constructor, so the handler is given a view whose
     * LinearLayout part is already built.
     */
    private void initPanelHelper() {
        this.panelHelper = new FSPanelLayoutHandler(this);
    }
}
