package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The live part's anchor application, found by route "/LIVE/AnchorApplyProvider". */
public interface AnchorApplyProvider extends IProvider {

    /** Told whether the signed-in user is an anchor already. */
    interface Listener {
        void onAnchorStatus(boolean isAnchor);
    }

    void bindFragment(Fragment fragment);

    void bind(Fragment fragment);

    void applyAnchor(Fragment fragment);

    void checkAnchorStatus(Listener listener);

    void showApplyDialog(LifecycleOwner owner);
}
