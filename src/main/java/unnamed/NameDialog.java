package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A dialog that shows one name in the middle; a tap closes it. The line-up's person dialogs show this way. */
public class NameDialog extends Dialog {
    public NameDialog(Context context, String text) {
        super(context);
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setText(text);
        name.setOnClickListener(v -> dismiss());
        setContentView(name);
    }
}
