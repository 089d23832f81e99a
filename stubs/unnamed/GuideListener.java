// Stand-in for NewbieGuide (huburt)'s listener.OnGuideChangedListener (the code calls it GuideListener): told when a
// guide is shown and removed (onShowed / onRemoved, or the other spellings onShow / onDismiss).
package unnamed;

import com.app.hubert.guide.core.Controller;

public interface GuideListener {

    default void onShowed(Controller controller) {
        onShow(controller);
    }

    default void onRemoved(Controller controller) {
        onDismiss(controller);
    }

    default void onShow(Controller controller) {
    }

    default void onDismiss(Controller controller) {
    }
}
