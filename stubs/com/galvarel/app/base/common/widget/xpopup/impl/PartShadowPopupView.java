// Stand-in for XPopup (li-xiaojun), which the app carries relocated under com.galvarel.app.base.common.widget.xpopup and
// which Maven Central does not serve: a popup view shown in a plain dialog (at the bottom, or under the view it is
// attached to), with the options and callbacks the app sets.
package com.galvarel.app.base.common.widget.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.galvarel.app.base.common.widget.xpopup.core.BasePopupView;

/** A popup that opens right under its view (popupInfo.atView), offsetY lower. */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getPopupY() {
        if (popupInfo.atView == null) {
            return popupInfo.offsetY;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationOnScreen(location);
        return location[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
    }
}
