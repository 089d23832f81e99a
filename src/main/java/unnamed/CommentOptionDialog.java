package unnamed;

import android.content.Context;

/**
 * What can be done with a comment: reply, copy, report or delete.
 */
public class CommentOptionDialog extends OptionListDialog {

    public CommentOptionDialog(Context context) {
        super(context);
    }
}
