// Stand-in for XPopup (li-xiaojun), which the app carries relocated under com.galvarel.app.base.common.widget.xpopup and
// which Maven Central does not serve: a popup view shown in a plain dialog (at the bottom, or under the view it is
// attached to), with the options and callbacks the app sets.
package unnamed;

import android.content.Context;
import android.view.View;

import com.galvarel.app.base.common.widget.xpopup.core.BasePopupView;
import com.galvarel.app.base.common.widget.xpopup.core.PopupInfo;
import com.galvarel.app.base.common.widget.xpopup.enums.PopupPosition;

/** Builds a popup attached to a view: its options, then asCustom(popup). */
public class PopupHelper {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /** The view whose touches the popup watches; the dialog stand-in needs no such view. */
        public Builder watchView(View view) {
            return this;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder setPopupCallback(PopupCallback callback) {
            info.popupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
