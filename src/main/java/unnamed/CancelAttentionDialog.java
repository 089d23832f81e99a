package unnamed;

import android.content.Context;

/**
 * Asks before the user stops following someone.
 */
public class CancelAttentionDialog extends ConfirmDialog {

    public CancelAttentionDialog(Context context, String name, String question, OnChoiceListener listener) {
        super(context, name, question, listener);
    }
}
