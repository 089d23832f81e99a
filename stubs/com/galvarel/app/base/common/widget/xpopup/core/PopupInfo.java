// Stand-in for XPopup (li-xiaojun), which the app carries relocated under com.galvarel.app.base.common.widget.xpopup and
// which Maven Central does not serve: a popup view shown in a plain dialog (at the bottom, or under the view it is
// attached to), with the options and callbacks the app sets.
package com.galvarel.app.base.common.widget.xpopup.core;

import android.view.View;

import com.galvarel.app.base.common.widget.xpopup.enums.PopupPosition;

import unnamed.PopupCallback;

/** A popup's options. */
public class PopupInfo {
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public View atView;
    public int offsetY;
    public PopupPosition popupPosition;
    public PopupCallback popupCallback;
}
