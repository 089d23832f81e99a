/*
 * Shows one line of text in a dialog with a control that closes it; the text may be set before or
 * after the dialog is created, and the latest value is what appears.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

/** The "add a friend" mission's dialog: shows the friend code that the server hands out. */
public class AddFriendDialog extends Dialog {
    private TextView infoView;
    private String info;

    public AddFriendDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_friend);
        infoView = findViewById(R.id.tv_add_friend_info);
        findViewById(R.id.tv_add_friend_close).setOnClickListener((View v) -> dismiss());
        // Text given to setFriendInfo before onCreate is only stored, so it is applied here once
        // the view exists.
        infoView.setText(info);
    }

    public void setFriendInfo(String info) {
        this.info = info;
        // infoView stays null until onCreate runs; later calls update the shown text at once.
        if (infoView != null) {
            infoView.setText(info);
        }
    }
}
