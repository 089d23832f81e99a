package unnamed;

import android.content.Context;

/**
 * The reasons a comment can be reported for.
 */
public class ReportDialog extends OptionListDialog {

    public ReportDialog(Context context) {
        super(context);
    }
}
