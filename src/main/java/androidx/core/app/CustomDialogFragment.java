package androidx.core.app;

import androidx.fragment.app.DialogFragment;

/**
 * The app's base for dialog fragments (BaseDialogFragment of the base and match layers).
 */
public class CustomDialogFragment extends DialogFragment {
}
