// Stand-in for XPopup (li-xiaojun), which the app carries relocated under com.galvarel.app.base.common.widget.xpopup and
// which Maven Central does not serve: a popup view shown in a plain dialog (at the bottom, or under the view it is
// attached to), with the options and callbacks the app sets.
package unnamed;

import android.content.Context;

import com.galvarel.app.base.common.widget.xpopup.core.BasePopupView;

/** Builds a popup with the default options. */
public class PopupFactory {

    public static class Builder {
        public Builder(Context context) {
        }

        public BasePopupView createPopup(BasePopupView popupView) {
            return popupView;
        }
    }
}
