package androidx.core.app;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's base for dialog fragments (BaseDialogFragment of the base and match layers). One instance is reused
 * (e.g. the loading dialog): showing it again while it is on screen leaves it as it is.
 */
public class CustomDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }
}
