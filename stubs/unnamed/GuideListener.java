// Stand-in for NewbieGuide (huburt)'s listener.OnGuideChangedListener (the code calls it GuideListener): told when a
// guide is shown and removed (onShowed / onRemoved, or the minified-controller spellings onShow / onDismiss).
package unnamed;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.core.b;

public interface GuideListener {

    default void onShowed(Controller controller) {
        onShow(controller);
    }

    default void onRemoved(Controller controller) {
        onDismiss(controller);
    }

    default void onShow(b controller) {
    }

    default void onDismiss(b controller) {
    }
}
