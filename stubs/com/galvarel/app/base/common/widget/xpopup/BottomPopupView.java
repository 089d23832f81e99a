// Stand-in for XPopup (li-xiaojun), which the app carries relocated under com.galvarel.app.base.common.widget.xpopup and
// which Maven Central does not serve: a popup view shown in a plain dialog (at the bottom, or under the view it is
// attached to), with the options and callbacks the app sets.
package com.galvarel.app.base.common.widget.xpopup;

import android.content.Context;
import android.view.Gravity;

import com.galvarel.app.base.common.widget.xpopup.core.BasePopupView;

/** A popup that opens at the bottom of the screen. */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
