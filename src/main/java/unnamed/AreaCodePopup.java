/*
 * Builds a popup window through AreaCodePopupBuilder, which gathers the context, the listener and
 * display options. The popup takes the context, the listener and the cancelable flag from the
 * builder. select passes a chosen area to all three listener callbacks and then dismisses the
 * popup.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

import com.galvarel.app.base.baselib.data.UserAreaNo;

/** The country (area code) picker popup of the phone forms; the chosen area goes to its listener. */
public class AreaCodePopup extends PopupWindow {

    /** Told the area the user picked (the screens implement the one of these they need). */
    public interface AreaCodeSelectListener {
        /**
         * Each callback does nothing by default, so a listener overrides only the one it needs.
         */
        default void onSelected(UserAreaNo areaNo) {
        }

        default void onAreaSelected(UserAreaNo areaNo) {
        }

        default void onAreaCodeSelected(UserAreaNo areaNo) {
        }
    }

    private final AreaCodeSelectListener listener;

    /**
     * Private, so instances come only from the builder's build.
     */
    private AreaCodePopup(AreaCodePopupBuilder builder) {
        super(builder.context);
        this.listener = builder.listener;
        // With cancelable true, which is the default, a touch outside the popup can close it.
        setOutsideTouchable(builder.cancelable);
    }

    /** Hands the picked area to the listener and closes. */
    public void select(UserAreaNo areaNo) {
        // All three callbacks run in this order on every pick, so a listener that overrides more
        // than one hears the same area more than once; the listener given to the builder must not
        // be null.
        listener.onSelected(areaNo);
        listener.onAreaSelected(areaNo);
        listener.onAreaCodeSelected(areaNo);
        dismiss();
    }

    public static class AreaCodePopupBuilder {
        private final Context context;
        private final AreaCodeSelectListener listener;
        private int cancelColor;
        private int submitColor;
        private String submitText;
        private String cancelText;
        private boolean cancelable = true;
        private boolean transparentBackground;

        public AreaCodePopupBuilder(Context context, AreaCodeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public AreaCodePopupBuilder setCancelTextColor(int color) {
            cancelColor = color;
            return this;
        }

        /**
         * setCancelColor and setTitleColor both set the same cancel text colour as
         * setCancelTextColor.
         */
        public AreaCodePopupBuilder setCancelColor(int color) {
            return setCancelTextColor(color);
        }

        public AreaCodePopupBuilder setTitleColor(int color) {
            return setCancelTextColor(color);
        }

        public AreaCodePopupBuilder setSubmitTextColor(int color) {
            submitColor = color;
            return this;
        }

        /**
         * These three aliases all set the submit text colour.
         */
        public AreaCodePopupBuilder setSubmitColor(int color) {
            return setSubmitTextColor(color);
        }

        public AreaCodePopupBuilder setConfirmTextColor(int color) {
            return setSubmitTextColor(color);
        }

        public AreaCodePopupBuilder setSelectedColor(int color) {
            return setSubmitTextColor(color);
        }

        public AreaCodePopupBuilder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public AreaCodePopupBuilder setConfirmText(String text) {
            return setSubmitText(text);
        }

        public AreaCodePopupBuilder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public AreaCodePopupBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AreaCodePopupBuilder setTransparentBackground(boolean transparent) {
            transparentBackground = transparent;
            return this;
        }

        /**
         * Each call makes a new popup from the builder's current values, so the builder can be
         * reused.
         */
        public AreaCodePopup build() {
            return new AreaCodePopup(this);
        }
    }
}
