// Stand-in for NewbieGuide (huburt)'s NewbieGuide.with(...) builder (the code calls it GuideBuilder): collects a
// guide's label, pages and listener, then show() shows it over the activity. The several spellings are the code's:
// setLabel / setTargetName / setKey, addGuidePage / addPage / addController, setGuideListener / setListener,
// alwaysShow / setShowOnce; setAlpha is the dim of the background (0-255).
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    private final Activity activity;
    private String label;
    private boolean alwaysShow;
    private int alpha = 0xb2;
    private final List<GuidePage> pages = new ArrayList<>();
    private GuideListener listener;

    private GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GuideBuilder from(Activity activity) {
        return new GuideBuilder(activity);
    }

    public static GuideBuilder from(Fragment fragment) {
        return new GuideBuilder(fragment.getActivity());
    }

    public static GuideBuilder with(Activity activity) {
        return from(activity);
    }

    public static GuideBuilder with(Fragment fragment) {
        return from(fragment);
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder setTargetName(String label) {
        return setLabel(label);
    }

    public GuideBuilder setKey(String label) {
        return setLabel(label);
    }

    public GuideBuilder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setShowOnce(boolean showOnce) {
        return alwaysShow(!showOnce);
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public GuideBuilder addPage(GuidePage page) {
        return addGuidePage(page);
    }

    public GuideBuilder addController(GuidePage page) {
        return addGuidePage(page);
    }

    public GuideBuilder setGuideListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        return setGuideListener(listener);
    }

    /**
     * Unlike NewbieGuide's builder, whose show() throws IllegalArgumentException when no label was
     * set, this stub checks nothing and hands a null label on to the Controller.
     */
    public Controller show() {
        Controller controller = new Controller(activity, label, alwaysShow, alpha, pages, listener);
        controller.show();
        return controller;
    }
}
