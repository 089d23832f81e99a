package androidx.core.app;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's base for dialog fragments (BaseDialogFragment of the base and match layers). One instance is reused
 * (e.g. the loading dialog): showing it again while it is on screen leaves it as it is.
 */
public class CustomDialogFragment extends DialogFragment {

    private boolean showPending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        showPending = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded() || showPending) {
            return;
        }
        super.show(manager, tag);
        showPending = true;
    }
}
